/*
 * Feeds a RecyclerView with a mixed list of heading rows and saved-video rows. Each item's own
 * type code picks the layout in onCreateViewHolder and the cast in onBindViewHolder, so every
 * ListItem subclass must report the matching code. Video rows show the entry URL and colour their
 * text from the NIGHTMODE flag. Tapping a row opens its URL through VideoClickListener, and a
 * delete button edits the stored favourites list, saves it and restarts the history screen. The
 * click listener and dialog tasks read the context and connection checker through this adapter's
 * public fields.
 */
package app.history.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.storage.ConnectionChecker;
import app.storage.FavouritesStore;
import app.storage.BrowserPrefs;

import com.garverel.sonypaltips.Activities.SplashActivity;
import com.garverel.sonypaltips.HistoryDateWise.DateWiseHistoryActivity;
import com.garverel.sonypaltips.R;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows in display order; the constructor replaces this default with the caller's list, which
     * may be null.
     */
    public List<ListItem> items = new ArrayList<>();
    public ConnectionChecker connectionChecker;
    public FavouritesStore favoritesStore;
    /**
     * Must be an Activity, because the delete handler casts it to finish the screen.
     */
    public Context context;

    public HistoryAdapter(Context context, List<ListItem> itemList) {
        this.items = itemList;
        this.context = context;
        this.connectionChecker = new ConnectionChecker(context);
        this.favoritesStore= new FavouritesStore();
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return items != null ? this.items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for HeaderItem and 1 for VideoItem, and onCreateViewHolder receives this
        // value.
        return (this.items.get(position)).getItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view;
        // Any other type returns a null holder.
        switch (viewType) {
            case ListItem.TYPE_HEADER:
                view = inflater.inflate(R.layout.itemsh, viewGroup, false);
                holder = new HeaderViewHolder(view);
                break;
            case ListItem.TYPE_VIDEO:
                view = inflater.inflate(R.layout.items, viewGroup, false);
                holder = new VideoViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int p) {
        switch (holder.getItemViewType()) {
            case ListItem.TYPE_HEADER:
                // The cast holds because the holder's view type came from this same item's
                // getItemType.
                final HeaderItem headerItem = (HeaderItem) items.get(p);
                final HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                headerViewHolder.titleView.setText(headerItem.title);

                new BrowserPrefs(context);
                // Header text is black in both modes
                if (Boolean.valueOf(BrowserPrefs.getFlag("NIGHTMODE"))) {
                    headerViewHolder.titleView.setTextColor(context.getResources().getColor(R.color.black));
                } else {
                    headerViewHolder.titleView.setTextColor(context.getResources().getColor(R.color.black));
                }

                headerViewHolder.titleView.setTypeface(SplashActivity.ralewayBoldFont);
                break;

            case ListItem.TYPE_VIDEO:
                final VideoItem videoItem = (VideoItem) items.get(p);
                final VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                // The row text is the entry's URL; the title is used only when matching on delete.
                videoViewHolder.titleView.setText(videoItem.video.url);

                new BrowserPrefs(context);
                if (Boolean.valueOf(BrowserPrefs.getFlag("NIGHTMODE"))) {
                    videoViewHolder.titleView.setTextColor(context.getResources().getColor(R.color.darktext));
                } else {
                    videoViewHolder.titleView.setTextColor(context.getResources().getColor(R.color.lighttext));
                }
                // A fresh listener on each bind captures this row's item, so a recycled holder
                // opens the right URL.
                videoViewHolder.titleView.setOnClickListener(new VideoClickListener(this,videoItem));
                videoViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        ArrayList<VideoEntry> favorites = favoritesStore.getFavourites(context);
                        // With no stored list, nothing is removed or saved and no toast is shown,
                        // but the screen still restarts.
                        if (favorites != null)
                        {
                            // Removes the stored entry this row shows; header rows of other
                            // dates keep the adapter position from matching the stored index.
                            for (int index = 0; index < favorites.size(); index++) {
                                VideoEntry entry = favorites.get(index);
                                // Only the first entry matching both URL and title is removed;
                                // String.valueOf lets a null title compare as the text "null"
                                // instead of throwing.
                                if (entry.url.equals(videoItem.video.url) && String.valueOf(entry.title).equals(String.valueOf(videoItem.video.title))) {
                                    favorites.remove(index);
                                    break;
                                }
                            }
                            // The toast and the save happen even if no entry matched, rewriting
                            // the unchanged list.
                            Toast.makeText(context,"Video Removed From Favorites\n Refreshing",Toast.LENGTH_SHORT).show();
                            favoritesStore.saveFavourites(context,favorites);
                        }

                        // Restart the screen so the list reloads
                        ((Activity) context).finish();
                        Intent intent=new Intent(context, DateWiseHistoryActivity.class);
                        context.startActivity(intent);


                    }
                });
                videoViewHolder.titleView.setTypeface(SplashActivity.ralewayFont);

                break;
        }
    }

    /**
     * Holder for heading rows; its single text view comes from the itemsh layout.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public HeaderViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.txt);
        }
    }

    /**
     * Holder for video rows, holding the title text view and the delete image from the items
     * layout.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView deleteButton;

        public VideoViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.txt);
            deleteButton=view.findViewById(R.id.deleteiv);
        }
    }
}
