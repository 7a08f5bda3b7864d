// Stand-in for the Volley copy bundled in the MoPub SDK (not served by any registry reached here).
package com.mopub.volley;

/**
 * Holds only the two listener interfaces.
 */
public class Response<T> {
    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
