/*
 * Builds the whole home screen in onCreate and keeps the state that helper listeners read and
 * write through public fields. Category taps go through CategoryItemClickListener, which saves
 * selectedPosition and resultWhere and starts TestAdActivity with request 1000; onActivityResult
 * then calls openTargetScreen, which reads categoryList at selectedPosition. Web searches, from
 * the search box or from SearchSubmitListener, append the URL-encoded query to the DEFAULTBROWSURL
 * prefix and open WebViewActivity. The no-internet dialog is built once in onCreate and is shown
 * or dismissed by onNetworkChanged, and the activity stays registered with the network monitor
 * until onDestroy.
 */
package com.garverel.sonypaltips.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.NativeAdManager;
import app.adapters.AppsAdapter;
import app.listeners.DismissMainDialogListener;
import app.listeners.MainJsonErrorToast;
import app.listeners.MainConnectClickListener;
import app.listeners.MainNoInternetDialog;
import app.listeners.ResolutionListener;
import app.storage.AdConfig;
import app.storage.BrowserPrefs;
import app.storage.ConnectionChecker;
import app.storage.RecyclerClickDetector;
import app.storage.SocialMediaDatabase;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import com.garverel.sonypaltips.R;
import com.garverel.sonypaltips.HistoryDateWise.DateWiseHistoryActivity;
import com.garverel.sonypaltips.Models.DBSocialMediaModel;
import com.garverel.sonypaltips.Models.DefaultBrowserModel;
import com.garverel.sonypaltips.Models.ShowHideSocialMediaModel;
import com.garverel.sonypaltips.Utilities.AppController;
import com.garverel.sonypaltips.market.ExitDialogActivity;
import com.garverel.sonypaltips.market.MarketActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen. It shows the category grid from the local table, which a remote JSON fetch tops up.
 * It also wires the drawer menu rows and the search bar, and applies the NIGHTMODE colours.
 * onNetworkChanged(boolean) receives connectivity changes and shows or hides the no-internet dialog.
 */
public class MainActivity extends AppCompatActivity implements app.network.monitor.NetworkListener {

    /**
     * Rows behind the grid adapter, in ORDERBYONHOME order. It stays null until onCreate or
     * fetchCategories meets a known order value, and openTargetScreen indexes it with
     * selectedPosition, so a refill between a tap and its result can change which category opens.
     */
    public ArrayList<DBSocialMediaModel> categoryList;
    /**
     * Target name onActivityResult uses when request 1000 returns no data URI.
     * CategoryItemClickListener sets it to "listDetails"; the initial single space matches no case
     * in openTargetScreen, so that call would open nothing.
     */
    public String resultWhere = " ";
    /**
     * Static, so it is shared by every instance and survives activity recreation. fetchCategories
     * fills it anew from each response.
     */
    public static ArrayList<ShowHideSocialMediaModel> showHideModels = new ArrayList<>();
    /**
     * Replaced by setupDrawerToggle on every drawer-icon tap.
     */
    public ActionBarDrawerToggle drawerToggle;
    public DrawerLayout drawerLayout;
    public RecyclerView recyclerView;
    /**
     * Two-column grid manager, attached to recyclerView in onCreate.
     */
    public RecyclerView.LayoutManager gridLayoutManager;
    public RelativeLayout toolbarLayout;
    public LinearLayout scrollViewLayout;
    public CardView allSitesCard;
    public TextView toolbarTitle;
    public TextView shareAppTextView;
    public TextView rateUsTextView;
    public TextView contactUsTextView;
    public TextView removeAdsProTextView;
    public TextView feedbackTextView;
    public TextView privacyPolicyTextView;
    public TextView whatsNewTextView;
    public TextView aboutAppTextView;
    public TextView thirdTextView;
    public TextView settingsTextView;

    /**
     * Process-wide network monitor singleton that calls onNetworkChanged while this activity is
     * registered.
     */
    public app.network.monitor.NetworkMonitor adManager;
    /**
     * Local category table: the source of every categoryList fill and the target of inserts for
     * newly fetched categories.
     */
    public SocialMediaDatabase databaseHelper;
    public AppsAdapter categoryAdapter;
    public BrowserPrefs preferenceHelper;
    /**
     * Checked before each fetch, search and category launch.
     */
    public ConnectionChecker networkHelper;

    public View divider1,divider2;
    public RelativeLayout shareAppRow, rateUsRow, contactUsRow, privacyPolicyRow, aboutAppRow, settingsRow,whatsNewRow;
    /**
     * Built once in onCreate with its cancel and retry buttons wired; onNetworkChanged shows and
     * dismisses it.
     */
    public Dialog noInternetDialog;
    public ImageView shareIcon,rateUsIcon,contactUsIcon,feedbackIcon,privacyPolicyIcon,whatsNewIcon,aboutUsIcon,settingsIcon,banner1Image,banner2Image,searchButton,backButton, voiceSearchButton, moreIcon,drawerOpenIcon;
    /**
     * Grid position of the last tapped category, set by CategoryItemClickListener.
     */
    public int selectedPosition;
    /**
     * True while the search bar replaces the home bar; it keeps the slide-in animation from
     * replaying on repeated search-button taps.
     */
    public boolean searchOpen=false;
    /**
     * elapsedRealtime, in milliseconds, of the last category tap that started a launch; starts at
     * 0.
     */
    public long lastClickTime = 0L;
    /**
     * Last UTF-8 URL-encoded query, written by both search paths together with searchUri.
     */
    public String encodedQuery;
    public Uri searchUri;
    public EditText searchBox;
    public LinearLayout drawerLinearLayout,drawerTopLayout,adGadsLayout;
    public ScrollView drawerScrollView;
    public RelativeLayout homeBarLayout, searchBarLayout;
    /**
     * Read from the NIGHTMODE flag in onCreate and unboxed by the about and what's-new dialogs,
     * which can only open after it is set.
     */
    public Boolean  nightMode;
    public ViewGroup adFadsContainer;

