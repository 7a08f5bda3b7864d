/*
 * Builds the browser screen of a WebViewActivity when a view is clicked. On a connected device it
 * closes any open no-internet dialog, shows a banner and preloads ads, and creates the activity's
 * helpers. It then binds the activity's views, applies the night or day theme, and attaches
 * listeners for search, back, the tab counter, the home icon and the more-links arrow. All state
 * lives in public fields of the activity, which those listeners and ItemClickListener read later.
 * The row list is filled from SocialMediaDatabase in the order saved in preferences. The last step
 * opens the URL passed in the intent.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garverel.sonypaltips.Activities.MainActivity;
import com.garverel.sonypaltips.Activities.SplashActivity;
import com.garverel.sonypaltips.Activities.WebViewActivity;
import com.garverel.sonypaltips.HistoryDateWise.DateWiseHistoryActivity;
import com.garverel.sonypaltips.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Objects;

import app.ads.NativeAdManager;
import app.adapters.OpenedTabsAdapter;
import app.adapters.SocialAdapter;
import app.storage.AdConfig;
import app.storage.BrowserPrefs;
import app.storage.ConnectionChecker;
import app.storage.FavouritesStore;
import app.storage.LoadingDialog;
import app.storage.RecyclerClickDetector;
import app.storage.SocialMediaDatabase;

/**
 * Keeps only the activity it configures; ItemClickListener gets back to that activity through the
 * public activity field.
 */
public class WebViewSetupListener implements View.OnClickListener {

    /**
     * Every view, helper and flag set up below is stored on this activity rather than on the
     * listener.
     */
    public final WebViewActivity activity;

