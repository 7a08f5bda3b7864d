/*
 * Lists ShowHideSocialMediaModel categories as rows with a title-cased name and a checkbox, themed
 * by the NIGHTMODE flag. A box is bound checked unless the row's title-cased name matches,
 * ignoring case, an entry in the list read from SavedLinksStore; that list therefore records the
 * hidden categories. Taps go to CategoryCheckListener, which edits the stored list and the models
 * through this adapter's public fields and its capitalizeWords.
 */
package app.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.storage.BrowserPrefs;
import app.storage.SavedLinksStore;

import com.garverel.sonypaltips.Activities.SplashActivity;
import com.garverel.sonypaltips.Models.ShowHideSocialMediaModel;
import com.garverel.sonypaltips.R;

import java.util.List;

public class ShowHideAdapter extends RecyclerView.Adapter
{

    public List<ShowHideSocialMediaModel> categories;
    public Context context;
    /**
     * One store per adapter, shared with every CategoryCheckListener the adapter creates.
     */
    public SavedLinksStore store;

    public ShowHideAdapter(List<ShowHideSocialMediaModel> categories, Context context)
    {
        this.categories=categories;
        this.context=context;
        this.store=new SavedLinksStore();
    }
    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ShowHideViewHolder myHolderView= (ShowHideViewHolder) holder;
        myHolderView.nameView.setText(capitalizeWords(categories.get(position).getCategory_name()));
        myHolderView.nameView.setTypeface(SplashActivity.ralewayFont);
        // The box is set from the model first, then always overwritten by the stored-list check
        // below.
        myHolderView.checkBox.setChecked(categories.get(position).getSelected());
        // CategoryCheckListener reads this tag back as the model to update.
        myHolderView.checkBox.setTag(categories.get(position));
        new BrowserPrefs(context);

        if (Boolean.valueOf(BrowserPrefs.getFlag("NIGHTMODE")) == true) {
            myHolderView.rowLayout.setBackgroundColor(context.getResources().getColor(R.color.darkbg));
            myHolderView.nameView.setTextColor(context.getResources().getColor(R.color.darktext));
        } else {
            myHolderView.rowLayout.setBackgroundColor(context.getResources().getColor(R.color.lightbg));
            myHolderView.nameView.setTextColor(context.getResources().getColor(R.color.lighttext));
        }

        String mname = capitalizeWords(categories.get(position).getCategory_name());
        // The list is fetched again for each bound row rather than cached in the adapter.
        List<String> savedLinks = store.getSavedLinks(context);
        Boolean isFound = false;
        if (savedLinks != null) {
            for (String link : savedLinks) {
                // Example: a stored "Facebook" matches the name "FACEBOOK", which title-cases to
                // "Facebook", so the box is left unchecked.
                if (mname.equalsIgnoreCase(link)) {

                    isFound = true;
                    Log.d("Check",""+link);
                    break;
                }

            }
        }
        if (isFound) {
            myHolderView.checkBox.setChecked(false);
        } else {
            myHolderView.checkBox.setChecked(true);
        }

        // Both indices are this row's position, so the listener updates and names the same row.
        myHolderView.checkBox.setOnClickListener(new CategoryCheckListener(this, position,position));

    }

    /**
     * Lowercases the text, splits it on single spaces and uppercases each word's first letter; for
     * example, "you TUBE" gives "You Tube", and empty pieces from repeated spaces are dropped.
     * Names are stored and compared in this form, so changing it would stop existing stored
     * entries from matching.
     */
    public final String capitalizeWords(String str) {
        String[] words = str.toLowerCase().split(" ");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < words.length; i++) {
            String word = words[i];
            if (i > 0 && word.length() > 0) {
                sb.append(" ");
            }
            if (word.length() > 0) {
                sb.append(word.substring(0, 1).toUpperCase() + word.substring(1));
            }
        }
        return sb.toString();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_row,null);
        ShowHideViewHolder showHideViewHolder= new ShowHideViewHolder(view);
        return showHideViewHolder;

    }

    public static class ShowHideViewHolder extends RecyclerView.ViewHolder
    {

        public TextView nameView;
        public LinearLayout rowLayout;
        public CheckBox checkBox;

        public ShowHideViewHolder(View itemView)
        {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tvName);
            rowLayout=(LinearLayout)itemView.findViewById(R.id.linearlayout);
            checkBox=(CheckBox)itemView.findViewById(R.id.chkSelected);
        }

    }
}
