package app.ads2;

import c.g.b.b.a.r;

/**
 * The manager passed in is not kept, and a() is empty, so running this task has no effect.
 */
public class AdTaskC extends r.a_2 {
    public AdTaskC(NativeAdManager ths) {
    }

    @Override
    public void a() {

    }
}
