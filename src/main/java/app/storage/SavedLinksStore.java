/*
 * Stores the hidden names as one Gson JSON string list under "Stories_SaveHide" in the
 * "SaveHideLinks" store. SocialMediaDatabase reads this list through getSavedLinks to leave
 * matching rows out of its results.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SavedLinksStore {

    public ArrayList<String> getSavedLinks(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("SaveHideLinks", Context.MODE_PRIVATE);
        // Returns null, not an empty list, when nothing has ever been saved, and callers treat
        // that as no hidden names.
        if (sharedPreferences.contains("Stories_SaveHide")) {
            String itemString = sharedPreferences.getString("Stories_SaveHide", null);
            Type type = (new TypeToken<ArrayList<String>>() {
            }).getType();
            ArrayList<String> uniqueItems = new Gson().fromJson(itemString, type);
            return uniqueItems;
        } else {
            Log.d("GetFavourites", sharedPreferences.toString() + " null");
            return null;
        }
    }

    /**
     * Overwrites the whole stored list, so callers must pass the complete list with any additions
     * or removals applied. likePlayItems must not be null, because size() is called on it for the
     * log.
     */
    public void saveLinks(Context context, List<String> likePlayItems) {
        SharedPreferences prefs = context.getSharedPreferences("SaveHideLinks", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String fav = new Gson().toJson(likePlayItems);
        editor.putString("Stories_SaveHide", fav);
        Log.d("SharedPreference", "size: " + likePlayItems.size() + " " + new Gson().toJson(likePlayItems));
        editor.apply();
    }

}
