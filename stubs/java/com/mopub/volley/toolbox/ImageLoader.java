// Stand-in for the Volley copy bundled in the MoPub SDK (not served by any registry reached here).
package com.mopub.volley.toolbox;

import android.graphics.Bitmap;

import com.mopub.volley.Response;
import com.mopub.volley.VolleyError;

import java.util.HashMap;

/** Loads images once per key: requests waiting on a key get its bitmap or error together. */
public class ImageLoader {
    public final ImageCache cache;
    public final HashMap<String, BatchedImageRequest> inFlightRequests = new HashMap<>();

    public ImageLoader(ImageCache cache) {
        this.cache = cache;
    }

    /** Hands the finished request's bitmap or error to the listener waiting on it. */
    public void batchResponse(String cacheKey, BatchedImageRequest request) {
        if (request.error != null) {
            request.errorListener.onErrorResponse(request.error);
        } else {
            request.listener.onResponse(request.responseBitmap);
        }
    }

    public interface ImageCache {
        void putBitmap(String url, Bitmap bitmap);
    }

    public static class BatchedImageRequest {
        public final Response.Listener<Bitmap> listener;
        public final Response.ErrorListener errorListener;
        public Bitmap responseBitmap;
        public VolleyError error;

        public BatchedImageRequest(Response.Listener<Bitmap> listener, Response.ErrorListener errorListener) {
            this.listener = listener;
            this.errorListener = errorListener;
        }

        public void setError(VolleyError error) {
            this.error = error;
        }
    }
}
