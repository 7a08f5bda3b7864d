/*
 * Sends every failed splash config request, whatever the VolleyError, to activity.setupAds(), the
 * same fallback used for an empty config.
 */
package app.listeners;

import com.garverel.sonypaltips.Activities.SplashActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SplashErrorListener implements Response.ErrorListener {
    public final SplashActivity activity;

    public SplashErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.setupAds();
    }
}
