/*
 * Shows DefaultBrowserModel entries in a RecyclerView as rows with a name and an image.
 * onCreateViewHolder inflates a row and wraps it in a BrowserViewHolder. onBindViewHolder fills
 * the row from the entry at that position, using the Raleway font from SplashActivity and a text
 * color picked from the NIGHTMODE flag in BrowserPrefs. A tap on the name goes through a
 * BrowserClickListener that holds the row position and passes it to the listener field when one is
 * set.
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

import app.storage.BrowserPrefs;

import com.garverel.sonypaltips.Activities.SplashActivity;
import com.garverel.sonypaltips.Models.DefaultBrowserModel;
import com.garverel.sonypaltips.R;

import java.util.ArrayList;

public class BrowserAdapter extends RecyclerView.Adapter {

    /**
     * This is the caller's list itself, not a copy, so rows follow changes to it once the adapter
     * is notified.
     */
    public ArrayList<DefaultBrowserModel> browsers;
    /**
     * BrowserClickListener reads this at tap time; while it is null, taps do nothing.
     */
    public BrowserSelectionListener listener;
    /**
     * These two fields hold the row most recently inflated by onCreateViewHolder.
     */
    public View view;
    public BrowserViewHolder holder;
    public Context context;

    public BrowserAdapter(Context context, ArrayList<DefaultBrowserModel> items) {
        try {
            this.browsers = items;
            this.context = context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        try {
            view = LayoutInflater.from(context).inflate(R.layout.single_item_recycler_default_browser, viewGroup, false);
            holder = new BrowserViewHolder(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return holder;
    }
    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((BrowserViewHolder) viewHolder).nameView.setText(browsers.get(i).getBrowsername());
        ((BrowserViewHolder) viewHolder).nameView.setTypeface(SplashActivity.ralewayFont);

        ((BrowserViewHolder) viewHolder).nameView.setOnClickListener(new BrowserClickListener(this, i));
        // The prefs object is built with the context before the static getFlag read below, and the
        // instance is not kept.
        new BrowserPrefs(context);

        if (Boolean.valueOf(BrowserPrefs.getFlag("NIGHTMODE")) == true) {
            ((BrowserViewHolder) viewHolder).nameView.setTextColor(context.getResources().getColor(R.color.darktext));
        } else {
            ((BrowserViewHolder) viewHolder).nameView.setTextColor(context.getResources().getColor(R.color.lighttext));
        }


        // Glide loads the image off the main thread, and for a recycled row it replaces the
        // request made for the earlier row's image.
        com.bumptech.glide.Glide.with(context).load(browsers.get(i).getImage()).into(((BrowserViewHolder) viewHolder).imageView);
    }

    @Override
    public int getItemCount() {
        return browsers.size();
    }


    /**
     * Told by BrowserClickListener which row of the list was tapped.
     */
    public interface BrowserSelectionListener {
        void onBrowserSelected(int position);
    }


    public static class BrowserViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public ImageView imageView;

        public BrowserViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.browsername);
            imageView = (ImageView) itemView.findViewById(R.id.browserimage);
        }

    }

}
