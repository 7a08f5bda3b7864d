/*
 * Generic one-method callback that receives a single result of type T.
 */
package app.network.monitor;

public interface Callback<T> {
    void onResult(T value);
}
