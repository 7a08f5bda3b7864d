/*
 * Shows the saved video entries from a FavouritesStore as a list, grouped under header rows by
 * each entry's title, with an empty-state text when the store returns null. onCreate binds the
 * views, builds the grouped item list for a HistoryAdapter and colors the screen from the night
 * mode flag. The delete button opens a confirmation dialog. Its yes button clears a preferences
 * file and restarts this activity so the list is rebuilt. Back and the home icon lead to
 * MainActivity.
 */
package com.garverel.sonypaltips.HistoryDateWise;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.history.adapter.HeaderItem;
import app.history.adapter.HistoryAdapter;
import app.history.adapter.ListItem;
import app.history.adapter.VideoEntry;
import app.history.adapter.VideoItem;
import app.network.monitor.NetworkListener;
import app.storage.AdConfig;
import app.storage.BrowserPrefs;
import app.storage.FavouritesStore;

import com.bumptech.glide.Glide;

import com.garverel.sonypaltips.Activities.MainActivity;
import com.garverel.sonypaltips.Activities.SplashActivity;
import com.garverel.sonypaltips.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class DateWiseHistoryActivity extends AppCompatActivity implements NetworkListener {
    public RecyclerView recyclerView;
    public TextView emptyView;
    public RelativeLayout toolbarLayout;
    public ImageView homeButton, deleteButton;
    public TextView titleView;
    public CardView cardView;
    public LinearLayout contentLayout;
    /**
     * Flattened rows for the adapter: each header item is followed by the video items that share
     * its title.
     */
    public List<ListItem> items = new ArrayList<>();
    public FavouritesStore historyStore;
    public List<VideoEntry> historyLinks = new ArrayList<>();
    public HistoryAdapter adapter;
    public BrowserPrefs themeHelper;
    public Boolean isNightMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AdConfig.prepareActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_wise_history);
        this.historyStore = new FavouritesStore();

        recyclerView = findViewById(R.id.recyclerview);
        titleView = findViewById(R.id.toolbartitle);
        toolbarLayout = findViewById(R.id.rel1);
        emptyView = findViewById(R.id.nobrowsinghistorytv);
        contentLayout = findViewById(R.id.linearlayout);

        emptyView.setVisibility(View.GONE);

        deleteButton = findViewById(R.id.deletehistoryiv);
        cardView = findViewById(R.id.cardview);

        titleView.setTypeface(SplashActivity.ralewayFont);
        emptyView.setTypeface(SplashActivity.ralewayFont);

        homeButton=findViewById(R.id.homeiconiv);
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // The home icon takes the same path as the system back key and ends in
               // MainActivity.
               onBackPressed();
            }
        });

        this.historyLinks = this.historyStore.getFavourites(this);
        // Only null selects the empty state. An empty list still takes this branch, which shows
        // the card with no rows and keeps the empty-state text hidden.
        if (this.historyLinks != null) {
            cardView.setVisibility(View.VISIBLE);
            recyclerView.setHasFixedSize(true);

            List<VideoEntry> videos = this.historyLinks;

            // Example: entries titled A, B, A give the map A to [first, third] and B to [second].
            // Each title's entries keep their stored order, but the order of the titles follows
            // the HashMap, not the store.
            Map<String, List<VideoEntry>> videoMap = new HashMap<>();
            for (VideoEntry video : videos) {
                String category = video.title;
                if (videoMap.containsKey(category)) {
                    videoMap.get(category).add(video);
                } else {
                    List<VideoEntry> newList = new ArrayList<>();
                    newList.add(video);
                    videoMap.put(category, newList);
                }
            }
            // Create a list of ListItem objects containing the header and video items
            for (String category : videoMap.keySet()) {
                // Each title gives one header row followed by its entries. The example above
                // yields header A, first, third, then header B, second, with the two groups in
                // either order.
                HeaderItem headerItem = new HeaderItem();
                headerItem.title = category;
                this.items.add(headerItem);
                for (VideoEntry video : videoMap.get(category)) {
                    VideoItem videoItem = new VideoItem();
                    videoItem.video = video;
                    this.items.add(videoItem);
                }
            }
            adapter = new HistoryAdapter(this, items);
            // Orientation 1 is LinearLayoutManager's vertical constant, and false keeps
            // top-to-bottom order; the next line sets the same orientation again.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
            layoutManager.setOrientation(1);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            emptyView.setVisibility(View.GONE);
        }else {
            emptyView.setVisibility(View.VISIBLE);
            cardView.setVisibility(View.GONE);
        }

        themeHelper = new BrowserPrefs(this);
        // Read once here; the delete dialog built later reuses this value and does not read the
        // flag again.
        isNightMode = BrowserPrefs.getFlag("NIGHTMODE");
        // Both branches set the same views, so a view added to one theme needs a matching line in
        // the other.
        if (isNightMode) {
            applyStatusBarColor("#000000");
            titleView.setTextColor(getResources().getColor(R.color.darktoolbartoolbartext));
            emptyView.setTextColor(getResources().getColor(R.color.darktext));
            cardView.setCardBackgroundColor( getResources().getColor(R.color.darkcardbg));
            contentLayout.setBackgroundColor(getResources().getColor(R.color.darkbg));
            toolbarLayout.setBackgroundColor(getResources().getColor(R.color.darktoolbar));
            emptyView.setBackgroundColor(getResources().getColor(R.color.darktoolbar));
            Glide.with(DateWiseHistoryActivity.this).load(R.drawable.darkcloseicon).into(deleteButton);

        } else {
            applyStatusBarColor("#0714cc");
            titleView.setTextColor(getResources().getColor(R.color.lighttoolbartoolbartext));
            emptyView.setTextColor(getResources().getColor(R.color.lighttext));
            cardView.setCardBackgroundColor( getResources().getColor(R.color.lightcardbg));
            contentLayout.setBackgroundColor(getResources().getColor(R.color.lightbg));
            toolbarLayout.setBackgroundColor(getResources().getColor(R.color.lighttoolbar));
            emptyView.setBackgroundColor(getResources().getColor(R.color.lighttoolbar));
            Glide.with(DateWiseHistoryActivity.this).load(R.drawable.ic_delete).into(deleteButton);

        }
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built 10 milliseconds later through a Handler on the current
                // thread's looper. The isFinishing check drops it if the activity began closing
                // during that wait.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {

                            final Dialog dialog = new Dialog(DateWiseHistoryActivity.this);
                            dialog.setContentView(R.layout.clearhistorydialog);
                            dialog.setTitle(R.string.app_name);
                            LinearLayout linearLayout = dialog.findViewById(R.id.linearlayout);
                            TextView textView1 = dialog.findViewById(R.id.textView1);
                            TextView textView2 = dialog.findViewById(R.id.textView2);

                            textView1.setTypeface(SplashActivity.ralewayFont);
                            textView2.setTypeface(SplashActivity.ralewayFont);

                            if (isNightMode) {
                                linearLayout.setBackgroundColor(getResources().getColor(R.color.darkbg));
                                textView2.setTextColor(getResources().getColor(R.color.darktext));
                                textView1.setTextColor(getResources().getColor(R.color.darktext));
                            } else {
                                linearLayout.setBackgroundColor(getResources().getColor(R.color.lightbg));
                                textView2.setTextColor(getResources().getColor(R.color.lighttext));
                                textView1.setTextColor(getResources().getColor(R.color.lighttext));
                            }
                            TextView cancelButton = dialog.findViewById(R.id.cancelbutton);
                            cancelButton.setTypeface(SplashActivity.ralewayFont);
                            cancelButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });

                            TextView yesButton = dialog.findViewById(R.id.yesbutton);
                            yesButton.setTypeface(SplashActivity.ralewayFont);
                            yesButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Throws NullPointerException if historyStore is null;
                                    // onCreate sets it before this listener can run.
                                    Objects.requireNonNull(historyStore);
                                    // Clears every key in the preferences file named HistoyLinks.
                                    // commit writes synchronously, so the clear has finished
                                    // before the new activity is started.
                                    SharedPreferences sharedPreferences = getSharedPreferences("HistoyLinks", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.clear();
                                    editor.commit();
                                    // Starting a fresh copy of this activity and finishing this
                                    // one rebuilds the list through onCreate, instead of updating
                                    // the adapter in place.
                                    Intent i=new Intent(DateWiseHistoryActivity.this,DateWiseHistoryActivity.class);
                                    startActivity(i);
                                    finish();
                                }
                            });
                            dialog.show();
                        }
                    }
                }, 10);
            }
        });
    }
    /**
     * Connectivity changes are ignored on this screen.
     */
    @Override
    public void onNetworkChanged(boolean isConnected) {

    }

    @Override
    public void onBackPressed() {
        // After the default handling, back is routed to MainActivity explicitly, so it lands there
        // whichever screen opened this one.
        super.onBackPressed();
        Intent i=new Intent(DateWiseHistoryActivity.this, MainActivity.class);
        startActivity(i);
        finish();

    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }
    /**
     * Takes a color string for Color.parseColor, which throws IllegalArgumentException when the
     * string is malformed.
     */
    public void applyStatusBarColor(String color) {
        Window window = getWindow();
        int parseColor = Color.parseColor(color);
        // The flag for drawing system bar backgrounds is cleared only when the new color is black
        // and the navigation bar is already black; without it, the window does not paint the bar
        // colors itself. Example: #000000 with a black navigation bar clears the flag, while
        // #0714cc always adds it.
        if (parseColor == Color.BLACK && window.getNavigationBarColor() == Color.BLACK) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        window.setStatusBarColor(parseColor);
    }
}
