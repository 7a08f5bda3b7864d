// Stand-in for the Volley copy bundled in the MoPub SDK (not served by any registry reached here).
package com.mopub.volley;

import java.util.concurrent.BlockingQueue;

/** Hands requests that the cache cannot answer to the network queue. */
public class CacheDispatcher {
    public final BlockingQueue<Request> networkQueue;

    /**
     * Only holds the queue and never dispatches anything.
     */
    public CacheDispatcher(BlockingQueue<Request> networkQueue) {
        this.networkQueue = networkQueue;
    }
}
