package app.connectivity;

/** A screen that its list adapters hand their row taps back to. */
public interface ConnectivityAware {
}
