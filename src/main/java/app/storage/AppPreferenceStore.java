/*
 * Opens the private "AppPreferences" store and keeps one editor, whose changes persist only after
 * a caller applies or commits them.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferenceStore {


    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public AppPreferenceStore(Context context) {

        super();
        preferences = context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        editor = preferences.edit();

    }
}
