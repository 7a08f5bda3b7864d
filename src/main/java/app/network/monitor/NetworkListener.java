/*
 * Receives the boolean connectivity state that NetworkMonitor passes to its listeners.
 */
package app.network.monitor;

public interface NetworkListener {
    void onNetworkChanged(boolean connected);
}
