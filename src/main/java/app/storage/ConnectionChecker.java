/*
 * Answers whether a usable network is up by asking the system ConnectivityManager for the active
 * network on every isConnected call.
 */
package app.storage;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Tells whether the device has a connected network right now. */
public class ConnectionChecker {
    private final Context context;

    public ConnectionChecker(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null and so false; otherwise the network must be both available
        // and connected.
        return info != null && info.isAvailable() && info.isConnected();
    }
}