    /**
     * Sends a Volley GET for the category JSON; the response listener runs later on the main
     * thread, so nothing has changed when this returns. Each element of the "data" array becomes a
     * ShowHideSocialMediaModel in showHideModels and, if its category_name is not yet stored, a
     * new table row. The grid is then refilled from the table in ORDERBYONHOME order. A request
     * failure is only logged, leaving the grid as it was.
     */
    public final void fetchCategories(String url) {
        // The DefaultRetryPolicy set below allows 5000 ms for the first attempt and one retry;
        // with multiplier 1.0 the retry's timeout grows to 5000 + 5000 × 1.0 = 10000 ms.
        Request<String> stringRequest = new StringRequest(Request.Method.GET, url,
                (Response.Listener<String>) response -> {
                    Log.e("RESPONSE", response);
                    try {
                        // Convert the response string to a JSON object
                        JSONObject jsonObject = new JSONObject(response);

                        // Get the "data" array from the JSON object
                        JSONArray dataArray = jsonObject.getJSONArray("data");
                        // Cleared only after "data" has been read, so a reply without that array
                        // keeps the previous list.
                        showHideModels.clear();

                        // Iterate through the data array
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject dataObject = dataArray.getJSONObject(i);

                            // Extract the necessary values
                            String id = dataObject.getString("id");
                            // getString throws JSONException on a missing key; the catch then ends
                            // the loop, keeping the models and rows added for earlier elements.
                            String categoryName = dataObject.getString("category_name");
                            String categoryIcon = dataObject.getString("category_icon");
                            String isActive = dataObject.getString("is_active");
                            // Log the values or process them as needed
                            ShowHideSocialMediaModel showHideSocialMediaModel = new ShowHideSocialMediaModel();
                            showHideSocialMediaModel.setSocialMediaModel(id,categoryName,categoryIcon,true);
                            showHideModels.add(showHideSocialMediaModel);
                            // Arguments are id 1, the remote id, name and icon, then counter 0,
                            // most-counter 0 and date counter 0L, so an inserted row starts with
                            // zero counts and a zero date.
                            DBSocialMediaModel dbSocialMediaModel = new DBSocialMediaModel(
                                    1,id,categoryName,categoryIcon,0,0, 0L);
                            // Matching is by exact category name, so a name already stored keeps
                            // its row and counters. Example: with "News" stored, an incoming
                            // "news" differs and is inserted.
                            if (!isCategorySaved(dbSocialMediaModel)) {
                                databaseHelper.insertModel(dbSocialMediaModel);
                            }

                        }
                        // The three checks are separate and ignore case, so "NAME" also selects
                        // name order. A value matching none leaves categoryList as it was, and the
                        // adapter below is built from that.
                        if(BrowserPrefs.getPriority("ORDERBYONHOME").equalsIgnoreCase("Priority")){
                            // The casts assume the helpers return an ArrayList; any other List
                            // type would throw ClassCastException, which the JSONException catch
                            // does not handle.
                            categoryList = (ArrayList<DBSocialMediaModel>) databaseHelper.getAll();
                        }
                        if(BrowserPrefs.getPriority("ORDERBYONHOME").equalsIgnoreCase("Name")){
                            categoryList = (ArrayList<DBSocialMediaModel>) databaseHelper.getAllSortedByName();
                        }
                        if(BrowserPrefs.getPriority("ORDERBYONHOME").equalsIgnoreCase("Browsing History")){
                            categoryList = (ArrayList<DBSocialMediaModel>) databaseHelper.getTopByCounter();
                        }
                        // Replaces the adapter so the grid shows the rows just read.
                        categoryAdapter = new AppsAdapter(this,categoryList);
                        recyclerView.setAdapter(categoryAdapter);


                    } catch (JSONException e) {
                        Log.e("tagg", "Json parsing error: " + e.getMessage());
                        // Hands the parse exception to MainJsonErrorToast on the UI thread.
                        runOnUiThread(new MainJsonErrorToast(this, e));
                    }
                },
                (Response.ErrorListener) error -> VolleyLog.d("tagg", "Error: " + error.getMessage())
        );

