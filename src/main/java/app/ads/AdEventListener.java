package app.ads;

/**
 * Three outcome signals for an ad: completed, failed, or dismissed.
 */
public interface AdEventListener {
    void onComplete();
    void onError();
    void onDismiss();
}
