/*
 * Screen that fetches one category's entries as JSON through Volley and lists them in a vertical
 * RecyclerView, alongside banner images, NativeAdManager containers and a light or night theme
 * chosen by a stored flag. onCreate wires the views, joins the shared NetworkMonitor and starts
 * the fetch only when ConnectionChecker reports a connection. onDestroy leaves the monitor again.
 * Connectivity reports show or dismiss a non-cancelable no-internet dialog. A result for request
 * code 1000 is routed through handleAction, which can open WebViewActivity.
 */
package com.garverel.sonypaltips.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;

import app.network.monitor.NetworkListener;
import app.network.monitor.NetworkMonitor;
import app.adapters.CategoryAdapter;
import app.ads.NativeAdManager;
import app.connectivity.ConnectivityAware;
import app.listeners.DialogDismissListener;
import app.listeners.JsonErrorToast;
import app.listeners.RetryClickListener;
import app.storage.AdConfig;
import app.storage.BrowserPrefs;
import app.storage.ConnectionChecker;

import com.facebook.ads.NativeAdLayout;
import com.garverel.sonypaltips.Models.CategoryDataLinkModel;
import com.garverel.sonypaltips.R;
import com.garverel.sonypaltips.Utilities.AppController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListDetilasActivity extends AppCompatActivity implements ConnectivityAware, NetworkListener {
    /**
     * This screen's own list; each adapter of this screen is handed this same list.
     */
    public ArrayList<CategoryDataLinkModel> categories = new ArrayList<>();
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public CategoryAdapter adapter;
    public ConnectionChecker connectionChecker;
    public TextView emptyText;
    /**
     * Sent as the "loadurl" extra when handleAction receives "start".
     */
    public String loadUrl;
    public BrowserPrefs themePrefs;
    /**
     * Read from the "NIGHTMODE" flag in onCreate; it decides whether applyNightTheme or
     * applyLightTheme runs.
     */
    public Boolean nightMode;
    public RelativeLayout toolbar;
    public ImageView backButton;
    public TextView toolbarTitle;
    public ImageView bannerTop;
    public ImageView bannerBottom;
    public RelativeLayout topLayout;
    public NativeAdLayout nativeAdContainer;
    public LinearLayout gadContainer;
    public NetworkMonitor networkMonitor;
    public Dialog noInternetDialog;
    /**
     * The "id" intent extra. It is concatenated into the category JSON path, so a missing extra
     * becomes the text "null" there.
     */
    public String categoryId;
    public String pendingWhere = " ";

    /**
     * Builds a GET StringRequest for url and queues it on AppController's request queue. A
     * successful response replaces the list contents and installs a new adapter, and an error only
     * reveals the empty text.
     */
    public final void loadCategories(String url) {
        Request<String> request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("RESPONSE",response);
                try {
                    // Clearing first means a parse failure part-way through leaves only the
                    // entries read before it in the list.
                    categories.clear();
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing "data" array, or a missing key in any item, throws JSONException
                    // and jumps to the catch, so the visibility changes and the adapter step below
                    // are skipped.
                    JSONArray dataArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject categoryObject = dataArray.getJSONObject(i);

                        String id = categoryObject.getString("id");
                        String category_name = categoryObject.getString("category_name");
                        String category_link = categoryObject.getString("category_link");
                        String main_category_id = categoryObject.getString("main_category_id");
                        String is_active = categoryObject.getString("is_active");

                        CategoryDataLinkModel bullet = new CategoryDataLinkModel();

                        bullet.setId(id);
                        bullet.setCategory_name(category_name);
                        bullet.setCategory_link(category_link);
                        bullet.setMain_category_id(main_category_id);

                        categories.add(bullet);

                    }

                    // An empty "data" array is not an error; it reaches this branch with size 0.
                    if (categories.size() == 0) {
                        emptyText.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        emptyText.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    // A new adapter is created and set on every successful response instead of
                    // reusing the previous one.
                    adapter = new CategoryAdapter(ListDetilasActivity.this, categories,ListDetilasActivity.this);
                    recyclerView.setAdapter(adapter);

                } catch (JSONException e) {
                    Log.e("tagg", "Json parsing error: " + e.getMessage());
                    // JSON errors are logged and shown to the user; network errors below are logged
                    // and show the empty text.
                    runOnUiThread(new JsonErrorToast(ListDetilasActivity.this, e));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("tagg", "Error: " + error.getMessage());
                // Recycler visibility is left as it was, unlike the empty-array case above.
                emptyText.setVisibility(View.VISIBLE);

            }
        });
        // First timeout 5000 ms, one retry, multiplier 1. Volley adds timeout times multiplier on
        // each retry, so the retry waits 10000 ms, about 15 s in all before the error listener
        // runs.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1f));
        AppController.getInstance().addToRequestQueue(request);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        AdConfig.prepareActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_detilas);
        // displayMode is a static field, so this default stays in place for any later reader of
        // AdConfig.displayMode.
        if(AdConfig.displayMode==null||AdConfig.displayMode.equals("")){
            AdConfig.displayMode = "1";
        }
        topLayout = findViewById(R.id.layout_top);
        nativeAdContainer = findViewById(R.id.native_fad_container);
        gadContainer = findViewById(R.id.native_gad_container);
        NativeAdManager adManager = new NativeAdManager(this);
        // When offline at creation, the top layout is hidden instead and NativeAdManager is not
        // asked to show anything.
        if (AdConfig.isNetworkAvailable(this)) {
            adManager.showAlternateNative(nativeAdContainer, gadContainer);
        } else {
            topLayout.setVisibility(View.GONE);
        }
        // getInstance throws IllegalStateException unless NetworkMonitor.init has already run.
        networkMonitor = NetworkMonitor.getInstance();
        // If other listeners already exist, addListener immediately notifies every listener, this
        // one included, with the monitor's last state. That happens before the dialog below is
        // created.
        networkMonitor.addListener(this);
        // Do your work and release this listener when done to avoid leaks.
        noInternetDialog = new Dialog(this);
        noInternetDialog.setContentView(R.layout.dialog_nointernet);
        // Back presses and outside taps cannot close it, so it closes only from code such as
        // onNetworkChanged(true) or onDestroy.
        noInternetDialog.setCancelable(false);
        WindowManager.LayoutParams lp = noInternetDialog.getWindow().getAttributes();
        lp.dimAmount = 0.7f; // Dim level. 0.0 - no dim, 1.0 - completely opaque
        noInternetDialog.getWindow().setAttributes(lp);
        noInternetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button btnCancel = noInternetDialog.findViewById(R.id.btn_cancel);
        Button btnRetry = noInternetDialog.findViewById(R.id.btn_retry);
        btnCancel.setOnClickListener(new DialogDismissListener(this));
        btnRetry.setOnClickListener(new RetryClickListener(this));
        categoryId = getIntent().getStringExtra("id");
        themePrefs = new BrowserPrefs(this);
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbartitle);
        toolbarTitle.setTypeface(SplashActivity.ralewayFont);
        backButton = findViewById(R.id.img_back);
        recyclerView = findViewById(R.id.recyclerview);
        bannerTop = findViewById(R.id.image1);
        bannerBottom = findViewById(R.id.image2);
        // String.matches("") is true only for the empty string, so any non-null, non-empty banner
        // URL loads into both images with the banner drawable as placeholder; otherwise both are
        // hidden.
        if (AdConfig.bannerUrl != null && !AdConfig.bannerUrl.matches("")) {
            com.bumptech.glide.Glide.with(this).load(AdConfig.bannerUrl).placeholder(R.drawable.banner).centerCrop().into(bannerTop);
            com.bumptech.glide.Glide.with(this).load(AdConfig.bannerUrl).placeholder(R.drawable.banner).centerCrop().into(bannerBottom);
        } else {
            bannerTop.setVisibility(View.GONE);
            bannerBottom.setVisibility(View.GONE);
        }
        // Both banners share the same click action.
        bannerTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdConfig.openBannerLink(ListDetilasActivity.this);
            }
        });
        bannerBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdConfig.openBannerLink(ListDetilasActivity.this);
            }
        });
        emptyText = findViewById(R.id.txt_no);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The theme is applied only after toolbar, title and recyclerView are found above. Both
        // theme methods color those views, and a NullPointerException inside their try blocks
        // would be swallowed and skip the styling.
        nightMode = BrowserPrefs.getFlag("NIGHTMODE");
        if (nightMode) {
            applyNightTheme();
        } else {
            applyLightTheme();
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ListDetilasActivity.hideKeyboard(ListDetilasActivity.this);
                toolbarTitle.setVisibility(View.VISIBLE);
                onBackPressed();
            }
        });

        connectionChecker = new ConnectionChecker(this);
        // This is the only fetch in the activity. onNetworkChanged(true) just dismisses the dialog
        // and does not call loadCategories.
        if (connectionChecker.isConnected()) {
            try {
                String url = "https://content.example/api/main/sony_pal/service_json/category/" + categoryId + ".json";
                loadCategories(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs only when a loader exists and the device is online. The fullscreen, interstitial,
        // rewarded and context loads run in that order.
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
     * Static helper usable from any activity. Every exception is printed and swallowed, so a
     * failure only leaves the keyboard as it was.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            //Find the currently focused view, so we can grab the correct window token from it.
            View view = activity.getCurrentFocus();
            //If no view currently has focus, create a new one, just so we can grab a window token from it
            if (view == null) {
                view = new View(activity);
            }
            // Flag 0 passes no hide options.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only "start" has a case; any other action, including the single-space pendingWhere default,
     * does nothing. The URL sent is whatever loadUrl holds at call time.
     */
    public void handleAction(String action) {
        switch (action) {
            case "start":
                Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                intent.putExtra("loadurl", loadUrl);
                startActivity(intent);
                break;
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException for an unparseable string. That is caught
     * and printed before the window is touched.
     */
    public void applyStatusBarColor(String colour) {
        try {
            Window window = this.getWindow();
            int color = Color.parseColor(colour);
            boolean dark = false;
            if (color == Color.BLACK) {
                if (window.getNavigationBarColor() == Color.BLACK) {
                    dark = true;
                }
            }

            // For example, "#000000" with a navigation bar already black clears the flag, while
            // "#0714cc", or black with any other navigation colour, adds it.
            if (dark) {
                // The flag is cleared only in the all-black case.
                window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            window.setStatusBarColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkChanged(boolean connected) {
        // Dismisses only when the dialog is showing, so repeated true reports do nothing.
        if (connected) {
            if (noInternetDialog != null && noInternetDialog.isShowing()) {
                noInternetDialog.dismiss();
            }
        } else {
            // The dialog is shown only if AdConfig.isNetworkAvailable also reports offline, so both checks
            // must agree.
            if (!AdConfig.isNetworkAvailable(this)) {
                // This null check covers the notification addListener can send from onCreate
                // before the dialog has been created.
                if (noInternetDialog != null) {
                    noInternetDialog.show();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes only go through super.
        if (requestCode == 1000) {
            String value;
            if (data == null || data.getData() == null) {
                // Without a result or a data URI, pendingWhere is used. It starts as a single
                // space, which matches no action.
                value=pendingWhere;
            } else {
                // The "where" extra is read only when the result also carries a data URI; a result
                // with extras but no URI falls back to pendingWhere.
                value=data.getStringExtra("where");
            }
            handleAction(value);
        }
    }

    @Override
    public void onDestroy() {
        // Dismiss dialog if showing to avoid window leak
        if (noInternetDialog != null && noInternetDialog.isShowing()) {
            noInternetDialog.dismiss();
        }
        // When no listeners remain, removeListener makes the monitor release its broadcast
        // receiver.
        networkMonitor.removeListener(this);

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();


    }

    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * Sets a black status bar plus the dark toolbar, title and list colours from resources. Any
     * failure is printed and skips the remaining steps.
     */
    public final void applyNightTheme() {
        try {
            applyStatusBarColor("#000000");
            toolbarTitle.setTextColor(getResources().getColor(R.color.darktoolbartoolbartext));
            toolbar.setBackgroundColor(getResources().getColor(R.color.darktoolbar));
            recyclerView.setBackgroundColor(getResources().getColor(R.color.darkbg));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as applyNightTheme with "#0714cc" and the light colour resources. That colour is
     * not black, so the system-bar flag is always added.
     */
    public final void applyLightTheme() {
        try {
            applyStatusBarColor("#0714cc");
            toolbarTitle.setTextColor(getResources().getColor(R.color.lighttoolbartoolbartext));
            toolbar.setBackgroundColor(getResources().getColor(R.color.lighttoolbar));
            recyclerView.setBackgroundColor(getResources().getColor(R.color.lightbg));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
