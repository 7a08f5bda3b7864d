/*
 * Broadcast receiver that, on each broadcast, looks up the active network through
 * ConnectivityManager. It reports true to its weakly held listener only when a network exists and
 * is both available and connected. The listener field must be set before the first broadcast
 * arrives, and once that reference is cleared the receiver does nothing.
 */
package app.network.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.lang.ref.WeakReference;

public class ConnectivityReceiver extends BroadcastReceiver {

    public WeakReference<ConnectivityListener> listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityListener l = listener.get();
        if (l == null) return;

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();

        boolean connected = info != null && info.isAvailable() && info.isConnected();
        l.onConnectivityChanged(connected);
    }

    public interface ConnectivityListener {
        public void onConnectivityChanged(boolean connected);
    }
}
