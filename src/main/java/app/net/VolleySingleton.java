/*
 * Keeps one shared Volley request queue, and the context it was built from, in public fields.
 * AppDataLoader creates the single instance on first use and adds requests to its queue.
 */
package app.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the shared request queue.
 */
public class VolleySingleton {

    public static VolleySingleton instance;
    public static Context appContext;
    public RequestQueue requestQueue;

    public VolleySingleton(Context context) {
        // appContext is static, so each construction replaces it for all users.
        appContext = context;
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
    }
}
