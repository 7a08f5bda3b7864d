/*
 * Runs an in-app WebView browser. onCreate builds the toolbar, a search box, a dropdown of stored
 * social-media links, an opened-tabs counter and several confirm dialogs, then loads the "loadurl"
 * extra through openUrl. openUrl is used by onCreate, the search box and the tabs dialog; it
 * appends a dated history entry, shows the loading dialog and installs the WebViewClient, whose
 * link handler repeats the history step for the links it intercepts. The static openedTabs list,
 * cleared in each onCreate, backs the tabs dialog. A NetworkMonitor listener shows or hides a
 * non-cancelable no-internet dialog until onDestroy unregisters it.
 */
package com.garverel.sonypaltips.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.OpenedTabsAdapter;
import app.adapters.SocialAdapter;
import app.ads.NativeAdManager;
import app.history.adapter.VideoEntry;
import app.listeners.WebViewDialogDismissListener;
import app.listeners.WebViewNoInternetDialog;
import app.listeners.WebViewSetupListener;
import app.network.monitor.NetworkListener;
import app.network.monitor.NetworkMonitor;
import app.storage.AdConfig;
import app.storage.BrowserPrefs;
import app.storage.ConnectionChecker;
import app.storage.FavouritesStore;
import app.storage.LoadingDialog;
import app.storage.RecyclerClickDetector;
import app.storage.SocialMediaDatabase;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeBannerAdView;
import com.garverel.sonypaltips.HistoryDateWise.DateWiseHistoryActivity;
import com.garverel.sonypaltips.Models.DBSocialMediaModel;
import com.garverel.sonypaltips.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Implements NetworkListener so that NetworkMonitor can call onNetworkChanged on this activity
 * while it is registered.
 */
public class WebViewActivity extends Activity implements NetworkListener {

/**
 * Holds the NetworkMonitor singleton. onCreate adds this activity as a listener and onDestroy
 * removes it, so callbacks stop reaching a destroyed instance.
 */
public NetworkMonitor adManager;
/**
 * Its isConnected result decides whether onCreate fills the dropdown and whether
 * TabItemClickListener opens the details screen.
 */
public ConnectionChecker connectionChecker;
public LinearLayout gadsContainer;
public ViewGroup fadsContainer;
    /**
     * Assigned twice in onCreate: once at the start of the setup block, and again in the online
     * branch just before the list is queried.
     */
    public SocialMediaDatabase dbHelper;
    /**
     * Backs the dropdown adapter. onCreate replaces it with the result of one of three database
     * queries, and TabItemClickListener indexes it with the zero-based tap position.
     */
    public ArrayList<DBSocialMediaModel> socialMediaList = new ArrayList<DBSocialMediaModel>();
    public WebView webView;
    public ImageView backButton, searchButton, moreLinksArrow, homeIcon;
    public RelativeLayout toolbar, searchLayout, titleLayout;
    public TextView toolbarTitle;
    public EditText searchBox;
    public LinearLayout moreLinksLayout;
    /**
     * Read once in onCreate from the NIGHTMODE flag. Every dialog built later checks it to choose
     * dark or light colours, so it has to be set before any of them can open.
     */
    public Boolean nightMode;
    /**
     * closedTag and openedTag are the two values stored as moreLinksArrow's tag to remember
     * whether the dropdown is shown. Every handler compares the tag against them with
     * equalsIgnoreCase.
     */
    public String closedTag = "closed";
    public String openedTag = "opened";
    /**
     * Holds the "loadurl" intent extra. It is null when the extra is missing.
     */
    public String loadUrl = "";
    public BrowserPrefs settingsPrefs;
    /**
     * Created late in onCreate, so on first creation the offline branch and any earlier code see
     * null here and skip it.
     */
    public LoadingDialog loadingDialog;
    /**
     * Static, so one list is shared by every WebViewActivity instance and outlives any single one;
     * onCreate clears it before adding the starting URL.
     */
    public static ArrayList<String> openedTabs = new ArrayList<String>();

    /**
     * Static like openedTabs; each tap on the counter replaces it with a new dialog, and onDestroy
     * dismisses whichever one it holds last.
     */
    public static Dialog openedTabsDialog;
    public FavouritesStore historyStore;
    /**
     * Shared by the home-icon tap and the back key. Both rebuild it on each use, and because it is
     * a field, onDestroy can dismiss it.
     */
    public Dialog goHomeDialog;

    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView.Adapter adapter;
    /**
     * Written by TabItemClickListener as the tapped row index plus one.
     */
    public int selectedPosition;
    /**
     * Static, so each new instance overwrites the view reference in onCreate.
     */
    public static TextView openedTabsCounter;