    public WebViewSetupListener(WebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds the screen only when AdConfig.isNetworkAvailable reports a connection; otherwise a short toast
     * is shown and no view is touched.
     */
    @Override
    public void onClick(View v) {
        // The browser screen is only built when a connection is available
        if (AdConfig.isNetworkAvailable(activity)) {
            // A no-internet dialog may still be on screen; it is closed now that a connection is
            // reported. The null check covers the case where none was ever created.
            if (activity.noInternetDialog != null && activity.noInternetDialog.isShowing()) {
                activity.noInternetDialog.dismiss();
            }
            // A new NativeAdManager is made on each click, and the banner is placed using the
            // activity's two ad containers.
            NativeAdManager nativeAdBanner = new NativeAdManager(activity);
            nativeAdBanner.showAlternateBanner(activity.fadsContainer, activity.gadsContainer);
            // The next ads load only while still online: fullscreen, interstitial, rewarded and
            // the one with this screen's context, in that order.
            if (AdConfig.nativeAdController != null && AdConfig.isNetworkAvailable(activity)) {
                AdConfig.nativeAdController.loadFullscreenAd();
                AdConfig.nativeAdController.loadInterstitialAd();
                AdConfig.nativeAdController.loadRewardedAd();
                AdConfig.nativeAdController.loadRewardedAdWithContext(activity);
            }

            // All remaining setup shares this one try block. An exception anywhere, such as a
            // failed view cast, skips every later step, including the final openUrl, and is only
            // printed.
            try {
                // The database, connection checker and preferences are created first because the
                // theme, search and list code below read them.
                activity.dbHelper = new SocialMediaDatabase(activity);
                activity.connectionChecker = new ConnectionChecker(activity);
                // The extra defaults to 0 when absent; only the value 1 opens the screen with the
                // search row showing.
                int startfrom = activity.getIntent().getIntExtra("googledsearch", 0);
                activity.settingsPrefs = new BrowserPrefs(activity);

                // Views are looked up by id and cast; a layout whose view types differ throws
                // ClassCastException, which ends setup through the outer catch.
                activity.toolbar = (RelativeLayout) activity.findViewById(R.id.toolbar);
                activity.toolbarTitle = (TextView) activity.findViewById(R.id.toolbartitle);
                activity.titleLayout = (RelativeLayout) activity.findViewById(R.id.rel1);
                activity.searchLayout = (RelativeLayout) activity.findViewById(R.id.rel2);
                activity.searchButton = (ImageView) activity.findViewById(R.id.searchbutton);
                activity.backButton = (ImageView) activity.findViewById(R.id.mBackButton);
                activity.searchBox = (EditText) activity.findViewById(R.id.mSearchBoxView);
                activity.webView = (WebView) activity.findViewById(R.id.webview);
                activity.openedTabsCounter = (TextView) activity.findViewById(R.id.openedtabstv);
                activity.moreLinksLayout = (LinearLayout) activity.findViewById(R.id.morelinkslinear);
                activity.moreLinksArrow = (ImageView) activity.findViewById(R.id.morelinksiv);
                activity.homeIcon = (ImageView) activity.findViewById(R.id.homeiconiv);
                activity.recyclerView = (RecyclerView) activity.findViewById(R.id.recyclerview);

                // The font is read from a static field of SplashActivity rather than loaded here.
                activity.searchBox.setTypeface(SplashActivity.ralewayFont);
                activity.openedTabsCounter.setTypeface(SplashActivity.ralewayFont);
                activity.toolbarTitle.setTypeface(SplashActivity.ralewayFont);
                activity.searchBox.setTypeface(SplashActivity.ralewayFont);

                // The NIGHTMODE flag is kept in activity.nightMode. The tab, home and long-press
                // dialogs below reuse it to choose dark or light colours.
                activity.nightMode = activity.settingsPrefs.getFlag("NIGHTMODE");
                if (activity.nightMode) {
                    activity.applyNightTheme();
                } else {
                    activity.applyDayTheme();
                }

                // By default the title row is visible and the search row is hidden.
                activity.titleLayout.setVisibility(View.VISIBLE);
                activity.searchLayout.setVisibility(View.GONE);

                // For example, an intent with googledsearch set to 1 and searchedquery set to
                // "cats" hides the title and shows the search row with "cats" already typed.
                if (startfrom == 1) {
                    activity.toolbarTitle.setVisibility(View.GONE);
                    activity.searchLayout.setVisibility(View.VISIBLE);
                    activity.searchBox.setText(activity.getIntent().getStringExtra("searchedquery"));
                }

                // Only the keyboard's search action is handled. Returning true consumes it, while
                // any other action returns false so the default editor handling still runs.
                activity.searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            WebViewActivity.hideKeyboard(activity);
                            String query = activity.searchBox.getText().toString();
                            // A blank or whitespace-only query is still consumed, but nothing is
                            // opened.
                            if (query != null && !query.trim().isEmpty()) {
                                String buildquery = null;
                                try {
                                    // URLEncoder turns spaces into '+' and escapes symbols, so
                                    // "cats & dogs" becomes "cats+%26+dogs" before it is appended
                                    // to the base URL.
                                    buildquery = URLEncoder.encode(query, "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }

                                // The encoded query is appended directly to the link stored under
                                // DEFAULTBROWSURL, so that link must already end where the query
                                // belongs.
                                Uri uri = Uri.parse(activity.settingsPrefs.getModel("DEFAULTBROWSURL").getLinkurl() + buildquery);
                                activity.openUrl("" + uri);
                                // Each search opens a new tab entry, and the counter shows the
                                // list size afterwards; with one tab open, a search makes it read
                                // 2.
                                activity.openedTabs.add("" + uri);
                                activity.openedTabsCounter.setText("" + activity.openedTabs.size());
                            }
                            return true;
                        }
                        return false;
                    }
                });

                // Tapping search collapses the panel, then slides the search row in, shows the
                // keyboard and focuses the box.
                activity.searchButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Collapse the more-links panel if it is open
                        if (activity.moreLinksArrow.getTag().toString().equalsIgnoreCase(activity.openedTag)) {
                            com.bumptech.glide.Glide.with(activity).load(R.drawable.closedarr).into(activity.moreLinksArrow);
                            activity.moreLinksArrow.setTag(activity.closedTag);
                            activity.moreLinksLayout.setVisibility(View.GONE);
                            activity.slideDown(activity.moreLinksLayout);
                        }
                        // The row is made visible before the slide_left animation starts, so the
                        // animation plays on a shown view.
                        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slide_left);
                        activity.toolbarTitle.setVisibility(View.GONE);
                        activity.searchLayout.setVisibility(View.VISIBLE);
                        activity.searchLayout.startAnimation(animation);
                        WebViewActivity.showKeyboard(activity);
                        activity.searchBox.requestFocus();

                    }
                });

                // Going back hides the keyboard and restores the title. The typed text is left in
                // the search box.
                activity.backButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebViewActivity.hideKeyboard(activity);
                        activity.toolbarTitle.setVisibility(View.VISIBLE);
                        activity.searchLayout.setVisibility(View.GONE);
                    }
                });

                // A fresh FavouritesStore replaces any earlier one each time this setup runs.
                activity.historyStore = new FavouritesStore();
                // The tab list is emptied before the intent's URL is added. The URL becomes the
                // first tab only when it is neither null nor empty.
                activity.openedTabs.clear();
                activity.loadUrl = activity.getIntent().getStringExtra("loadurl");
                if (!Objects.equals(activity.loadUrl, "")) {
                    if (activity.loadUrl != null) {
                        activity.openedTabs.add(activity.loadUrl);
                    }
                }

                // Tapping the counter collapses the panel, then either reports that no other tab
                // exists or opens a dialog listing every open tab.
                activity.openedTabsCounter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activity.moreLinksArrow.getTag().toString().equalsIgnoreCase(activity.openedTag)) {
                            com.bumptech.glide.Glide.with(activity).load(R.drawable.closedarr).into(activity.moreLinksArrow);
                            activity.moreLinksArrow.setTag(activity.closedTag);
                            activity.moreLinksLayout.setVisibility(View.GONE);
                            activity.slideDown(activity.moreLinksLayout);
                        }
                        // The check reads the counter's displayed text, not openedTabs.size(), so
                        // the text must be kept in step with the list. Only the exact text "1"
                        // shows the toast.
                        if (activity.openedTabsCounter.getText().toString().equalsIgnoreCase("1")) {
                            Toast.makeText(activity, "No More Tabs To Show", Toast.LENGTH_SHORT).show();
                        } else {
                            // The dialog is built 10 ms later on the main thread and skipped if
                            // the activity is finishing, so no dialog is attached to a closing
                            // window.
                            new android.os.Handler().postDelayed(new Runnable() {
                                public void run() {
                                    if (!activity.isFinishing()) {
                                        activity.openedTabsDialog = new Dialog(activity);
                                        activity.openedTabsDialog.setContentView(R.layout.openedtabsdialog);
                                        activity.openedTabsDialog.setTitle(R.string.app_name);
                                        final LinearLayout linearLayout = (LinearLayout) activity.openedTabsDialog.findViewById(R.id.linearlayout);
                                        final TextView textView = (TextView) activity.openedTabsDialog.findViewById(R.id.textView1);
                                        textView.setTypeface(SplashActivity.ralewayFont);
                                        // Colours follow the nightMode flag saved during setup,
                                        // not the current preference.
                                        if (activity.nightMode) {
                                            linearLayout.setBackgroundColor(activity.getResources().getColor(R.color.darkbg));
                                            textView.setTextColor(activity.getResources().getColor(R.color.darktext));
                                        } else {
                                            linearLayout.setBackgroundColor(activity.getResources().getColor(R.color.lightbg));
                                            textView.setTextColor(activity.getResources().getColor(R.color.lighttext));
                                        }
                                        RecyclerView recyclerView = (RecyclerView) activity.openedTabsDialog.findViewById(R.id.recyclerviewopenedtabs);
                                        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                                        // The adapter is given openedTabs itself, so a tapped
                                        // position indexes straight into that list to pick the URL
                                        // to open.
                                        OpenedTabsAdapter openedTabsAdapter = new OpenedTabsAdapter(activity, activity.openedTabs);
                                        recyclerView.setAdapter(openedTabsAdapter);
                                        openedTabsAdapter.listener = new OpenedTabsAdapter.OnTabClickListener() {
                                            @Override
                                            public void onItemClick(View view, int position) {
                                                activity.openUrl(activity.openedTabs.get(position));
                                                // The dialog is closed only if it exists and is
                                                // still showing, both after opening a tab and on
                                                // cancel.
                                                if (activity.openedTabsDialog != null && activity.openedTabsDialog.isShowing()) {
                                                    activity.openedTabsDialog.dismiss();
                                                }
                                            }
                                        };

                                        final TextView cancelButton = (TextView) activity.openedTabsDialog.findViewById(R.id.cancelbutton);
                                        cancelButton.setTypeface(SplashActivity.ralewayFont);
                                        cancelButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (activity.openedTabsDialog != null && activity.openedTabsDialog.isShowing()) {
                                                    activity.openedTabsDialog.dismiss();
                                                }
                                            }
                                        });
                                        activity.openedTabsDialog.show();
                                    }
                                }
                            }, 10);
                        }
                    }
                });

                // The row list gets its layout manager here, before any adapter is attached below.
                activity.layoutManager = new LinearLayoutManager(activity);
                activity.recyclerView.setLayoutManager(activity.layoutManager);

                // The row list is filled only when the checker reports a connection. Otherwise a
                // no-internet dialog is posted to run in 10 ms, and any showing loading dialog is
                // closed.
                if (activity.connectionChecker.isConnected()) {
                    activity.dbHelper = new SocialMediaDatabase(activity);
                    // Sort order chosen in the dropdown
                    String orderby = activity.settingsPrefs.getPriority("ORDERBYINDROPDOWN");
                    // When the database returns no rows, no adapter is attached and the list stays
                    // empty.
                    if (!((ArrayList) activity.dbHelper.getAll()).isEmpty()) {
                        // The three checks ignore case and cannot overlap. "Priority" keeps getAll
                        // order, "Name" sorts by name, and "Browsing History" uses
                        // getTopByCounter. Any other value leaves socialMediaList as it was.
                        if (orderby.equalsIgnoreCase("Priority")) {
                            activity.socialMediaList = (ArrayList) activity.dbHelper.getAll();
                        }
                        if (orderby.equalsIgnoreCase("Name")) {
                            activity.socialMediaList = (ArrayList) activity.dbHelper.getAllSortedByName();
                        }
                        if (orderby.equalsIgnoreCase("Browsing History")) {
                            activity.socialMediaList = (ArrayList) activity.dbHelper.getTopByCounter();
                        }
                        // The adapter shows the same socialMediaList object that ItemClickListener
                        // indexes by position, so rows and detail ids stay aligned.
                        activity.adapter = new SocialAdapter(activity, activity.socialMediaList);
                        activity.recyclerView.setAdapter(activity.adapter);

                    }
                } else {
                    WebViewNoInternetDialog task = new WebViewNoInternetDialog(activity);
                    new Handler().postDelayed(task, 10);
                    // An already showing loading dialog is closed here, but a new one is still
                    // created and shown further down.
                    if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                        activity.loadingDialog.dismiss();
                    }
                }

                // Row taps are detected by RecyclerClickDetector, which passes them to an
                // ItemClickListener holding this object and through it the activity.
                RecyclerClickDetector notifiedClick = new RecyclerClickDetector(activity, activity.recyclerView, new ItemClickListener(this));
                activity.recyclerView.addOnItemTouchListener(notifiedClick);
                // The loading dialog is created only while the activity is not finishing. The
                // runnable below closes it after 3000 ms whatever the page state.
                if (!activity.isFinishing()) {
                    activity.loadingDialog = new LoadingDialog(activity);
                    activity.loadingDialog.show();
                }
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // The null and showing checks cover the cases where no dialog was created
                        // or it was already closed.
                        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                            activity.loadingDialog.dismiss();
                        }
                    }

                }, 3000);

                // Tapping home collapses the panel, then asks for confirmation in a dialog built
                // 10 ms later.
                activity.homeIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (activity.moreLinksArrow.getTag().toString().equalsIgnoreCase(activity.openedTag)) {
                                com.bumptech.glide.Glide.with(activity).load(R.drawable.closedarr).into(activity.moreLinksArrow);
                                activity.moreLinksArrow.setTag(activity.closedTag);
                                activity.moreLinksLayout.setVisibility(View.GONE);
                                activity.slideDown(activity.moreLinksLayout);
                            }
                            new android.os.Handler().postDelayed(new Runnable() {
                                public void run() {
                                    // The runnable runs after the outer try has returned, so it
                                    // needs its own catch for errors raised while building the
                                    // dialog.
                                    try {
                                        if (!activity.isFinishing()) {
                                            activity.goHomeDialog = new Dialog(activity);
                                            activity.goHomeDialog.setContentView(R.layout.gotohomedialog);
                                            activity.goHomeDialog.setTitle(R.string.app_name);
                                            LinearLayout ll = (LinearLayout) activity.goHomeDialog.findViewById(R.id.linearlayout);
                                            final TextView headTextView = (TextView) activity.goHomeDialog.findViewById(R.id.textView1);
                                            final TextView textView = (TextView) activity.goHomeDialog.findViewById(R.id.textView2);
                                            headTextView.setTypeface(SplashActivity.ralewayFont);
                                            textView.setTypeface(SplashActivity.ralewayFont);
                                            if (activity.nightMode) {
                                                ll.setBackgroundColor(activity.getResources().getColor(R.color.darkbg));
                                                textView.setTextColor(activity.getResources().getColor(R.color.darktext));
                                                headTextView.setTextColor(activity.getResources().getColor(R.color.darktext));
                                            } else {
                                                ll.setBackgroundColor(activity.getResources().getColor(R.color.lightbg));
                                                textView.setTextColor(activity.getResources().getColor(R.color.lighttext));
                                                headTextView.setTextColor(activity.getResources().getColor(R.color.lighttext));
                                            }
                                            final TextView cancelButton = (TextView) activity.goHomeDialog.findViewById(R.id.cancelbutton);
                                            cancelButton.setTypeface(SplashActivity.ralewayFont);
                                            cancelButton.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (activity.goHomeDialog != null && activity.goHomeDialog.isShowing()) {
                                                        activity.goHomeDialog.dismiss();
                                                    }
                                                }
                                            });
                                            TextView yesButton = (TextView) activity.goHomeDialog.findViewById(R.id.yesbutton);
                                            yesButton.setTypeface(SplashActivity.ralewayFont);

                                            // Confirming starts MainActivity and finishes this
                                            // activity; the dialog is not dismissed first.
                                            yesButton.setOnClickListener(new View.OnClickListener() {
                                                public void onClick(View v) {
                                                    Intent in = new Intent(activity, MainActivity.class);
                                                    activity.startActivity(in);
                                                    activity.finish();
                                                }
                                            });
                                            if (activity.goHomeDialog != null) {
                                                activity.goHomeDialog.show();
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                            }, 10);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // A long press on home opens a four-row menu. The first row opens
                // DateWiseHistoryActivity, the second and third only close the menu, and the
                // fourth returns to MainActivity and finishes this activity.
                activity.homeIcon.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        try {
                            if (activity.moreLinksArrow.getTag().toString().equalsIgnoreCase(activity.openedTag)) {
                                com.bumptech.glide.Glide.with(activity).load(R.drawable.closedarr).into(activity.moreLinksArrow);
                                activity.moreLinksArrow.setTag(activity.closedTag);
                                activity.moreLinksLayout.setVisibility(View.GONE);
                                activity.slideDown(activity.moreLinksLayout);
                            }
                            new android.os.Handler().postDelayed(new Runnable() {
                                public void run() {
                                    try {
                                        if (!activity.isFinishing()) {
                                            // The dialog is a final local variable so that the row
                                            // listeners can capture it; unlike the other dialogs,
                                            // it is not stored on the activity.
                                            final Dialog longPressDialog = new Dialog(activity);
                                            longPressDialog.setContentView(R.layout.longpressdialog);
                                            longPressDialog.setTitle(R.string.app_name);
                                            LinearLayout ll = (LinearLayout) longPressDialog.findViewById(R.id.linearlayout);
                                            final TextView headTextView = (TextView) longPressDialog.findViewById(R.id.textView1);
                                            final TextView textView = (TextView) longPressDialog.findViewById(R.id.textView2);
                                            final TextView closeTextView = (TextView) longPressDialog.findViewById(R.id.textView3);
                                            final TextView exitTextView = (TextView) longPressDialog.findViewById(R.id.textView4);

                                            headTextView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent in = new Intent(activity, DateWiseHistoryActivity.class);
                                                    activity.startActivity(in);
                                                    if (longPressDialog != null && longPressDialog.isShowing()) {
                                                        longPressDialog.dismiss();
                                                    }
                                                }
                                            });

                                            textView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (longPressDialog != null && longPressDialog.isShowing()) {
                                                        longPressDialog.dismiss();
                                                    }
                                                }
                                            });

                                            closeTextView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (longPressDialog != null && longPressDialog.isShowing()) {
                                                        longPressDialog.dismiss();
                                                    }
                                                }
                                            });
                                            // The activity is finished before the menu is
                                            // dismissed, so the dismissal happens while the
                                            // activity is closing.
                                            exitTextView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent in = new Intent(activity, MainActivity.class);
                                                    activity.startActivity(in);
                                                    activity.finish();
                                                    if (longPressDialog != null && longPressDialog.isShowing()) {
                                                        longPressDialog.dismiss();
                                                    }
                                                }
                                            });

                                            headTextView.setTypeface(SplashActivity.ralewayFont);
                                            textView.setTypeface(SplashActivity.ralewayFont);
                                            closeTextView.setTypeface(SplashActivity.ralewayFont);
                                            exitTextView.setTypeface(SplashActivity.ralewayFont);
                                            if (activity.nightMode) {
                                                ll.setBackgroundColor(activity.getResources().getColor(R.color.darkbg));
                                                textView.setTextColor(activity.getResources().getColor(R.color.darktext));
                                                headTextView.setTextColor(activity.getResources().getColor(R.color.darktext));
                                                closeTextView.setTextColor(activity.getResources().getColor(R.color.darktext));
                                                exitTextView.setTextColor(activity.getResources().getColor(R.color.darktext));
                                            } else {
                                                ll.setBackgroundColor(activity.getResources().getColor(R.color.lightbg));
                                                textView.setTextColor(activity.getResources().getColor(R.color.lighttext));
                                                headTextView.setTextColor(activity.getResources().getColor(R.color.lighttext));
                                                closeTextView.setTextColor(activity.getResources().getColor(R.color.lighttext));
                                                exitTextView.setTextColor(activity.getResources().getColor(R.color.lighttext));
                                            }

                                            longPressDialog.show();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 10);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The long press is consumed, so the click listener does not also run when
                        // the finger is lifted.
                        return true;
                    }
                });

                // The tag is set to closedTag before any listener can run. Listeners fire only
                // after this method returns, so every getTag().toString() check above, and in
                // ItemClickListener, finds a tag.
                activity.moreLinksArrow.setTag(activity.closedTag);
                activity.moreLinksLayout.setVisibility(View.GONE);
                // Toggles the more-links panel between its opened and closed state
                activity.moreLinksArrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Closed becomes opened with the openedarr image and slideUp, and
                            // opened becomes closed with closedarr and slideDown. A tag matching
                            // neither leaves the panel unchanged.
                            if (activity.moreLinksArrow.getTag().toString().equalsIgnoreCase(activity.closedTag)) {
                                com.bumptech.glide.Glide.with(activity).load(R.drawable.openedarr).into(activity.moreLinksArrow);
                                activity.moreLinksArrow.setTag(activity.openedTag);
                                activity.moreLinksLayout.setVisibility(View.VISIBLE);
                                activity.slideUp(activity.moreLinksLayout);
                            } else if (activity.moreLinksArrow.getTag().toString().equalsIgnoreCase(activity.openedTag)) {
                                com.bumptech.glide.Glide.with(activity).load(R.drawable.closedarr).into(activity.moreLinksArrow);
                                activity.moreLinksArrow.setTag(activity.closedTag);
                                activity.moreLinksLayout.setVisibility(View.GONE);
                                activity.slideDown(activity.moreLinksLayout);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // loadUrl is passed exactly as read from the intent, so it may be null or empty
                // here.
                activity.openUrl(activity.loadUrl);
            }catch (Exception e){
                e.printStackTrace();
            }

        } else {
            // When offline no view is bound; the toast uses the application context.
            Toast.makeText(
                            activity.getApplicationContext(),
                            "Please connect internet",
                            Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
