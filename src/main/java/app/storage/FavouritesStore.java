/*
 * Saves and loads the favourites as one Gson JSON array of VideoEntry items under
 * "Stories_Favorite" in the "HistoyLinks" store. saveFavourites replaces the whole list each time.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.history.adapter.VideoEntry;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FavouritesStore {
    public ArrayList<VideoEntry> getFavourites(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("HistoyLinks", Context.MODE_PRIVATE);
        // A missing key returns null rather than an empty list, so callers must check for null.
        if (sharedPreferences.contains("Stories_Favorite")) {
            String itemString = sharedPreferences.getString("Stories_Favorite", null);
            // The TypeToken keeps the generic element type, so Gson builds VideoEntry objects
            // instead of generic maps.
            Type type = (new TypeToken<ArrayList<VideoEntry>>() {
            }).getType();
            ArrayList<VideoEntry> uniqueItems = new Gson().fromJson(itemString, type);
            return uniqueItems;
        } else {
            Log.d("GetFavourites", sharedPreferences.toString() + " null");
            return null;
        }
    }

    public void saveFavourites(Context context, List<VideoEntry> likePlayItems) {
        SharedPreferences prefs = context.getSharedPreferences("HistoyLinks", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String fav = new Gson().toJson(likePlayItems);
        editor.putString("Stories_Favorite", fav);
        // likePlayItems must not be null, because size() is called on it here before the write is
        // applied.
        Log.d("SharedPreference", "size: " + likePlayItems.size() + " " + new Gson().toJson(likePlayItems));
        editor.apply();
    }

}
