/*
 * Shows CategoryDataLinkModel entries as tappable rows. Each name is shown in title case, with the
 * bold Raleway font and a text color chosen by the NIGHTMODE flag. Each bind attaches a
 * CategoryLinkClickListener that holds this adapter, the position and the model. That listener
 * reaches the host screen through the activity field to open the category link.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.connectivity.ConnectivityAware;
import app.storage.BrowserPrefs;

import com.garverel.sonypaltips.Activities.SplashActivity;
import com.garverel.sonypaltips.Models.CategoryDataLinkModel;
import com.garverel.sonypaltips.R;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter {

    public ArrayList<CategoryDataLinkModel> items;
    /**
     * A separate list filled with the same model objects at construction, so later changes to
     * items do not change what it contains.
     */
    public ArrayList<CategoryDataLinkModel> itemsCopy;

    /**
     * CategoryLinkClickListener casts this to ListDetilasActivity, so it must be that activity.
     */
    public ConnectivityAware activity;
    public Context context;

    public CategoryAdapter(Context context, ArrayList<CategoryDataLinkModel> items, ConnectivityAware activity) {
        try {
            this.context = context;
            this.items = items;
            this.itemsCopy = new ArrayList<>();
            this.itemsCopy.addAll(items);
            this.activity = activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        CategoryViewHolder viewHolder = null;
        try {
            // The row is inflated against the parent to get layout params but is not attached;
            // RecyclerView attaches it itself.
            View v1 = LayoutInflater.from(context).inflate(R.layout.single_item_categorylist, viewGroup, false);
            viewHolder = new CategoryViewHolder(v1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return viewHolder;

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final CategoryDataLinkModel categoryDataModel = items.get(i);
        // Capitalize the first letter of every word of the category name
        String[] words = categoryDataModel.getCategory_name().toLowerCase().split(" ");
        // Example: "SOCIAL  media" is lowercased and split into "social", "", "media"; the empty
        // piece adds nothing, which gives "Social Media".
        StringBuilder sb = new StringBuilder();
        for (int j = 0; j < words.length; j++) {
            String word = words[j];
            // The space goes before each non-empty word after the first, so repeated spaces
            // collapse to one.
            if (j > 0 && word.length() > 0) {
                sb.append(" ");
            }
            if (word.length() > 0) {
                sb.append(word.substring(0, 1).toUpperCase() + word.substring(1));
            }
        }
        ((CategoryViewHolder) viewHolder).nameView.setText(sb.toString());

        ((CategoryViewHolder) viewHolder).nameView.setTypeface(SplashActivity.ralewayBoldFont);
        // The prefs object is built with the context before the static getFlag read below, and the
        // instance is not kept.
        new BrowserPrefs(context);

        if (Boolean.valueOf(BrowserPrefs.getFlag("NIGHTMODE")) == true) {
            ((CategoryViewHolder) viewHolder).nameView.setTextColor(context.getResources().getColor(R.color.darktext));
        } else {
            ((CategoryViewHolder) viewHolder).nameView.setTextColor(context.getResources().getColor(R.color.lighttext));
        }

        ((CategoryViewHolder) viewHolder).itemView.setOnClickListener(new CategoryLinkClickListener(this, i, categoryDataModel));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public static class CategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.txt_name);
            LinearLayout rowLayout = (LinearLayout) itemView.findViewById(R.id.linearlayout);
        }

    }

}
