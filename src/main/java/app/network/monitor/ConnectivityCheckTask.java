/*
 * Opens a TCP connection to HOST on port 443 on a worker thread and passes whether it succeeded to
 * the callback on the main thread. A connected network alone is not enough for true.
 */
package app.network.monitor;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Checks off the main thread that the app's server can really be reached, then reports the result
 * on the main thread.
 */
public class ConnectivityCheckTask extends AsyncTask<Void, Void, Boolean> {
    public static final String HOST = "config.example";
    public static final int TIMEOUT_MS = 1500;

    private final Callback<Boolean> callback;

    public ConnectivityCheckTask(Callback<Boolean> callback) {
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try (Socket socket = new Socket()) {
            // connect waits at most TIMEOUT_MS, so an unreachable host answers false after about
            // 1.5 s instead of hanging.
            socket.connect(new InetSocketAddress(HOST, 443), TIMEOUT_MS);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean reachable) {
        callback.onResult(reachable);
    }
}
