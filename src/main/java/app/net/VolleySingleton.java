package app.net;

import android.content.Context;

import c.b.b.o;

/**
 * Holds the shared request queue.
 */
public class VolleySingleton {

    public static VolleySingleton instance;
    public static Context appContext;
    public o requestQueue;

    /**
     * Each construction overwrites the shared appContext, and the queue is built from the
     * application context.
     */
    public VolleySingleton(Context context) {
        appContext = context;
        if (requestQueue == null) {
            requestQueue = b.x.a_2.C(context.getApplicationContext());
        }
        requestQueue = requestQueue;
    }
}
