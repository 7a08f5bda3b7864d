// Stand-in for the Volley copy bundled in the MoPub SDK (not served by any registry reached here).
package com.mopub.volley;

public class VolleyError extends Exception {
    public VolleyError(String message) {
        super(message);
    }
}
