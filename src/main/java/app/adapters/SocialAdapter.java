/*
 * Shows social media models as rows with a title-cased category name and a Glide-loaded icon,
 * using the regular font. The text color follows the night mode flag. The list given to the
 * constructor is read directly on each bind and count, so changes to it show once the adapter is
 * notified. There is no filtering.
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
import com.garverel.sonypaltips.Models.DBSocialMediaModel;
import com.garverel.sonypaltips.R;

import java.util.ArrayList;

import app.storage.BrowserPrefs;

public class SocialAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * The caller's list itself. getItemCount and onBindViewHolder read it live.
     */
    public ArrayList<DBSocialMediaModel> socials ;
    public View rootView;
    public SocialViewHolder holder;

    public SocialAdapter(Context context, ArrayList<DBSocialMediaModel> socials){
        try {
            this.socials = socials;
            this.context = context;
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            // There is only one row layout. The viewType argument is not used.
            rootView = LayoutInflater.from(context).inflate(R.layout.single_item_recycler_social, parent, false);
            holder = new SocialViewHolder(rootView);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return holder;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position){
        SocialViewHolder vh = (SocialViewHolder) holder;

        DBSocialMediaModel tempSocial = socials.get(position);
        // For example, "NEWS and MEDIA" is lower-cased, split into words, and rebuilt as "News And
        // Media". Empty words are skipped, so extra spaces are not doubled in the result.
        String split[] = tempSocial.getCategory_name().toLowerCase().split(" ");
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
        vh.nameText.setTypeface(SplashActivity.ralewayFont);

        com.bumptech.glide.Glide.with(context)
                .load(tempSocial.getCategory_icon())
                .placeholder(R.mipmap.ic_launcher)
                .into(vh.icon);

        new BrowserPrefs(context);
        // Night mode is on only when the stored flag reads "true", ignoring letter case. Anything
        // else, including null, uses the light text color.
        if(Boolean.valueOf(BrowserPrefs.getFlag("NIGHTMODE")))
            vh.nameText.setTextColor(context.getResources().getColor(R.color.darktext));
        else
            vh.nameText.setTextColor(context.getResources().getColor(R.color.lighttext));
    }

    @Override
    public int getItemCount(){
        return socials.size();
    }

    /**
     * Holds the row's icon and name views, looked up once per inflated row.
     */
    public static class SocialViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public ImageView icon;

        public SocialViewHolder(View v){
            super(v);
             icon = v.findViewById(R.id.imageiv);
             nameText = v.findViewById(R.id.appnametv);
        }

    }
}
