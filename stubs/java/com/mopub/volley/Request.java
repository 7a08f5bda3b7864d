// Stand-in for the Volley copy bundled in the MoPub SDK (not served by any registry reached here).
package com.mopub.volley;

/** A request the dispatchers pass between their queues. */
public class Request<T> {
}