        // Set retry policy
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000, // Timeout in milliseconds
                1, // Maximum number of retries
                1.0F));
        // Add the request to the RequestQueue
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Creates a fresh ActionBarDrawerToggle for drawerLayout, using the app name for both content
     * descriptions, and syncs its indicator with the drawer's current state. drawerLayout must
     * already be set, so onCreate calls this only after finding it.
     */
    public void setupDrawerToggle() {
        int openDrawerContentDesc = R.string.app_name;
        int closeDrawerContentDesc = R.string.app_name;

        drawerToggle = new ActionBarDrawerToggle(this,
                drawerLayout,
                openDrawerContentDesc, closeDrawerContentDesc);
        drawerToggle.syncState();
    }


    /**
     * Order matters here. AdConfig.prepareActivity runs before super.onCreate, views are found
     * before listeners touch them, and nightMode is read before its colours are applied. The
     * grid's layout manager and click detector are attached before the fetch that fills it, and
     * ads are preloaded last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        AdConfig.prepareActivity(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_drawer);
        // A missing or empty slot falls back to "1".
        if (AdConfig.slot==null|| AdConfig.slot.equals("")) {
            AdConfig.slot="1";
        }

        LinearLayout linearLayout=findViewById(R.id.ll_drawer);
        adFadsContainer = findViewById(R.id.adView_fads);
        adGadsLayout = findViewById(R.id.adView_gads);
        NativeAdManager nativeAdManager = new NativeAdManager(this);
        nativeAdManager.showAlternateBanner(adFadsContainer,adGadsLayout);

        adManager = app.network.monitor.NetworkMonitor.getInstance();
        // Paired with adManager.removeListener(this) in onDestroy.
        adManager.addListener(this);
        noInternetDialog = new Dialog(MainActivity.this);
        noInternetDialog.setContentView(R.layout.dialog_nointernet);
        // Not cancelable: only its own buttons or onNetworkChanged(true) close it.
        noInternetDialog.setCancelable(false);
        // Dims whatever lies behind the dialog to 70%.
        WindowManager.LayoutParams lp = noInternetDialog.getWindow().getAttributes();
        lp.dimAmount = 0.7f;
        noInternetDialog.getWindow().setAttributes(lp);
        // A transparent window background lets the layout's own shape show in place of the default
        // dialog frame.
        noInternetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button dismissBtn = noInternetDialog.findViewById(R.id.btn_cancel);
        Button retryBtn = noInternetDialog.findViewById(R.id.btn_retry);
        // Both buttons get listeners that hold this activity.
        dismissBtn.setOnClickListener(new DismissMainDialogListener(this));
        retryBtn.setOnClickListener(new MainConnectClickListener(this));

        preferenceHelper = new BrowserPrefs(this);
        // Seeds the default search engine only when none is stored, so a stored choice survives.
        // Both search paths append the encoded query straight after its link URL, so the stored
        // value must end where a query value can follow, as the seeded one does.
        if (BrowserPrefs.getModel("DEFAULTBROWSURL")==null)
            try {
                BrowserPrefs.putModel("DEFAULTBROWSURL",new DefaultBrowserModel(R.drawable.googleicon, "Google", "https://www.google.com/search?q="));
            } catch (Exception e) {
                e.printStackTrace();
            }
        // Opened before the grid and fetch code below, which read from it.
        databaseHelper = new SocialMediaDatabase(this);

        networkHelper = new ConnectionChecker(this);


        shareIcon = findViewById(R.id.shareappiv);
        rateUsIcon = findViewById(R.id.rateusiv);
        contactUsIcon = findViewById(R.id.contactusiv);
        feedbackIcon = findViewById(R.id.feedbackiv);
        privacyPolicyIcon = findViewById(R.id.privacypolicyiv);
        whatsNewIcon = findViewById(R.id.whatsnewiv);
        aboutUsIcon = findViewById(R.id.aboutustv);
        settingsIcon = findViewById(R.id.settingsiv);
        banner1Image = findViewById(R.id.image1);
        banner2Image = findViewById(R.id.image2);
        // String.matches("") is true only for the empty string, so a null or empty bannerUrl hides
        // both banners; otherwise both load the same image with a placeholder.
        if (AdConfig.bannerUrl != null && !AdConfig.bannerUrl.matches("")) {
            ((com.bumptech.glide.Glide.with(this).load(AdConfig.bannerUrl).placeholder(R.drawable.banner)).centerCrop()).into(banner1Image);
            ((com.bumptech.glide.Glide.with(this).load(AdConfig.bannerUrl).placeholder(R.drawable.banner)).centerCrop()).into(banner2Image);
        }else {
            banner1Image.setVisibility(View.GONE);
            banner2Image.setVisibility(View.GONE);
        }
        // Both banners open the same link through AdConfig.
        banner2Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdConfig.openBannerLink(MainActivity.this);

            }
        });
        banner1Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdConfig.openBannerLink(MainActivity.this);
            }
        });
        moreIcon = findViewById(R.id.more);
        // The layout must give this view an AnimationDrawable, or the cast throws and onCreate
        // stops here.
        AnimationDrawable drawable = (AnimationDrawable) moreIcon.getDrawable();
        drawable.start();
        moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MarketActivity.class));
            }
        });
        divider1 = findViewById(R.id.view1);
        divider2 = findViewById(R.id.view2);
        thirdTextView = findViewById(R.id.tv3);
        toolbarTitle = findViewById(R.id.toolbartitle);

        shareAppRow = findViewById(R.id.shareapprl);
        rateUsRow = findViewById(R.id.rateusrl);
        contactUsRow = findViewById(R.id.contactusrl);
        RelativeLayout feedbackRow = findViewById(R.id.feedbackrl);
        privacyPolicyRow = findViewById(R.id.privacypolicyrl);
        aboutAppRow = findViewById(R.id.aboutusrl);
        whatsNewRow = findViewById(R.id.whatsnewrl);
        settingsRow = findViewById(R.id.settingsrl);
        shareAppTextView = findViewById(R.id.shareapptv);
        rateUsTextView = findViewById(R.id.rateustv);
        contactUsTextView = findViewById(R.id.contactustv);
        removeAdsProTextView = findViewById(R.id.removeadspro);
        feedbackTextView = findViewById(R.id.givefeedbacksuggesstionstv);
        privacyPolicyTextView = findViewById(R.id.privacypolicytv);
        aboutAppTextView = findViewById(R.id.aboutapptv);
        whatsNewTextView = findViewById(R.id.whatsnewtv);
        drawerScrollView = findViewById(R.id.drawerscrollview);
        drawerLinearLayout = findViewById(R.id.drawerlinearlayout);
        drawerTopLayout = findViewById(R.id.drawertoplayout);
        toolbarLayout = findViewById(R.id.toolbar);
        scrollViewLayout = findViewById(R.id.scrollView);
        searchButton = findViewById(R.id.searchbutton);
        backButton = findViewById(R.id.mBackButton);
        voiceSearchButton = findViewById(R.id.mSearchVideo);
        searchBox =  findViewById(R.id.mSearchBoxView);
        settingsTextView = findViewById(R.id.settingstv);
        homeBarLayout = findViewById(R.id.rel1);
        searchBarLayout = findViewById(R.id.rel2);
        allSitesCard = findViewById(R.id.allsitescard);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        drawerOpenIcon = findViewById(R.id.draweropenicon);


        // SplashActivity.ralewayFont is a static field, so these labels take whatever typeface it
        // holds at this moment.
        toolbarTitle.setTypeface(SplashActivity.ralewayFont);
        settingsTextView.setTypeface(SplashActivity.ralewayFont);
        shareAppTextView.setTypeface(SplashActivity.ralewayFont);
        rateUsTextView.setTypeface(SplashActivity.ralewayFont);
        contactUsTextView.setTypeface(SplashActivity.ralewayFont);
        removeAdsProTextView.setTypeface(SplashActivity.ralewayFont);
        feedbackTextView.setTypeface(SplashActivity.ralewayFont);
        privacyPolicyTextView.setTypeface(SplashActivity.ralewayFont);
        whatsNewTextView.setTypeface(SplashActivity.ralewayFont);
        aboutAppTextView.setTypeface(SplashActivity.ralewayFont);
        thirdTextView.setTypeface(SplashActivity.ralewayFont);
        toolbarTitle.setTypeface(SplashActivity.ralewayFont);
        searchBox.setTypeface(SplashActivity.ralewayFont);


        // Each drawer row closes the drawer before acting. drawerLayout is assigned only near the
        // end of onCreate, and these null checks cover that gap.
        privacyPolicyRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DrawerLayout drawerLayout = MainActivity.this.drawerLayout;
                    if (drawerLayout != null) {
                        drawerLayout.closeDrawer(Gravity.LEFT);// 3 is start or left side
                    }

                    // PrivacyWebViewActivity takes the page in "loadurl" and its title in
                    // "toolbartitle".
                    Intent browserActivity = new Intent(MainActivity.this, PrivacyWebViewActivity.class);
                    browserActivity.putExtra("loadurl","https://policies.example/2021/05/policy.html");
                    browserActivity.putExtra("toolbartitle","Privacy Policy");
                    startActivity(browserActivity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        contactUsRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DrawerLayout drawerLayout = MainActivity.this.drawerLayout;
                    if (drawerLayout != null) {
                        drawerLayout.closeDrawer(Gravity.LEFT);// 3 is start or left side
                    }

                    // Same screen and extras as the privacy row, with a form page and a different
                    // title.
                    Intent contactIntent = new Intent(MainActivity.this, PrivacyWebViewActivity.class);
                    contactIntent.putExtra("loadurl", "https://docs.google.com/forms/d/e/YOUR_FORM_ID/viewform");
                    contactIntent.putExtra("toolbartitle","Contact Us");
                    startActivity(contactIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        new GridLayoutManager(this,
                2);
        // Builds a new dialog on each tap; the isFinishing check keeps it from being shown on a
        // closing activity.
        whatsNewRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DrawerLayout drawerLayout = MainActivity.this.drawerLayout;
                    if (drawerLayout != null) {
                        drawerLayout.closeDrawer(Gravity.LEFT);// 3 is start or left side
                    }
                    if (!isFinishing()) {
                        final Dialog dialog = new Dialog(MainActivity.this);
                        dialog.setContentView(R.layout.aboutappwhatsnew);
                        dialog.setTitle(R.string.app_name);
                        LinearLayout linearLayout = dialog.findViewById(R.id.linearlayout);
                        TextView textview1 = dialog.findViewById(R.id.textView1);
                        TextView textview2 = dialog.findViewById(R.id.textView2);
                        TextView textview3 = dialog.findViewById(R.id.textView3);
                        TextView textview4 = dialog.findViewById(R.id.textView4);
                        TextView textview5 = dialog.findViewById(R.id.textView5);
                        TextView textview6 = dialog.findViewById(R.id.textView6);

                        textview1.setTypeface(SplashActivity.ralewayFont);
                        textview2.setTypeface(SplashActivity.ralewayFont);
                        textview3.setTypeface(SplashActivity.ralewayFont);
                        textview4.setTypeface(SplashActivity.ralewayFont);
                        textview5.setTypeface(SplashActivity.ralewayFont);
                        textview6.setTypeface(SplashActivity.ralewayFont);

                        // Only the first four labels get theme colours; textView5 and textView6
                        // keep their layout colours.
                        if (nightMode){
                            linearLayout.setBackgroundColor(getResources().getColor(R.color.darkbg));
                            textview2.setTextColor(getResources().getColor(R.color.darktext));
                            textview1.setTextColor(getResources().getColor(R.color.darktext));
                            textview3.setTextColor(getResources().getColor(R.color.darktext));
                            textview4.setTextColor(getResources().getColor(R.color.darktext));
                        }else {
                            linearLayout.setBackgroundColor(getResources().getColor(R.color.lightbg));
                            textview2.setTextColor(getResources().getColor(R.color.lighttext));
                            textview1.setTextColor(getResources().getColor(R.color.lighttext));
                            textview3.setTextColor(getResources().getColor(R.color.lighttext));
                            textview4.setTextColor(getResources().getColor(R.color.lighttext));
                        }
                        // The dialog's only close control has the id yesbutton.
                        TextView noButton = dialog.findViewById(R.id.yesbutton);
                        noButton.setTypeface(SplashActivity.ralewayFont);
                        noButton.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();// Showing the dialog box when user click on the button
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });



        // Same pattern as the what's-new dialog, with the aboutapp layout and four labels.
        aboutAppRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DrawerLayout drawerLayout = MainActivity.this.drawerLayout;
                    if (drawerLayout != null) {
                        drawerLayout.closeDrawer(Gravity.LEFT);// 3 is start or left side
                    }
                    if (!isFinishing()) {
                        final Dialog dialog = new Dialog(MainActivity.this);
                        dialog.setContentView(R.layout.aboutapp);
                        dialog.setTitle(R.string.app_name);
                        LinearLayout linearLayout = dialog.findViewById(R.id.linearlayout);
                        TextView textview1 = dialog.findViewById(R.id.textView1);
                        TextView textview2 = dialog.findViewById(R.id.textView2);
                        TextView textview3 = dialog.findViewById(R.id.textView3);
                        TextView textview4 = dialog.findViewById(R.id.textView4);

                        textview1.setTypeface(SplashActivity.ralewayFont);
                        textview2.setTypeface(SplashActivity.ralewayFont);
                        textview3.setTypeface(SplashActivity.ralewayFont);
                        textview4.setTypeface(SplashActivity.ralewayFont);

                        if (nightMode){
                            linearLayout.setBackgroundColor(getResources().getColor(R.color.darkbg));
                            textview2.setTextColor(getResources().getColor(R.color.darktext));
                            textview1.setTextColor(getResources().getColor(R.color.darktext));
                            textview3.setTextColor(getResources().getColor(R.color.darktext));
                            textview4.setTextColor(getResources().getColor(R.color.darktext));
                        }else {
                            linearLayout.setBackgroundColor(getResources().getColor(R.color.lightbg));
                            textview2.setTextColor(getResources().getColor(R.color.lighttext));
                            textview1.setTextColor(getResources().getColor(R.color.lighttext));
                            textview3.setTextColor(getResources().getColor(R.color.lighttext));
                            textview4.setTextColor(getResources().getColor(R.color.lighttext));
                        }
                        TextView noButton = dialog.findViewById(R.id.yesbutton);
                        noButton.setTypeface(SplashActivity.ralewayFont);
                        noButton.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();// Showing the dialog box when user click on the button
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Shares plain text through a chooser: a recommendation line followed by the store listing
        // link built from this package name.
        shareAppRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DrawerLayout drawerLayout = MainActivity.this.drawerLayout;
                    if (drawerLayout != null) {
                        drawerLayout.closeDrawer(Gravity.LEFT);// 3 is start or left side
                    }
                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    String app_url = "\nLet me recommend you this application\n\n";
                    {
                        String packageName = getPackageName();
                        app_url += "https://play.google.com/store/apps/details?id=" + packageName;
                    }
                    Log.d("TAGonClick: ", app_url);
                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, app_url);
                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        rateUsRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DrawerLayout drawerLayout = MainActivity.this.drawerLayout;
                    if (drawerLayout != null) {
                        drawerLayout.closeDrawer(Gravity.LEFT);// 3 is start or left side
                    }
                    // The chooser wraps an ACTION_VIEW of the store listing; the new-task flag is
                    // set on the chooser intent.
                    Intent rateUsIntent = Intent.createChooser(new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())),
                            "Share via");
                    rateUsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(rateUsIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Night mode chooses dark icons and colours and a black status bar; otherwise grey icons,
        // light colours and the light status-bar colour. Where a view is set twice, such as
        // toolbarTitle's text colour and toolbarLayout's background, the second call wins.
        nightMode = BrowserPrefs.getFlag("NIGHTMODE");
        if(nightMode) {
            // Black can also clear the system-bar-background flag; see setStatusBarColor.
            setStatusBarColor("#000000");
            try {
                com.bumptech.glide.Glide.with(this).load(R.drawable.ic_share_app).into(shareIcon);
                com.bumptech.glide.Glide.with(this).load(R.drawable.ic_rate_us).into(rateUsIcon);
                com.bumptech.glide.Glide.with(this).load(R.drawable.ic_contact).into(contactUsIcon);
                com.bumptech.glide.Glide.with(this).load(R.drawable.ic_feedback).into(feedbackIcon);
                com.bumptech.glide.Glide.with(this).load(R.drawable.ic_privacy_policy).into(privacyPolicyIcon);
                com.bumptech.glide.Glide.with(this).load(R.drawable.ic_whats_new).into(whatsNewIcon);
                com.bumptech.glide.Glide.with(this).load(R.drawable.ic_about_us).into(aboutUsIcon);
                com.bumptech.glide.Glide.with(this).load(R.drawable.ic_setting).into(settingsIcon);
                toolbarTitle.setTextColor(getResources().getColor(R.color.darktext));
                settingsTextView.setTextColor(getResources().getColor(R.color.darktext));
                shareAppTextView.setTextColor(getResources().getColor(R.color.darktext));
                rateUsTextView.setTextColor(getResources().getColor(R.color.darktext));
                contactUsTextView.setTextColor(getResources().getColor(R.color.darktext));
                removeAdsProTextView.setTextColor(getResources().getColor(R.color.darktext));
                feedbackTextView.setTextColor(getResources().getColor(R.color.darktext));
                privacyPolicyTextView.setTextColor(getResources().getColor(R.color.darktext));
                whatsNewTextView.setTextColor(getResources().getColor(R.color.darktext));
                aboutAppTextView.setTextColor(getResources().getColor(R.color.darktext));
                thirdTextView.setTextColor(getResources().getColor(R.color.darktext));
                toolbarTitle.setTextColor(getResources().getColor(R.color.darktoolbartoolbartext));
                allSitesCard.setCardBackgroundColor(getResources().getColor(R.color.darkcardbg));
                drawerLinearLayout.setBackgroundColor(getResources().getColor(R.color.darkbg));
                drawerTopLayout.setBackgroundColor(getResources().getColor(R.color.darktoolbar));
                toolbarLayout.setBackgroundColor(getResources().getColor(R.color.darkcardbg));
                drawerScrollView.setBackgroundColor(getResources().getColor(R.color.darkbg));
                toolbarLayout.setBackgroundColor(getResources().getColor(R.color.darktoolbar));
                scrollViewLayout.setBackgroundColor(getResources().getColor(R.color.darkbg));
                divider1.setBackgroundColor(getResources().getColor(R.color.darktext));
                divider2.setBackgroundColor(getResources().getColor(R.color.darktext));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            try {
                setStatusBarColor("#0714cc");
                com.bumptech.glide.Glide.with(this).load(R.drawable.ic_share_app_gray).into(shareIcon);
                com.bumptech.glide.Glide.with(this).load(R.drawable.ic_rate_us_gray).into(rateUsIcon);
                com.bumptech.glide.Glide.with(this).load(R.drawable.ic_contact_gray).into(contactUsIcon);
                com.bumptech.glide.Glide.with(this).load(R.drawable.ic_feedback_gray).into(feedbackIcon);
                com.bumptech.glide.Glide.with(this).load(R.drawable.ic_privacy_policy_gray).into(privacyPolicyIcon);
                com.bumptech.glide.Glide.with(this).load(R.drawable.ic_whats_new_gray).into(whatsNewIcon);
                com.bumptech.glide.Glide.with(this).load(R.drawable.ic_about_us_gray).into(aboutUsIcon);
                com.bumptech.glide.Glide.with(this).load(R.drawable.ic_setting_gray).into(settingsIcon);
                toolbarTitle.setTextColor(getResources().getColor(R.color.lighttext));
                settingsTextView.setTextColor(getResources().getColor(R.color.lighttext));
                shareAppTextView.setTextColor(getResources().getColor(R.color.lighttext));
                rateUsTextView.setTextColor(getResources().getColor(R.color.lighttext));
                contactUsTextView.setTextColor(getResources().getColor(R.color.lighttext));
                removeAdsProTextView.setTextColor(getResources().getColor(R.color.lighttext));
                feedbackTextView.setTextColor(getResources().getColor(R.color.lighttext));
                privacyPolicyTextView.setTextColor(getResources().getColor(R.color.lighttext));
                whatsNewTextView.setTextColor(getResources().getColor(R.color.lighttext));
                aboutAppTextView.setTextColor(getResources().getColor(R.color.lighttext));
                thirdTextView.setTextColor(getResources().getColor(R.color.lighttext));
                toolbarTitle.setTextColor(getResources().getColor(R.color.lighttoolbartoolbartext));
                allSitesCard.setCardBackgroundColor(getResources().getColor(R.color.lightcardbg));
                drawerLinearLayout.setBackgroundColor(getResources().getColor(R.color.lightbg));
                drawerScrollView.setBackgroundColor(getResources().getColor(R.color.lightbg));
                drawerTopLayout.setBackgroundColor(getResources().getColor(R.color.lighttoolbar));
                toolbarLayout.setBackgroundColor(getResources().getColor(R.color.lightcardbg));
                toolbarLayout.setBackgroundColor(getResources().getColor(R.color.lighttoolbar));
                scrollViewLayout.setBackgroundColor(getResources().getColor(R.color.lightbg));
                divider1.setBackgroundColor(getResources().getColor(R.color.lighttext));
                divider2.setBackgroundColor(getResources().getColor(R.color.lighttext));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Three most recently visited categories that are not hidden
        ArrayList<DBSocialMediaModel> recentList = new ArrayList<>();
        Cursor cursor = databaseHelper.getWritableDatabase()
                .rawQuery("SELECT  * FROM DigitalSevaTable ORDER BY date DESC LIMIT  0 , 3", null);
        if (cursor.moveToFirst()) {
            do {
                DBSocialMediaModel recentModel = new DBSocialMediaModel();
                recentModel.setId(Integer.parseInt(cursor.getString(0)));
                recentModel.setAppid(cursor.getString(1));
                recentModel.setCategory_name(cursor.getString(2));
                recentModel.setCategory_icon(cursor.getString(3));
                recentModel.setCounter(Integer.parseInt(cursor.getString(4)));
                recentModel.setMostcounter(Integer.parseInt(cursor.getString(5)));
                recentModel.setDatecounter(Long.parseLong(cursor.getString(6)));
                if (Long.parseLong(cursor.getString(6)) > 0L && !databaseHelper.isHidden(cursor.getString(2))) {
                    recentList.add(recentModel);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();



        // Opens settings and finishes this activity, so it leaves the back stack.
        settingsRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DrawerLayout drawerLayout = MainActivity.this.drawerLayout;
                if (drawerLayout != null) {
                    drawerLayout.closeDrawer(Gravity.LEFT);// 3 is start or left side
                }
                Intent settingIntent = new Intent(MainActivity.this, SettingsActivity.class);
                startActivity(settingIntent);
                finish();
            }
        });
        // Starts with the home bar shown and the search bar hidden, matching searchOpen=false.
        homeBarLayout.setVisibility(View.VISIBLE);
        searchBarLayout.setVisibility(View.GONE);

        // Shows the keyboard, focuses the search box and slides the search bar in; while
        // searchOpen is true, a repeat tap only refocuses the box.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    try {
                        // Failures in showing the keyboard are caught separately, so the search
                        // bar still opens.
                        View currentFocus = MainActivity.this.getCurrentFocus();
                        ((InputMethodManager) MainActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE))
                                .showSoftInput(currentFocus, InputMethodManager.SHOW_IMPLICIT);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    searchBox.requestFocus();
                    if (!searchOpen) {
                        Animation slideright = AnimationUtils.loadAnimation(MainActivity.this, R.anim.slide_left);
                        homeBarLayout.setVisibility(View.GONE);
                        searchBarLayout.setVisibility(View.VISIBLE);
                        searchBarLayout.startAnimation(slideright);
                        searchOpen=true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // Hides the keyboard, brings the home bar back, passes an empty string to the grid filter
        // and resets searchOpen.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    hideKeyboard(MainActivity.this);
                    Animation slideleft = AnimationUtils.loadAnimation(MainActivity.this, R.anim.slide_left);
                    homeBarLayout.setVisibility(View.VISIBLE);
                    homeBarLayout.startAnimation(slideleft);
                    categoryAdapter.filter("");
                    searchBarLayout.setVisibility(View.GONE);
                    searchOpen=false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });



        // Acts only on the keyboard's search action; returning false leaves the event to the
        // editor's default handling.
        searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId==EditorInfo.IME_ACTION_SEARCH) {
                    try {
                        hideKeyboard(MainActivity.this);
                        String searchedquery = searchBox.getText().toString();
                        // An empty or blank query is ignored.
                        if (searchedquery==null||searchedquery.trim().isEmpty())
                        {
                        }
                        else
                        {
                            // Only the flag is reset and both bars keep their visibility, so the
                            // next search-button tap replays the slide-in.
                            searchOpen = false;
                            try {
                                // UTF-8 is a charset every Java platform must support, so this
                                // catch is not reached in practice. Example: "cats & dogs" becomes
                                // "cats+%26+dogs".
                                encodedQuery = URLEncoder.encode(searchedquery, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // The stored prefix is used as it is, with the encoded query appended
                            // directly.
                            searchUri = Uri.parse(BrowserPrefs.getModel("DEFAULTBROWSURL").getLinkurl() + encodedQuery);
                            if (networkHelper.isConnected()) {
                                try {
                                    Intent browserActivity = new Intent(MainActivity.this, WebViewActivity.class);
                                    browserActivity.putExtra("loadurl",searchUri.toString());
                                    browserActivity.putExtra("googledsearch", 1);
                                    browserActivity.putExtra("searchedquery", encodedQuery + "");
                                    startActivity(browserActivity);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Offline, a no-internet task is posted to this thread's looper to
                                // run after 10 ms, and nothing is opened.
                                new Handler().postDelayed(new MainNoInternetDialog(MainActivity.this), 10);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                return false;
            }
        });
        // The voice-search button runs the same search steps through SearchSubmitListener.
        voiceSearchButton.setOnClickListener(new SearchSubmitListener(this));



        // Filters the grid after each edit; if no adapter exists yet, the call throws and the
        // catch swallows it.
        searchBox.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

                try {
                    String text = searchBox.getText().toString(); // text following textChange.
                    categoryAdapter.filter(text);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });
        // Found only here, after the listeners above that read it; setDrawerListener makes the
        // toggle follow drawer slides.
        drawerLayout = findViewById(R.id.drawer_layout);
        setupDrawerToggle();
        drawerLayout.setDrawerListener(drawerToggle);
        // Each tap builds and registers a new toggle before opening the drawer from the left.
        drawerOpenIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setupDrawerToggle();
                drawerLayout.setDrawerListener(drawerToggle);
                drawerLayout.openDrawer(Gravity.LEFT);
            }
        });
        // Two columns; taps reach CategoryItemClickListener through RecyclerClickDetector.
        gridLayoutManager = new GridLayoutManager(MainActivity.this,2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addOnItemTouchListener(new RecyclerClickDetector(MainActivity.this, recyclerView, new CategoryItemClickListener(this)));

        // The fetch is sent first but replies later, so the block below shows rows already stored
        // at once and the reply redraws the grid. With an empty table, the grid has no adapter
        // until the reply arrives.
        if(networkHelper.isConnected()) {
            try {
                String url = "https://catalog.example/api/main/sony_pal/service_json/main_category.json";
                fetchCategories(url);
                if (!databaseHelper.getAll().isEmpty()) {
                    if (BrowserPrefs.getPriority("ORDERBYONHOME").equalsIgnoreCase("Priority")) {
                        categoryList = (ArrayList<DBSocialMediaModel>) databaseHelper.getAll();
                    }
                    if (BrowserPrefs.getPriority("ORDERBYONHOME").equalsIgnoreCase("Name")) {
                        categoryList = (ArrayList<DBSocialMediaModel>) databaseHelper.getAllSortedByName();
                    }
                    if (BrowserPrefs.getPriority("ORDERBYONHOME").equalsIgnoreCase("Browsing History")) {
                        categoryList = (ArrayList<DBSocialMediaModel>) databaseHelper.getTopByCounter();
                    }
                    categoryAdapter = new AppsAdapter(this, categoryList);
                    recyclerView.setAdapter(categoryAdapter);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            // Offline, no stored rows are shown here; only the no-internet task is posted.
            new Handler().postDelayed(new MainNoInternetDialog(MainActivity.this), 10);
        }
        // Ad preloads run only when a controller exists and AdConfig reports a network.
        if (AdConfig.nativeAdController != null){
            if (AdConfig.isNetworkAvailable(this)) {
                AdConfig.nativeAdController.loadInterstitialAd();
                AdConfig.nativeAdController.loadRewardedAd();
                AdConfig.nativeAdController.loadFullscreenAd();
                AdConfig.nativeAdController.loadRewardedAdWithContext(this);
            }
        }
    }

    /**
     * Runs on every onResume and when request 5000 returns without RESULT_OK. The result is
     * handled by ResolutionListener.
     */
    public final void requestAdConsent() {
        // Requests update info from Play Core's AppUpdateManager asynchronously;
        // ResolutionListener receives it on the main thread. Only a success listener is attached.
        AppUpdateManager consentInformation = AppUpdateManagerFactory.create(this);
        Task<AppUpdateInfo> task = consentInformation.getAppUpdateInfo();
        ResolutionListener listener = new ResolutionListener(this, consentInformation);
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);

    }

    /**
     * Scans a fresh getAll for an exact, case-sensitive category_name match and stops at the first
     * hit; an empty table gives false. fetchCategories calls it once per element, so a reply of n
     * items reads the table n times.
     */
    public boolean isCategorySaved(DBSocialMediaModel model) {
        List<DBSocialMediaModel> userList = databaseHelper.getAll();
        Boolean isSaved = false;
        for (DBSocialMediaModel savedUser : userList) {
            if(savedUser.getCategory_name().equals(model.getCategory_name())) {
                Log.d("Check", "" + savedUser);
                isSaved = true;
                break;
            }
        }
        return isSaved;
    }

    /**
     * Static so helper listeners can call it with any activity. It uses the focused view's window
     * token, or a new detached View's when nothing has focus, and any exception is printed and
     * ignored.
     */
    public static void hideKeyboard(Activity act) {
        try {
            InputMethodManager inputManager = (InputMethodManager) act
                    .getSystemService(Context.INPUT_METHOD_SERVICE);

            View v = act.getCurrentFocus();

            if (v == null) v = new View(act);

            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * "recent" and "mostseen" both open ListDetilasActivity with id "0"; "listDetails" passes the
     * appid at selectedPosition; "setting" and "history" open their screens and finish this one.
     * Any other value does nothing, and a null target throws NullPointerException from the switch.
     */
    public void openTargetScreen(String target) {
        Intent intent;
        switch (target) {
            case "recent":
            case "mostseen":
                Intent intent1 = new Intent(MainActivity.this, ListDetilasActivity.class);
                intent1.putExtra("id","0");
                startActivity(intent1);
                break;

            case "listDetails":
                Intent intent3 = new Intent(MainActivity.this, ListDetilasActivity.class);
                // Requires categoryList to still hold the tapped position; an index past its end
                // throws IndexOutOfBoundsException.
                intent3.putExtra("id",categoryList.get(selectedPosition).getAppid());
                startActivity(intent3);
                break;
            case "setting":
                intent = new Intent(MainActivity.this, SettingsActivity.class);
                startActivity(intent);
                finish();
                break;
            case "history":
                intent = new Intent(MainActivity.this, DateWiseHistoryActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }
    /**
     * Parses a colour string and sets the status bar to it. Example: "#000000" parses to
     * Color.BLACK, so if the navigation bar is also black the system-bar-background flag is
     * cleared; any other colour, or a non-black navigation bar, adds the flag. An unparsable
     * string throws inside the try, is printed, and changes nothing.
     */
    public void setStatusBarColor(String colorHexCode) {
        try {
            int color = Color.parseColor(colorHexCode);
            Window window = this.getWindow();
            if (color == Color.BLACK && window.getNavigationBarColor() == Color.BLACK) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }else {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            window.setStatusBarColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A drop is re-checked with AdConfig.isNetworkAvailable before the dialog shows. A restore dismisses it
     * only if it is showing.
     */
    @Override
    public void onNetworkChanged(boolean isConnected) {
        if (isConnected) {
            if (noInternetDialog != null && noInternetDialog.isShowing()){
                noInternetDialog.dismiss();
            }
        } else if (!AdConfig.isNetworkAvailable(this)) {
            if (noInternetDialog != null) {
                noInternetDialog.show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code CategoryItemClickListener uses. Without a result or a data URI,
        // the target saved before launch (resultWhere) is used; otherwise the "where" extra.
        if (requestCode == 1000) {
            openTargetScreen(data == null || data.getData() == null ? resultWhere : data.getStringExtra("where"));
        }
        if (requestCode == 5000 && resultCode != Activity.RESULT_OK) {
            requestAdConsent();
        }
    }
    /**
     * super is not called, so Back never finishes this screen directly; it opens
     * ExitDialogActivity instead.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, ExitDialogActivity.class));
    }
    /**
     * Dismisses the dialog so its window does not outlive the activity, then unregisters so the
     * singleton monitor stops calling this destroyed instance.
     */
    @Override
    public void onDestroy() {
        if (noInternetDialog != null && noInternetDialog.isShowing()){
            noInternetDialog.dismiss();
        }
        adManager.removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        requestAdConsent();
    }
}
