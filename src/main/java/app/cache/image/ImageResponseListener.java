/*
 * Volley success listener tied to one key of an ImageLoader. It first puts the bitmap into the
 * loader's cache, then removes that key's batched in-flight request, sets its bitmap and hands it
 * to batchResponse. The cache write happens even when no request is still waiting.
 */
package app.cache.image;

import android.graphics.Bitmap;

import com.mopub.volley.Response;
import com.mopub.volley.toolbox.ImageLoader;

/**
 * Caches a loaded bitmap and hands it to the waiting in-flight request.
 */
public class ImageResponseListener implements Response.Listener<Bitmap> {
    public final ImageLoader loader;
    public final String key;

    public ImageResponseListener(ImageLoader loader, String key) {
        this.loader = loader;
        this.key = key;
    }

    @Override
    public void onResponse(Bitmap response) {
        this.loader.cache.putBitmap(this.key, response);
        ImageLoader.BatchedImageRequest container = this.loader.inFlightRequests.remove(this.key);
        if (container != null) {
            container.responseBitmap = response;
            this.loader.batchResponse(this.key, container);
        }
    }
}
