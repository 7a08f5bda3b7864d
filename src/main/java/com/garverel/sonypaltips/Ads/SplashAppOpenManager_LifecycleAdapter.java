/*
 * Forwards process lifecycle events to a SplashAppOpenManager. Only ON_START leads to a call, to
 * its onStart, and a MethodCallsLogger, when one is passed, must approve that call before it is
 * made.
 */
package com.garverel.sonypaltips.Ads;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class SplashAppOpenManager_LifecycleAdapter implements GeneratedAdapter {

    public final SplashAppOpenManager target;

    public SplashAppOpenManager_LifecycleAdapter(SplashAppOpenManager target) {
        this.target = target;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Any-event dispatches are dropped, since onStart is bound to ON_START only.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                target.onStart();
            }
            return;
        }
    }
}