    public WebViewActivity() {
        NativeBannerAdView.Type viewType = NativeBannerAdView.Type.HEIGHT_50;
    }

    /**
     * Order matters here. AdConfig.prepareActivity runs before super.onCreate. The no-internet
     * dialog is built outside the try block, so onNetworkChanged can show it even if later setup
     * throws. All other view setup sits in one try block, so an exception there skips every
     * remaining step, openUrl included. The ad loading after the block still runs in that case.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AdConfig.prepareActivity(this);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_view);
        // Ads Initialization
        fadsContainer = findViewById(R.id.adView_fads);
        gadsContainer = findViewById(R.id.adView_gads);

        NativeAdManager nativeAdManager = new NativeAdManager(this);
        nativeAdManager.showAlternateBanner(fadsContainer, gadsContainer);

        adManager = NetworkMonitor.getInstance();
        // The listener is added before noInternetDialog exists; onNetworkChanged checks it for
        // null, so an early callback does nothing.
        adManager.addListener(this);

        noInternetDialog = new Dialog(this);
        noInternetDialog.setContentView(R.layout.dialog_nointernet);
        // Not cancelable, so the back key and outside taps leave it open; only the two buttons
        // wired below react.
        noInternetDialog.setCancelable(false);

        // The attributes are changed and then written back with setAttributes so that the dialog
        // window applies the new dim amount.
        WindowManager.LayoutParams lp = noInternetDialog.getWindow().getAttributes();
        lp.dimAmount = 0.7f; // Dim level. 0.0 - no dim, 1.0 - completely opaque
        noInternetDialog.getWindow().setAttributes(lp);
        // A transparent window background leaves only the layout's own background visible around
        // the dialog content.
        noInternetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button btnCancel = noInternetDialog.findViewById(R.id.btn_cancel);
        Button btnRetry = noInternetDialog.findViewById(R.id.btn_retry);
        btnCancel.setOnClickListener(new WebViewDialogDismissListener(this));
        // Both button listeners are given this activity and act on it outside this class.
        btnRetry.setOnClickListener(new WebViewSetupListener(this));

        try {

            dbHelper = new SocialMediaDatabase(this);
            connectionChecker = new ConnectionChecker(this);
            // Defaults to 0 when the extra is missing. Only the value 1 opens the screen in search
            // mode further down.
            int isgooglesearch = getIntent().getIntExtra("googledsearch", 0);
            settingsPrefs = new BrowserPrefs(this);
            toolbar = findViewById(R.id.toolbar);
            toolbarTitle = findViewById(R.id.toolbartitle);
            titleLayout = findViewById(R.id.rel1);
            searchLayout = findViewById(R.id.rel2);
            searchButton = findViewById(R.id.searchbutton);
            backButton = findViewById(R.id.mBackButton);

            searchBox = findViewById(R.id.mSearchBoxView);

            webView = findViewById(R.id.webview);

            bannerImage=findViewById(R.id.image1);

            // A null or empty bannerUrl hides the banner. Otherwise Glide loads it with the
            // bundled placeholder and a centre crop.
            if(AdConfig.bannerUrl!=null &&!AdConfig.bannerUrl.matches("")) {

                Glide.with(this).load(AdConfig.bannerUrl).placeholder(R.drawable.banner).centerCrop().into(bannerImage);

            } else {

                bannerImage.setVisibility(View.GONE);

            }

            // The click listener is attached whether or not the banner is visible; AdConfig
            // decides where the tap leads.
            bannerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdConfig.openBannerLink(WebViewActivity.this);
                }
            });

            openedTabsCounter=findViewById(R.id.openedtabstv);


            moreLinksLayout = findViewById(R.id.morelinkslinear);
            moreLinksArrow = findViewById(R.id.morelinksiv);
            homeIcon=findViewById(R.id.homeiconiv);
            recyclerView=findViewById(R.id.recyclerview);

            searchBox.setTypeface(SplashActivity.ralewayFont);
            openedTabsCounter.setTypeface(SplashActivity.ralewayFont);
            toolbarTitle.setTypeface(SplashActivity.ralewayFont);
            searchBox.setTypeface(SplashActivity.ralewayFont);

            // The day or night theme is applied right after the views it colours have been found,
            // because both theme methods touch toolbar, toolbarTitle and moreLinksLayout.
            nightMode = BrowserPrefs.getFlag("NIGHTMODE");
            if (nightMode) {
                applyNightTheme();
            } else {
                applyDayTheme();
            }

            // Title mode is the default; the googledsearch branch below overrides it.
            titleLayout.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);

            // Search mode only shows the bar and prefills it with the "searchedquery" extra; no
            // search runs until the user presses the search key.
            if (isgooglesearch == 1) {

                toolbarTitle.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                searchBox.setText(getIntent().getStringExtra("searchedquery"));

            }

            // Only IME_ACTION_SEARCH is handled and returns true to consume the key. Every other
            // editor action returns false, so the default handling runs.
            searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        hideKeyboard(WebViewActivity.this);
                        String string1 = searchBox.getText().toString();
                        if (string1 != null) {

                            // Empty or whitespace-only text is ignored, but the search key is
                            // still consumed and the keyboard is already hidden.
                            if (!string1.trim().isEmpty()) {

                                String string2 = null;
                                try {
                                    // UTF-8 is a charset every Java platform must support, so the
                                    // catch is not expected to run. For example, "cat videos"
                                    // encodes to "cat+videos".
                                    string2 = URLEncoder.encode(string1, "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                // The search URL is the link of the saved DEFAULTBROWSURL model
                                // with the encoded query appended to its end.
                                Uri uri = Uri.parse(BrowserPrefs.getModel("DEFAULTBROWSURL").getLinkurl() + string2);
                                openUrl(uri + "");
                                // The tab is recorded after openUrl starts the load, and
                                // duplicates are kept. With a starting URL plus one search, the
                                // list holds two entries and the counter shows "2".
                                openedTabs.add(uri+"");
                                openedTabsCounter.setText(openedTabs.size()+"");

                            }


                        }
                        return true;
                    }
                    return false;
                }
            });

            // Opening the search bar first collapses the dropdown, then slides the bar in with
            // slide_left and asks for the soft keyboard.
            searchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (moreLinksArrow.getTag().toString().equalsIgnoreCase(openedTag)) {
                        Glide.with(WebViewActivity.this).load(R.drawable.closedarr).into(moreLinksArrow);
                        moreLinksArrow.setTag(closedTag);
                        moreLinksLayout.setVisibility(View.GONE);
                        slideDown(moreLinksLayout);
                    }

                    Animation animationSlideToRight = AnimationUtils.loadAnimation(WebViewActivity.this,
                            R.anim.slide_left);

                    toolbarTitle.setVisibility(View.GONE);
                    searchLayout.setVisibility(View.VISIBLE);
                    searchLayout.startAnimation(animationSlideToRight);
                    showKeyboard(WebViewActivity.this);
                    searchBox.requestFocus();

                }
            });

            // Closing the search bar hides the keyboard and restores the title. The typed text
            // stays in searchBox.
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard(WebViewActivity.this);
                    toolbarTitle.setVisibility(View.VISIBLE);
                    searchLayout.setVisibility(View.GONE);

                }
            });

            // Must exist before openUrl runs at the end of this block, because openUrl reads and
            // writes the history through it.
            historyStore=new FavouritesStore();

            // Clearing the static list here drops tabs that any earlier instance recorded.
            openedTabs.clear();
            loadUrl = getIntent().getStringExtra("loadurl");
            // A null or empty starting URL is not added to openedTabs, but it is still passed to
            // openUrl at the end of setup.
            if(!Objects.equals(loadUrl, "")){
                if (loadUrl != null) {
                    openedTabs.add(loadUrl);
                }

            }

            // Tapping the counter collapses the dropdown, then checks the displayed text rather
            // than openedTabs.size(). A text of exactly "1" only shows a toast; any other text
            // opens the tabs dialog 10 ms later.
            openedTabsCounter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (moreLinksArrow.getTag().toString().equalsIgnoreCase(openedTag)) {
                        Glide.with(WebViewActivity.this).load(R.drawable.closedarr).into(moreLinksArrow);
                        moreLinksArrow.setTag(closedTag);
                        moreLinksLayout.setVisibility(View.GONE);
                        slideDown(moreLinksLayout);
                    }

                    if (openedTabsCounter.getText().toString().equalsIgnoreCase("1")){
                        Toast.makeText(WebViewActivity.this,"No More Tabs To Show",Toast.LENGTH_SHORT).show();
                    }else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                // The dialog is built 10 ms after the tap, so this check skips it
                                // if the activity started finishing in between.
                                if (!isFinishing()) {
                                    openedTabsDialog = new Dialog(WebViewActivity.this);
                                    openedTabsDialog.setContentView(R.layout.openedtabsdialog);
                                    openedTabsDialog.setTitle(R.string.app_name);

                                    LinearLayout linearLayout = openedTabsDialog.findViewById(R.id.linearlayout);
                                    TextView textView1 = openedTabsDialog.findViewById(R.id.textView1);

                                    textView1.setTypeface(SplashActivity.ralewayFont);
                                    if (nightMode) {
                                        linearLayout.setBackgroundColor(getResources().getColor(R.color.darkbg));
                                        textView1.setTextColor(getResources().getColor(R.color.darktext));
                                    } else {
                                        linearLayout.setBackgroundColor(getResources().getColor(R.color.lightbg));
                                        textView1.setTextColor(getResources().getColor(R.color.lighttext));
                                    }

                                    // This local RecyclerView belongs to the dialog and hides the
                                    // dropdown's recyclerView field inside this block.
                                    final RecyclerView recyclerView = openedTabsDialog.findViewById(R.id.recyclerviewopenedtabs);
                                    recyclerView.setLayoutManager(new LinearLayoutManager(WebViewActivity.this));

                                    // The adapter gets the shared static list itself, so it shows
                                    // the tabs recorded up to this moment.
                                    OpenedTabsAdapter adapter = new OpenedTabsAdapter(WebViewActivity.this, openedTabs);
                                    recyclerView.setAdapter(adapter);
                                    adapter.listener = new OpenedTabsAdapter.OnTabClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            // Reopening a tab goes through openUrl, which adds
                                            // another history entry but does not add another entry
                                            // to openedTabs.
                                            openUrl(openedTabs.get(position));

                                            if (openedTabsDialog != null && openedTabsDialog.isShowing()){
                                                openedTabsDialog.dismiss();
                                            }

                                        }
                                    };

                                    TextView dialogButtonCancel = openedTabsDialog.findViewById(R.id.cancelbutton);
                                    dialogButtonCancel.setTypeface(SplashActivity.ralewayFont);
                                    dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (openedTabsDialog != null && openedTabsDialog.isShowing()){
                                                openedTabsDialog.dismiss();
                                            }

                                        }
                                    });

                                    openedTabsDialog.show();
                                }
                            }
                        }, 10);
                    }
                }
            });

            // The vertical, non-reversed layout manager is set on the dropdown list whether or not
            // an adapter gets attached below.
            layoutManager = new LinearLayoutManager(WebViewActivity.this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);

            if (connectionChecker.isConnected()) {
                dbHelper = new SocialMediaDatabase(this);
                // Exactly three values are recognised, compared case-insensitively: "Priority",
                // "Name" and "Browsing History". Any other value keeps the current list, which is
                // empty on first creation, and the adapter is built on it. A null value throws
                // here, and the outer catch skips the rest of setup.
                String dropdownorder = BrowserPrefs.getPriority("ORDERBYINDROPDOWN");
                // getAll is called here only to test for rows. With no rows, no adapter
                // is attached at all.
                if (!dbHelper.getAll().isEmpty()) {

                    // With "Priority", getAll runs a second time for the list itself. With "Name"
                    // or "Browsing History", the sorted or counter-ranked query is used instead.
                    if (dropdownorder.equalsIgnoreCase("Priority")) {
                        socialMediaList = (ArrayList<DBSocialMediaModel>) dbHelper.getAll();
                    }
                    if (dropdownorder.equalsIgnoreCase("Name")) {
                        socialMediaList = (ArrayList<DBSocialMediaModel>) dbHelper.getAllSortedByName();
                    }
                    if (dropdownorder.equalsIgnoreCase("Browsing History")) {
                        socialMediaList = (ArrayList<DBSocialMediaModel>) dbHelper.getTopByCounter();
                    }

                    adapter = new SocialAdapter(this, socialMediaList);
                    recyclerView.setAdapter(adapter);
                }
            } else {

                // Offline handling is handed to WebViewNoInternetDialog after 10 ms.
                new Handler().postDelayed(new WebViewNoInternetDialog(this), 10);
                // On first creation loadingDialog is still null here because it is created further
                // down, so this dismiss only applies if it was assigned before.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

            }

            // The touch detector is attached even when no adapter was set. TabItemClickListener
            // then only receives taps once rows exist.
            RecyclerClickDetector rcd = new RecyclerClickDetector(this, recyclerView, new TabItemClickListener(this));
            recyclerView.addOnItemTouchListener(rcd);

            // The loading dialog is created only when the activity is not finishing, and is shown
            // at once. The 3000 ms timer below dismisses it whatever state the page is in.
            if (!isFinishing()) {
                loadingDialog = new LoadingDialog(this);
                loadingDialog.show();
            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }, 3000);

            // The home icon collapses the dropdown, then opens a confirm dialog 10 ms later. Its
            // yes button starts MainActivity and finishes this activity; cancel only dismisses.
            homeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {

                        if (moreLinksArrow.getTag().toString().equalsIgnoreCase(openedTag)) {
                            Glide.with(WebViewActivity.this).load(R.drawable.closedarr).into(moreLinksArrow);
                            moreLinksArrow.setTag(closedTag);
                            moreLinksLayout.setVisibility(View.GONE);
                            slideDown(moreLinksLayout);
                        }

                        // Posted to the main thread; both the runnable and the click handler catch
                        // and print any exception, so a failure leaves the screen as it was.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                try {

                                    if (!isFinishing()) {


                                        goHomeDialog = new Dialog(WebViewActivity.this);
                                        goHomeDialog.setContentView(R.layout.gotohomedialog);
                                        goHomeDialog.setTitle(R.string.app_name);

                                        LinearLayout linearLayout = goHomeDialog.findViewById(R.id.linearlayout);
                                        TextView textView1 = goHomeDialog.findViewById(R.id.textView1);
                                        TextView textView2 = goHomeDialog.findViewById(R.id.textView2);
                                        textView1.setTypeface(SplashActivity.ralewayFont);
                                        textView2.setTypeface(SplashActivity.ralewayFont);
                                        if (nightMode) {
                                            linearLayout.setBackgroundColor(getResources().getColor(R.color.darkbg));
                                            textView2.setTextColor(getResources().getColor(R.color.darktext));
                                            textView1.setTextColor(getResources().getColor(R.color.darktext));
                                        } else {
                                            linearLayout.setBackgroundColor(getResources().getColor(R.color.lightbg));
                                            textView2.setTextColor(getResources().getColor(R.color.lighttext));
                                            textView1.setTextColor(getResources().getColor(R.color.lighttext));
                                        }

                                        TextView dialogButtonCancel = goHomeDialog.findViewById(R.id.cancelbutton);
                                        dialogButtonCancel.setTypeface(SplashActivity.ralewayFont);
                                        dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (goHomeDialog != null && goHomeDialog.isShowing()) {
                                                    goHomeDialog.dismiss();
                                                }
                                            }
                                        });

                                        TextView dialogButtonYes = goHomeDialog.findViewById(R.id.yesbutton);
                                        dialogButtonYes.setTypeface(SplashActivity.ralewayFont);
                                        dialogButtonYes.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(WebViewActivity.this, MainActivity.class);
                                                startActivity(intent);
                                                finish();


                                            }
                                        });

                                        if (goHomeDialog != null) {
                                            goHomeDialog.show();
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

            // A long press collapses the dropdown and opens a four-option dialog. The first option
            // opens the date-wise history screen, the second and third only dismiss, and the
            // fourth goes to MainActivity and finishes this one. Returning true consumes the long
            // press, so the plain click handler does not also fire.
            homeIcon.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    try {

                        if (moreLinksArrow.getTag().toString().equalsIgnoreCase(openedTag)) {
                            Glide.with(WebViewActivity.this).load(R.drawable.closedarr).into(moreLinksArrow);
                            moreLinksArrow.setTag(closedTag);
                            moreLinksLayout.setVisibility(View.GONE);
                            slideDown(moreLinksLayout);
                        }

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                try {

                                    if (!isFinishing()) {


                                        // Held only in this local variable, unlike goHomeDialog,
                                        // so onDestroy has no reference to it.
                                        Dialog dialog = new Dialog(WebViewActivity.this);
                                        dialog.setContentView(R.layout.longpressdialog);
                                        dialog.setTitle(R.string.app_name);

                                        LinearLayout linearLayout = dialog.findViewById(R.id.linearlayout);
                                        TextView textView1 = dialog.findViewById(R.id.textView1);
                                        TextView textView2 = dialog.findViewById(R.id.textView2);
                                        TextView textView3 = dialog.findViewById(R.id.textView3);
                                        TextView textView4 = dialog.findViewById(R.id.textView4);

                                        textView1.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                Intent intent = new Intent(WebViewActivity.this, DateWiseHistoryActivity.class);
                                                startActivity(intent);

                                                if (dialog != null && dialog.isShowing()){
                                                    dialog.dismiss();
                                                }

                                            }
                                        });

                                        textView2.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                if (dialog != null && dialog.isShowing()){
                                                    dialog.dismiss();
                                                }

                                            }
                                        });

                                        textView3.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                if (dialog != null && dialog.isShowing()){
                                                    dialog.dismiss();
                                                }

                                            }
                                        });

                                        textView4.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                Intent intent = new Intent(WebViewActivity.this, MainActivity.class);
                                                startActivity(intent);
                                                // finish() only schedules the teardown, so the
                                                // dismiss below still runs inside this click.
                                                finish();

                                                if (dialog != null && dialog.isShowing()){
                                                    dialog.dismiss();
                                                }

                                            }
                                        });

                                        textView1.setTypeface(SplashActivity.ralewayFont);
                                        textView2.setTypeface(SplashActivity.ralewayFont);
                                        textView3.setTypeface(SplashActivity.ralewayFont);
                                        textView4.setTypeface(SplashActivity.ralewayFont);
                                        if (nightMode) {
                                            linearLayout.setBackgroundColor(getResources().getColor(R.color.darkbg));
                                            textView2.setTextColor(getResources().getColor(R.color.darktext));
                                            textView1.setTextColor(getResources().getColor(R.color.darktext));
                                            textView3.setTextColor(getResources().getColor(R.color.darktext));
                                            textView4.setTextColor(getResources().getColor(R.color.darktext));
                                        } else {
                                            linearLayout.setBackgroundColor(getResources().getColor(R.color.lightbg));
                                            textView2.setTextColor(getResources().getColor(R.color.lighttext));
                                            textView1.setTextColor(getResources().getColor(R.color.lighttext));
                                            textView3.setTextColor(getResources().getColor(R.color.lighttext));
                                            textView4.setTextColor(getResources().getColor(R.color.lighttext));
                                        }

                                        dialog.show();
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }
                        }, 10);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    return true;
                }
            });


            // Every handler calls getTag().toString() on the arrow, so this starting tag has to be
            // in place before the first tap; the dropdown starts hidden to match it.
            moreLinksArrow.setTag(closedTag);
            moreLinksLayout.setVisibility(View.GONE);

            // Toggles between the two tag states: closed swaps to the opened arrow image, shows
            // the layout and slides it up; opened does the reverse. A tag equal to neither value
            // changes nothing.
            moreLinksArrow.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    try {

                        if (moreLinksArrow.getTag().toString().equalsIgnoreCase(closedTag)) {
                            Glide.with(WebViewActivity.this).load(R.drawable.openedarr).into(moreLinksArrow);
                            moreLinksArrow.setTag(openedTag);
                            // The layout is made visible before slideUp so the animation plays on
                            // a shown view.
                            moreLinksLayout.setVisibility(View.VISIBLE);
                            slideUp(moreLinksLayout);


                        } else if (moreLinksArrow.getTag().toString().equalsIgnoreCase(openedTag)) {
                            Glide.with(WebViewActivity.this).load(R.drawable.closedarr).into(moreLinksArrow);
                            moreLinksArrow.setTag(closedTag);
                            moreLinksLayout.setVisibility(View.GONE);
                            slideDown(moreLinksLayout);


                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            // The start page is loaded last, after historyStore, loadingDialog and the click
            // handlers exist, because openUrl uses the first two.
            openUrl(loadUrl);

        } catch (Exception e) {

            e.printStackTrace();

        }

        // Ad loading sits outside the setup try block and runs only when an ad controller is
        // configured and AdConfig reports a network.
        if (AdConfig.nativeAdController != null) {
            if (AdConfig.isNetworkAvailable(this)) {
                AdConfig.nativeAdController.loadFullscreenAd();
                AdConfig.nativeAdController.loadInterstitialAd();
                AdConfig.nativeAdController.loadRewardedAd();
                AdConfig.nativeAdController.loadRewardedAdWithContext(this);
            }
        }

    }

    /**
     * Records a visit and then loads it. It builds a VideoEntry from the URL and today's date,
     * formatted with pattern dd-MMM-yyyy in the default locale (two-digit day, short month name,
     * four-digit year). It reads the stored list, or starts a new one if that is null, appends one
     * entry and saves the whole list, so the list grows by one per call and keeps duplicates. Any
     * exception anywhere in the body skips the remaining steps, including the page load.
     */
    public final void openUrl(String url) {

        try{

            Date c = Calendar.getInstance().getTime();
            System.out.println("Current time => " + c);

            SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
            String dateString = df.format(c);
            Log.e("CURRENTDATE", dateString);
            VideoEntry entry = new VideoEntry(url, dateString);
            List<VideoEntry> history = historyStore.getFavourites(this);
            if (history == null) {
                history = new ArrayList<>();
            }
            history.add(entry);
            historyStore.saveFavourites(this, history);

            // show() is called without checking isShowing, so a dialog that is already visible
            // stays up.
            if (loadingDialog!=null){
                loadingDialog.show();
            }

            // Fallback dismiss after 3000 ms in case onPageFinished does not arrive.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }, 3000);

            webView.getSettings().setJavaScriptEnabled(true);

            webView.getSettings().setJavaScriptEnabled(true);
            // JavaScript is turned on and may open windows without a user gesture.
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            // A new client replaces the previous one on every openUrl call; its handlers close
            // over this activity's loadingDialog and historyStore.
            webView.setWebViewClient(new WebViewClient() {
                // An SSL error asks the user before going on: "continue" calls proceed and
                // "cancel" calls cancel. The message starts from a generic text, is replaced for
                // four known error codes, and then gets a question appended. For example,
                // SSL_EXPIRED gives "The certificate has expired. Do you want to continue
                // anyway?". Any other code keeps "SSL Certificate error." before the question.
                @Override
                public void onReceivedSslError(WebView view, final SslErrorHandler handler,
                                               SslError error) {
                    if (!isFinishing()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(WebViewActivity.this);
                        String message = "SSL Certificate error.";
                        switch (error.getPrimaryError()) {

                            case SslError.SSL_UNTRUSTED:
                                message = "The certificate authority is not trusted.";
                                break;

                            case SslError.SSL_EXPIRED:
                                message = "The certificate has expired.";
                                break;

                            case SslError.SSL_IDMISMATCH:
                                message = "The certificate Hostname mismatch.";
                                break;

                            case SslError.SSL_NOTYETVALID:
                                message = "The certificate is not yet valid.";
                                break;
                        }
                        message += " Do you want to continue anyway?";

                        builder.setTitle("SSL Certificate Error");
                        builder.setMessage(message);
                        builder.setPositiveButton("continue", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                handler.proceed();
                            }
                        });
                        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                handler.cancel();
                            }
                        });

                        if (!isFinishing()) {
                            builder.show();
                        }
                    }

                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    try {

                        if (url != null && url.startsWith("whatsapp://")) {
                            try {
                                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                            return true;
                        } else {
                            try {
                                // Shown before the load starts; onPageFinished dismisses it again.
                                if (loadingDialog != null) {
                                    loadingDialog.show();
                                }
                                view.loadUrl(url);

                                Date c = Calendar.getInstance().getTime();
                                System.out.println("Current time => " + c);

                                SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
                                String dateString = df.format(c);
                                Log.e("CURRENTDATE", dateString);
                                VideoEntry entry = new VideoEntry(url, dateString);
                                List<VideoEntry> history = historyStore.getFavourites(WebViewActivity.this);
                                if (history == null) {
                                    history = new ArrayList<>();
                                }
                                history.add(entry);
                                historyStore.saveFavourites(WebViewActivity.this, history);

                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return true;
                }


                // Dismisses the loading dialog when any page finishes, ahead of the 3000 ms
                // fallback timers.
                @Override
                public void onPageFinished(WebView view, String url) {

                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                }


            });

            // The load starts only after the client is installed, so this load's callbacks already
            // go to the new client.
            webView.loadUrl(url);
        }
        catch (Exception e){
            e.printStackTrace();

        }

    }

    public ImageView bannerImage;

    /**
     * Static and takes the activity, so any screen can use it. It asks for the soft keyboard for
     * whichever view currently has focus, with SHOW_IMPLICIT, and prints any exception instead of
     * throwing it.
     */
    public static void showKeyboard(Activity context) {
        try {
            View view = context.getCurrentFocus();
            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When nothing has focus, a new unattached View stands in, so getWindowToken can be called
     * without a null check; the hide flags are 0.
     */
    public static void hideKeyboard(Activity context) {
        try {
            InputMethodManager inputManager = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            View v = context.getCurrentFocus();
            if (v == null) {
                v = new View(context);
            }
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets a black status bar and applies the dark colour resources to the toolbar, its title and
     * the dropdown. A failure is printed and leaves the remaining colours unchanged.
     */
    public final void applyNightTheme() {
        try {
            setStatusBarColor("#000000");
            toolbarTitle.setTextColor(getResources().getColor(R.color.darktoolbartoolbartext));
            toolbar.setBackgroundColor(getResources().getColor(R.color.darktoolbar));
            moreLinksLayout.setBackgroundColor(getResources().getColor(R.color.darkbg));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Applies the light colour resources to the toolbar, its title and the dropdown, and sets the
     * status bar to the given hex colour.
     */
    public final void applyDayTheme() {
        try {
            setStatusBarColor("#0714cc");

            toolbarTitle.setTextColor(getResources().getColor(R.color.lighttoolbartoolbartext));
            toolbar.setBackgroundColor(getResources().getColor(R.color.lighttoolbar));

            moreLinksLayout.setBackgroundColor(getResources().getColor(R.color.lightbg));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Color.parseColor throws IllegalArgumentException on a malformed string, and the catch then
     * leaves the window unchanged. For applyNightTheme, "#000000" parses to Color.BLACK, so the
     * flag is cleared only if the navigation bar is also black. The day colour is not black, so
     * that path always adds the flag.
     */
    public void setStatusBarColor(String color) {
        try {
            Window window = getWindow();
            int theColor = Color.parseColor(color);
            // black status and navigation bars: let the system draw the bar backgrounds
            if (theColor == Color.BLACK && window.getNavigationBarColor() == Color.BLACK) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }

            window.setStatusBarColor(theColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built in onCreate outside the setup try block; onNetworkChanged and the two dialog buttons
     * act on it.
     */
    public Dialog noInternetDialog;

    /**
     * An "available" report dismisses the dialog if it is showing. An "unavailable" report is
     * checked again with AdConfig.isNetworkAvailable, and the dialog is shown only when that check
     * also finds no network.
     */
    @Override
    public void onNetworkChanged(boolean isAvailable) {
        if (isAvailable){
            if (noInternetDialog != null && noInternetDialog.isShowing()) {
                noInternetDialog.dismiss();
            }
        }else{
            if (!AdConfig.isNetworkAvailable(this)){
                if (noInternetDialog!=null) {
                    noInternetDialog.show();
                }
            }

        }
    }

    /**
     * super.onBackPressed is not called, so the back key neither closes the activity at once nor
     * steps back through the WebView history. It opens the go-home dialog 10 ms later, whose yes
     * button dismisses it and finishes this activity without starting MainActivity.
     */
    @Override
    public void onBackPressed() {

        try {

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    try {

                        if (!isFinishing()) {


                            goHomeDialog = new Dialog(WebViewActivity.this);
                            goHomeDialog.setContentView(R.layout.gotohomedialog);
                            goHomeDialog.setTitle(R.string.app_name);

                            LinearLayout linearLayout = goHomeDialog.findViewById(R.id.linearlayout);
                            TextView textView1 = goHomeDialog.findViewById(R.id.textView1);
                            TextView textView2 = goHomeDialog.findViewById(R.id.textView2);
                            textView1.setTypeface(SplashActivity.ralewayFont);
                            textView2.setTypeface(SplashActivity.ralewayFont);
                            if (nightMode) {
                                linearLayout.setBackgroundColor(getResources().getColor(R.color.darkbg));
                                textView2.setTextColor(getResources().getColor(R.color.darktext));
                                textView1.setTextColor(getResources().getColor(R.color.darktext));
                            } else {
                                linearLayout.setBackgroundColor(getResources().getColor(R.color.lightbg));
                                textView2.setTextColor(getResources().getColor(R.color.lighttext));
                                textView1.setTextColor(getResources().getColor(R.color.lighttext));
                            }

                            TextView dialogButtonCancel = goHomeDialog.findViewById(R.id.cancelbutton);
                            dialogButtonCancel.setTypeface(SplashActivity.ralewayFont);
                            dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (goHomeDialog != null && goHomeDialog.isShowing()) {
                                        goHomeDialog.dismiss();
                                    }
                                }
                            });

                            TextView dialogButtonYes = goHomeDialog.findViewById(R.id.yesbutton);
                            dialogButtonYes.setTypeface(SplashActivity.ralewayFont);
                            dialogButtonYes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (goHomeDialog != null && goHomeDialog.isShowing()){
                                        goHomeDialog.dismiss();
                                    }

                                    finish();

                                }
                            });

                            if (goHomeDialog != null) {
                                goHomeDialog.show();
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

    /**
     * The listener is removed first so that no network callback reaches this instance during
     * teardown. The loading, go-home and opened-tabs dialogs are dismissed after super.onDestroy;
     * the long-press dialog is not among them.
     */
    @Override
    public void onDestroy() {
        if (noInternetDialog != null && noInternetDialog.isShowing()) {
            noInternetDialog.dismiss();
        }

        // Unregister network listeners
        adManager.removeListener(this);

        super.onDestroy();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (goHomeDialog != null && goHomeDialog.isShowing()) {
            goHomeDialog.dismiss();
        }

        if (openedTabsDialog != null && openedTabsDialog.isShowing()){
            openedTabsDialog.dismiss();
        }
    }

    /**
     * Moves the view down by its own current height over 500 ms, and setFillAfter keeps it at the
     * end offset. A height of 300 px ends 300 px below; a view that was never laid out has height
     * 0 and does not move.
     */
    public void slideDown(View mRlContainer) {
        try {

            int animationDuration = 500;
            TranslateAnimation mAnimation = new TranslateAnimation(0, 0, 0, mRlContainer.getHeight());

            mAnimation.setDuration(animationDuration);
            mAnimation.setFillAfter(true);
            mRlContainer.startAnimation(mAnimation);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The reverse of slideDown: the view starts one height below its place and moves back to
     * offset 0 over 500 ms, staying there because of setFillAfter.
     */
    public void slideUp(View mRlContainer) {
        try {

            int animationDuration = 500;
            TranslateAnimation mAnimation = new TranslateAnimation(0, 0, mRlContainer.getHeight(), 0);

            mAnimation.setDuration(animationDuration);
            mAnimation.setFillAfter(true);
            mRlContainer.startAnimation(mAnimation);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
