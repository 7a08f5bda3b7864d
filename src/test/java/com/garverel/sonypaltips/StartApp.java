/*
 * Follows at most five screen starts after launch and stops early when openNextScreen returns
 * null, so a launch that keeps starting screens still ends. If the final screen is the home
 * screen, it waits for the grid to fill and prints the category names comma-separated, in adapter
 * order.
 */
package com.garverel.sonypaltips;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.garverel.sonypaltips.Activities.MainActivity;

import org.junit.Test;

import app.adapters.AppsAdapter;

/**
 * The start command (tools/start.sh): launches the app from its launcher intent as Android would,
 * follows the screens it opens, and prints the screen it ends on with what it shows.
 */
public class StartApp extends AppTestBase {
    @Test
    public void start() {
        System.out.println("Starting as a user who has granted the storage permissions.");
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = open(launcher);
        System.out.println("Launched " + screen.getClass().getSimpleName());
        for (int i = 0; i < 5; i++) {
            // Each step waits for the current screen to start another before opening it.
            runUntil(() -> org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity() != null);
            Activity next = openNextScreen();
            if (next == null) {
                break;
            }
            screen = next;
            System.out.println("Opened " + screen.getClass().getSimpleName());
        }
        System.out.println("Screen shown: " + screen.getClass().getSimpleName());
        if (screen instanceof MainActivity) {
            RecyclerView grid = screen.findViewById(R.id.recyclerview);
            runUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
            AppsAdapter adapter = (AppsAdapter) grid.getAdapter();
            StringBuilder names = new StringBuilder();
            // The null check keeps the print working when the grid never got an adapter before the
            // wait ended.
            for (int i = 0; adapter != null && i < adapter.apps.size(); i++) {
                names.append(i == 0 ? "" : ", ").append(adapter.apps.get(i).getCategory_name());
            }
            System.out.println("Home grid categories: " + names);
        }
    }
}
