/*
 * Records itself in a static for access anywhere in the process, starts NetworkMonitor, and
 * creates the Volley queue on the first request.
 */
package com.garverel.sonypaltips.Utilities;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import app.network.monitor.NetworkMonitor;

/**
 * The application: keeps the shared Volley queue and starts the network monitor.
 */
public class AppController extends Application {
    private static AppController instance;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before NetworkMonitor.init, so getInstance is non-null from here on; before onCreate
        // runs it returns null.
        instance = this;
        NetworkMonitor.init(this);
    }

    public static AppController getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        if (requestQueue == null) {
            // Created on the first request with the application context, then reused for every
            // later one.
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(request);
    }
}
