/*
 * Keeps a browser choice, string values and boolean flags in the private "appname_prefs" store,
 * with browser models saved as Gson JSON strings. Every method is static and reads appContext,
 * which only the constructor sets. An instance must therefore be built before any method is
 * called, or each call fails on a null context.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import com.garverel.sonypaltips.Models.DefaultBrowserModel;

public class BrowserPrefs {

    /**
     * Shared by all static methods, and replaced whenever a new instance is built.
     */
    public static Context appContext;


    public BrowserPrefs(Context appContext) {
        BrowserPrefs.appContext = appContext;
    }

    // to store a browser model in shared preference
    public static void putModel(String keyVal, DefaultBrowserModel obj) {
        SharedPreferences sp = appContext.getSharedPreferences("appname_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor spe = sp.edit();
        spe.putString(keyVal, new Gson().toJson(obj));
        spe.apply();
        spe.commit();

    }

    // to fetch a browser model from shared preference
    public static DefaultBrowserModel getModel(String keyVal) {

        SharedPreferences sp = appContext.getSharedPreferences("appname_prefs", Context.MODE_PRIVATE);
        // With no entry the string is null and Gson's fromJson returns null, so callers get null
        // rather than an empty model.
        String loginJSonString = sp.getString(keyVal, null);


        return new Gson().fromJson(loginJSonString, DefaultBrowserModel.class);

    }

    public static void putString(String Key, String value) {
        SharedPreferences sp = appContext.getSharedPreferences("appname_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor spe = sp.edit();
        spe.putString(Key, value);
        spe.apply();

    }

    public static String getPriority(String value) {
        SharedPreferences sp = appContext.getSharedPreferences("appname_prefs", Context.MODE_PRIVATE);
        // Returns the literal "Priority" when the key has never been stored.
        return sp.getString(value, "Priority");

    }

    public static void putFlag(String Key, boolean value) {
        SharedPreferences sp = appContext.getSharedPreferences("appname_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor spe = sp.edit();
        spe.putBoolean(Key, value);
        spe.apply();

    }

    public static boolean getFlag(String value) {
        SharedPreferences sp = appContext.getSharedPreferences("appname_prefs", Context.MODE_PRIVATE);
        // A key that was never stored reads as false.
        return sp.getBoolean(value, false);

    }
}
