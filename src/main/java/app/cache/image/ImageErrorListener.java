/*
 * Volley error listener tied to one key of an ImageLoader. It removes that key's batched in-flight
 * request, stores the error on it and hands it to batchResponse for delivery. If the key is no
 * longer in flight, the error is dropped.
 */
package app.cache.image;

import com.mopub.volley.Response;
import com.mopub.volley.VolleyError;
import com.mopub.volley.toolbox.ImageLoader;

/**
 * Hands a load error to the waiting in-flight request.
 */
public class ImageErrorListener implements Response.ErrorListener {
    public final ImageLoader loader;
    public final String key;

    public ImageErrorListener(ImageLoader loader, String key) {
        this.loader = loader;
        this.key = key;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ImageLoader.BatchedImageRequest container = this.loader.inFlightRequests.remove(this.key);
        if (container != null) {
            container.setError(error);
            this.loader.batchResponse(this.key, container);
        }
    }
}
