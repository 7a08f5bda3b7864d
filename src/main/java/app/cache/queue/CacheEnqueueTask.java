package app.cache.queue;

import com.mopub.volley.CacheDispatcher;
import com.mopub.volley.Request;

/**
 * Puts a request back on the dispatcher's queue, restoring the interrupt flag if interrupted.
 */
public class CacheEnqueueTask implements Runnable {

    /**
     * Carries one request back to the dispatcher; the task does nothing else.
     */
    public final CacheDispatcher dispatcher;
    public final Request request;

    public CacheEnqueueTask(CacheDispatcher dispatcher, Request request) {
        this.dispatcher = dispatcher;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            dispatcher.networkQueue.put(this.request);
        } catch (InterruptedException e) {
            // The request is not queued, and interrupt status is restored so the thread's owner
            // still sees it.
            Thread.currentThread().interrupt();
        }
    }
}
