package app.net;

/**
 * Marker type with no methods; the loader casts it to MarketActivity.
 */
public interface AppListCallback{

}
