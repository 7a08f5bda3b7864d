/*
 * Fetches a JSON document by Volley GET through the shared VolleySingleton queue. When
 * request_mode is 3, it parses the document's "data" array into InterAdsModel entries in
 * AdConfig.adsList and then sets up the market screen. Entries from index 4 on are copied into the
 * activity's grid list, while the banner fragments read indices 0 to 3 of adsList directly. The
 * callback argument must be the MarketActivity itself, because it is cast to that type.
 */
package app.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;


import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import app.storage.AdConfig;
import app.ixnolix.InterAdsAdapter;
import app.ixnolix.FeaturedPagerAdapter;

import com.garverel.sonypaltips.Models.InterAdsModel;
import com.garverel.sonypaltips.R;
import com.garverel.sonypaltips.market.MarketActivity;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the app list JSON and fills the market screen with it.
 */
public class AppDataLoader {

    /**
     * A null context makes loadAppList log a message and send nothing.
     */
    public Context context;

    public AppDataLoader(Context context) {
        this.context = context;
        ProgressDialog progressDialog = new ProgressDialog(context);
    }

    /**
     * @param appListCallback the market screen that receives the loaded list
     */
    public void loadAppList(final String DB_URL, final AppListCallback appListCallback, final int request_mode) {
        if (context != null) {
            String JSON_URL = DB_URL;
            StringRequest stringRequest = new StringRequest(Request.Method.GET, JSON_URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String responseString) {
                    // Any AppListCallback that is not a MarketActivity throws ClassCastException
                    // here, and a null callback fails at the requireNonNull on the next line.
                    MarketActivity activity = (MarketActivity) appListCallback;
                    Objects.requireNonNull(activity);
                    // A null response, or any other request_mode, leaves both lists and the screen
                    // untouched.
                    if (responseString != null && request_mode == 3) {
                        // The grid below reads adsList by the same index as the JSON array, so
                        // adsList is emptied before the load.
                        activity.appList.clear();
                        AdConfig.adsList.clear();
                        try {
                            // Each element must have all six string keys. A missing key throws
                            // JSONException and stops the loop, so the entries added so far stay
                            // in adsList, and the grid and pager are not set up.
                            JSONArray jsonArray = new JSONObject(responseString.toString()).getJSONArray("data");
                            for (int index = 0; index < jsonArray.length(); index++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(index);
                                String id = jsonObject.getString("id");
                                String appName = jsonObject.getString("app_name");
                                String appImg = jsonObject.getString("app_img");
                                String imgLogoUrl = jsonObject.getString("img_logo_url");
                                String appLink = jsonObject.getString("app_link");
                                String appDesc = jsonObject.getString("app_desc");
                                InterAdsModel model = new InterAdsModel();
                                model.setInterAdsModel(id, appName, appImg, imgLogoUrl, appLink, appDesc);
                                AdConfig.adsList.add(model);
                            }
                            // The first four entries feed the top banner pages, the rest go to the grid
                            for (int index = 4; index < jsonArray.length(); index++) {
                                activity.appList.add(AdConfig.adsList.get(index));
                            }
                            // The grid has three columns.
                            activity.recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
                            activity.recyclerView.setAdapter(new InterAdsAdapter(activity, activity.appList));
                            activity.viewPager.startAutoScroll();
                            // The pager auto-scrolls every 2000 ms, does not wrap after the last
                            // page, and stops scrolling when touched.
                            activity.viewPager.setInterval(2000L);
                            activity.viewPager.setCycle(false);
                            activity.viewPager.setStopScrollWhenTouch(true);
                            activity.viewPager.setAdapter(new FeaturedPagerAdapter(activity.getSupportFragmentManager()));
                            ((DotsIndicator) activity.findViewById(R.id.dots_indicator)).setViewPager(activity.viewPager);
                        } catch (JSONException e) {
                            // A parse failure is only printed, and the lists keep whatever was
                            // loaded before the failure.
                            e.printStackTrace();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failed request leaves the lists and the screen unchanged.
                    error.getMessage();
                    Objects.requireNonNull((MarketActivity) appListCallback);
                }
            });
            VolleySingleton volleySingleton;
            // Locking on the class means concurrent first calls create a single instance.
            synchronized (VolleySingleton.class) {
                if (VolleySingleton.instance == null) {
                    VolleySingleton.instance = new VolleySingleton(context);
                }
                volleySingleton = VolleySingleton.instance;
            }
            // The constructor always builds a queue, so this branch runs only if requestQueue was
            // later set back to null. It rebuilds the queue from the stored context's application
            // context.
            if (volleySingleton.requestQueue == null) {
                volleySingleton.requestQueue = Volley.newRequestQueue(VolleySingleton.appContext.getApplicationContext());
            }
            volleySingleton.requestQueue.add(stringRequest);

        } else {
            // Without a context, no request is sent and the callback is never reached.
            Log.d(AppDataLoader.class.getSimpleName(), "Something went wrong!");
        }
    }
}
