/*
 * Receives the MoPub SDK's initialization-finished callback and only writes a debug log entry
 * tagged "LOG".
 */
package app.ads;

import android.util.Log;

import com.mopub.common.SdkInitializationListener;

public class SdkInitLogger implements SdkInitializationListener {
    @Override
    public void onInitializationFinished() {
        Log.d("LOG", "onInitializationFinished");
    }
}
