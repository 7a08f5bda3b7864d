/*
 * Shows the names of the opened tabs as rows, each with a close icon. The text color follows the
 * night mode flag. Every bind attaches an ItemClickListener to the name and a TabRemoveListener to
 * the close icon. Both are built with this adapter and the row's position, so the list and
 * positions they read come from tabNames here.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garverel.sonypaltips.Activities.SplashActivity;
import com.garverel.sonypaltips.R;

import java.util.ArrayList;

import app.storage.BrowserPrefs;

public class OpenedTabsAdapter extends RecyclerView.Adapter {

    public View rootView;
    public Context context;
    public TabViewHolder holder;
    /**
     * The list given to the constructor, not a copy. TabRemoveListener looks up a row's tab name
     * in it by position.
     */
    public ArrayList<String> tabNames;

    //click listener
    public OnTabClickListener listener ;



    public OpenedTabsAdapter(Context context, ArrayList<String> linkNamesArrayList){
        try {
            this.tabNames = linkNamesArrayList;
            this.context = context;
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            rootView = LayoutInflater.from(context).inflate(R.layout.single_item_recycler_openedtabs, parent, false);
            holder = new TabViewHolder(rootView);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return holder;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position){
        TabViewHolder vh = (TabViewHolder) holder;
        vh.nameText.setText(tabNames.get(position));
        // Unlike the other adapters' rows, tab names are shown as given, with no title-casing.
        vh.nameText.setTypeface(SplashActivity.ralewayFont);



        new BrowserPrefs(context);
        if(Boolean.valueOf(BrowserPrefs.getFlag("NIGHTMODE")))
            vh.nameText.setTextColor(context.getResources().getColor(R.color.darktext));
        else
            vh.nameText.setTextColor(context.getResources().getColor(R.color.lighttext));

        // Fresh listeners are made on each bind, holding the position passed to this bind. Rows
        // must be rebound when positions shift, or a listener reads the name now at its old
        // position.
        vh.nameText.setOnClickListener(new ItemClickListener(this, position));
        vh.closeButton.setOnClickListener(new TabRemoveListener(this, position));

    }

    @Override
    public int getItemCount(){
        return tabNames.size();
    }

    /**
     * Callback for a tab row being clicked, given the clicked view and its position.
     */
    public interface OnTabClickListener
    {
        public void onItemClick(View v, int position);
    }

    public static  class TabViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public ImageView closeButton;

        public TabViewHolder(View v){
            super(v);
            nameText = v.findViewById(R.id.linknametv);
            closeButton = v.findViewById(R.id.canceltabiv);
        }

    }
}
