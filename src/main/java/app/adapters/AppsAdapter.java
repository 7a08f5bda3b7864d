/*
 * Shows a list of social media models as rows, each with a title-cased category name, an icon
 * loaded by Glide, and a text color chosen by the night mode flag. Two lists are kept: apps is
 * what the list shows, and allApps is a copy of the starting items. filter rebuilds apps from
 * allApps and redraws every row. Because apps is the list passed in and not a copy, filtering also
 * changes the caller's list.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garverel.sonypaltips.Activities.SplashActivity;
import com.garverel.sonypaltips.Models.DBSocialMediaModel;
import com.garverel.sonypaltips.R;

import java.util.ArrayList;

import app.storage.BrowserPrefs;

public class AppsAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<DBSocialMediaModel> apps ;
    public ArrayList<DBSocialMediaModel> allApps ;
    /**
     * The last inflated row and its holder. Each onCreateViewHolder call overwrites both.
     */
    public View rootView;
    public AppViewHolder holder;

    public AppsAdapter(Context context, ArrayList<DBSocialMediaModel> apps){
        try {
            this.context = context;
            this.apps = apps;
            // A separate list holding every starting item, so filter can restore or search the
            // full set after apps has been cleared.
            this.allApps = new ArrayList<DBSocialMediaModel>();
            this.allApps.addAll(apps);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            rootView = LayoutInflater.from(context).inflate(R.layout.single_item_recycler, parent, false);
            holder = new AppViewHolder(rootView);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return holder;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position){
        final AppViewHolder vh = (AppViewHolder) holder;

        final DBSocialMediaModel tempApp = apps.get(position);

        // Lower-cases the name, then upper-cases the first letter of each space-separated word.
        // For example, "BEST of TIPS" becomes "best of tips" and then "Best Of Tips".
        String split[] = tempApp.getCategory_name().toLowerCase().split(" ");
        StringBuilder newtitle = new StringBuilder();
        for (int i = 0; i < split.length; i++) {
            String title = split[i];
            // An empty word, from a leading or doubled space, has no first letter to capitalise.
            if (title.isEmpty()) continue;
            if (newtitle.length() > 0) {
                newtitle.append(" ");
            }
            String a = (title.substring(0, 1).toUpperCase() + title.substring(1));
            newtitle.append(a);
        }

        vh.nameText.setText(newtitle.toString());
        vh.nameText.setTypeface(SplashActivity.ralewayBoldFont);

        com.bumptech.glide.Glide.with(context)
                .load(tempApp.getCategory_icon())
                .placeholder(R.mipmap.ic_launcher)
                .into(vh.icon);

         /*
        Text color follows the night mode setting
         */
        new BrowserPrefs(context);
        // Boolean.valueOf is true only for "true" in any letter case. A null or any other stored
        // value picks the light text color.
        if(Boolean.valueOf(BrowserPrefs.getFlag("NIGHTMODE")))
            vh.nameText.setTextColor(context.getResources().getColor(R.color.darktext));
        else
            vh.nameText.setTextColor(context.getResources().getColor(R.color.lighttext));
    }

    @Override
    public int getItemCount(){
        System.out.println("AAAA Item Count "+apps.size());
        return apps.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Gives positions 0, 3, 6 and so on type 1, and every other position type 0.
        // onCreateViewHolder ignores the type, so both types inflate the same layout.
        if(position%3!=0){
            return 0;
        }else{
            return 1;
        }
    }

    public static class AppViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public ImageView icon;

        public AppViewHolder(View v){
            super(v);
            icon = (ImageView) v.findViewById(R.id.imageiv);
            nameText = v.findViewById(R.id.appnametv);
            LinearLayout linearLayout = (LinearLayout) v.findViewById(R.id.linearlayout);
            android.widget.ImageView image1 = (ImageView) v.findViewById(R.id.image1);

        }
    }

    /**
     * Empties the shown list first. An empty query then restores every item. Otherwise only items
     * whose raw category name contains the query are added, with case counted, so "face" matches
     * "facebook" but not "Facebook".
     */
    public void filter(String charText) {
        apps.clear();
        if (charText.isEmpty() || charText.length()==0 || charText.equalsIgnoreCase("")) {
            apps.addAll(allApps);
        } else {
            if(charText=="") {
                apps.addAll(allApps);
            }
            else {
                for (int i = 0; i < allApps.size(); i++) {
                    DBSocialMediaModel sm = allApps.get(i);
                    if (sm.getCategory_name().contains(charText)) {
                        apps.add(sm);
                    }
                }
            }

        }
        // The whole list content may have changed, so every row is rebound rather than single
        // items.
        notifyDataSetChanged();
    }
}
