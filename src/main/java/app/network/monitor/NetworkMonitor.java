package app.network.monitor;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Passes connectivity changes to weakly held listeners and keeps the broadcast receiver registered
 * while listeners exist. Fields are not synchronized.
 */
public final class NetworkMonitor implements ConnectivityReceiver.ConnectivityListener {

    public WeakReference<Context> appContext;
    public boolean receiverRegistered = false;
    public ConnectivityReceiver receiver;

    public boolean connected = false;
    public boolean initialized = false;

    public Callback<Boolean> pendingCheck;

    public List<WeakReference<NetworkListener>> listeners;

    public static final Object lock = new Object();
    public static volatile NetworkMonitor instance;

    public NetworkMonitor(Context context) {

        // Keep only application context to avoid Activity leaks
        Context applicationContext = context.getApplicationContext();
        this.appContext = new WeakReference<>(applicationContext);
        this.listeners = new ArrayList<>();

    }

    /**
     * Creates the one instance; the application calls it once at start.
     */
    public static NetworkMonitor init(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new NetworkMonitor(context);
            }
        }
        return instance;
    }

    /**
     * Returns the existing instance; throws if it has not been set.
     *
     * @return the NetworkMonitor instance.
     */
    public static NetworkMonitor getInstance() {
        // Never creates an instance; it throws until instance has been set.
        if (instance == null) {
            throw new IllegalStateException("call init(Context) in your application class before calling getInstance()");
        }

        return instance;
    }

    public void addListener(NetworkListener listener) {
        // Keep a WeakReference to avoid memory leaks
        this.listeners.add(new WeakReference<>(listener));

        // Size counts cleared references too, so the receiver is registered only when the list
        // grows from empty to one entry.
        if (this.listeners.size() == 1) {
            Context ctx = this.appContext.get();

            // Register receiver when the first listener is added
            if (ctx != null && !this.receiverRegistered) {
                this.receiver = new ConnectivityReceiver();
                this.receiver.listener = new WeakReference<>(this);
                ctx.registerReceiver(this.receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                this.receiverRegistered = true;
            }

            // This is reset so the first result after registration is delivered even if it equals
            // connected.
            this.initialized = false;
        } else {
            // Every listener, not only the new one, is re-sent the cached state, even before any
            // result has arrived.
            this.notifyListeners(this.connected);
        }
    }

    /**
     * Handle connectivity changes. When a network is reported, a background task checks
     * the connection before listeners are notified.
     *
     * @param isConnected true if system reports a network is present, false if not.
     */
    @Override
    public void onConnectivityChanged(boolean isConnected) {
        if (isConnected) {
            // Replacing pendingCheck does not stop an earlier task, because each task reports
            // through the callback it was given.
            this.pendingCheck = new Callback<Boolean>() {
                @Override
                public void onResult(Boolean result) {
                    pendingCheck = null;
                    // Listeners are notified on the first result or when the state flips; repeated
                    // equal results are dropped.
                    if (!initialized || connected != result) {
                        notifyListeners(result);
                        initialized = true;
                    }
                }
            };

            ConnectivityCheckTask task = new ConnectivityCheckTask(this.pendingCheck);
            task.execute();
        } else {
            // The same rule applies to the disconnected case: notify on the first report or on a
            // change from connected.
            if (!this.initialized || this.connected) {
                this.notifyListeners(false);
                this.initialized = true;
            }
        }
    }

    /**
     * Notify all registered weak listeners and clean stale references.
     *
     * @param isConnected current connectivity state.
     */
    public final void notifyListeners(boolean isConnected) {
        // Recorded even when no listeners exist, so addListener can replay it later.
        this.connected = isConnected;
        if (this.listeners == null) {
            return;
        }

        Iterator<WeakReference<NetworkListener>> iterator = this.listeners.iterator();
        while(iterator.hasNext()) {
            WeakReference<NetworkListener> ref = iterator.next();
            NetworkListener l = ref == null ? null : ref.get();
            if (l == null) {
                // Cleared references are pruned during the same pass that notifies.
                iterator.remove();
            } else {
                l.onNetworkChanged(isConnected);
            }
        }

        // Release receiver when no listeners remain
        if (this.listeners.size() == 0) {
            this.releaseReceiver();
        }
    }

    /**
     * Remove a previously added listener. If no listeners remain, unregister the receiver.
     *
     * @param listener listener instance to remove.
     */
    public void removeListener(NetworkListener listener) {
        if (this.listeners == null) {
            return;
        }
        Iterator<WeakReference<NetworkListener>> iterator = this.listeners.iterator();
        while(iterator.hasNext()) {
            WeakReference<NetworkListener> ref = iterator.next();
            NetworkListener l = ref == null ? null : ref.get();
            if (l == null) {
                // Stale entries met before the match are pruned too. The loop stops at the first
                // match, so a listener added twice needs two removals.
                if (ref != null) {
                    ref.clear();
                }

                iterator.remove();
            } else if (l == listener) {
                ref.clear();
                iterator.remove();
                break;
            }
        }

        // Release receiver when no listeners remain
        if (this.listeners.size() == 0) {
            this.releaseReceiver();
        }
    }

    /**
     * Internal cleanup. Unregister broadcast receiver and clear pending tasks.
     */
    public final void releaseReceiver() {
        Context ctx = this.appContext.get();
        if (ctx != null && this.receiver != null && this.receiverRegistered) {
            try {
                // Unregistering a receiver that is not registered throws IllegalArgumentException.
                // It is ignored so that cleanup always finishes.
                ctx.unregisterReceiver(this.receiver);
            } catch (IllegalArgumentException e) {
            }

            // Clearing the back-reference makes a late broadcast return early in onReceive.
            if (this.receiver.listener != null) {
                this.receiver.listener.clear();
            }
        }

        // State is reset even when the context was collected and unregistering was skipped.
        this.receiver = null;
        this.receiverRegistered = false;
        this.pendingCheck = null;
    }
}
