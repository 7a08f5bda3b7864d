/*
 * Robolectric tests for rules kept by config parsing, storage and the network monitor: what
 * happens when server JSON lacks keys, how the category table orders, hides and finds rows, and
 * when the monitor notifies its listeners. The table tests write through the app context to
 * SocialMediaDatabase and SavedLinksStore. The monitor test uses the shared instance and removes
 * both listeners at the end, which unregisters its receiver.
 */
package com.garverel.sonypaltips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garverel.sonypaltips.Activities.MainActivity;
import com.garverel.sonypaltips.Activities.SplashActivity;
import com.garverel.sonypaltips.Models.DBSocialMediaModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.listeners.SplashConfigListener;
import app.network.monitor.NetworkListener;
import app.network.monitor.NetworkMonitor;
import app.storage.AdConfig;
import app.storage.SavedLinksStore;
import app.storage.SocialMediaDatabase;

public class RulesTest extends AppTestBase {
    /**
     * Category names in the order the query returned the rows, so list equality checks order too.
     */
    private static List<String> names(List<DBSocialMediaModel> rows) {
        List<String> names = new ArrayList<>();
        for (DBSocialMediaModel row : rows) {
            names.add(row.getCategory_name());
        }
        return names;
    }

    @Test
    public void configWithAMissingKeyFallsBackToTheBuiltInValuesAndMovesOn() {
        // The config below holds only one key; the listener applies it, leaves fbNativeId alone,
        // resets the splash ad type to "1" and still moves on to the home screen.
        SplashActivity splash = splashPastItsOwnConfig();
        AdConfig.fbNativeId = "before";
        AdConfig.splashAdType = "3";
        new SplashConfigListener(splash).onResponse("{\"data\":[{\"fb_native_banner_exit_screen_first\":\"x\"}]}");
        assertEquals("x", AdConfig.fbTopBannerId);
        assertEquals("before", AdConfig.fbNativeId);
        assertEquals("1", AdConfig.splashAdType);
        assertTrue(runUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeFetchWithAMissingKeyToastsAndKeepsTheStoredGrid() {
        new SocialMediaDatabase(app).insertModel(new DBSocialMediaModel(1, "9", "Stored", "", 0, 0, 0L));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for the first load to settle keeps it from running into the failing fetch below.
        runUntil(() -> ShadowToast.getLatestToast() != null || home.categoryAdapter.getItemCount() == 4);
        home.fetchCategories("https://content.example/api/category/1.json");
        assertTrue(runUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("Json parsing error")));
        // The failed parse leaves the stored rows untouched, still four.
        assertEquals(4, new SocialMediaDatabase(app).getAll().size());
    }

    @Test
    public void tableOrdersByIdNameOrCountLeavesHiddenNamesOutAndFindsByName() {
        SocialMediaDatabase table = new SocialMediaDatabase(app);
        // Ids follow insert order, so getAll gives beta, Alpha, gamma; the increments leave gamma
        // at 2, beta at 1 and Alpha at 0, the counter order checked below.
        table.insertModel(new DBSocialMediaModel(1, "1", "beta", "", 0, 0, 0L));
        table.insertModel(new DBSocialMediaModel(2, "2", "Alpha", "", 0, 0, 0L));
        table.insertModel(new DBSocialMediaModel(3, "3", "gamma", "", 0, 0, 0L));
        table.incrementCounter(table.getByCategoryName("gamma"));
        table.incrementCounter(table.getByCategoryName("gamma"));
        table.incrementCounter(table.getByCategoryName("beta"));
        assertEquals(Arrays.asList("beta", "Alpha", "gamma"), names(table.getAll()));
        assertEquals(Arrays.asList("Alpha", "beta", "gamma"), names(table.getAllSortedByName()));
        assertEquals(Arrays.asList("gamma", "beta", "Alpha"), names(table.getTopByCounter()));
        // Saving GAMMA hides gamma from getAll, so saved names match whatever the letter case, yet
        // the row keeps its counter and is still found by name.
        new SavedLinksStore().saveLinks(app, Arrays.asList("GAMMA"));
        assertEquals(Arrays.asList("beta", "Alpha"), names(table.getAll()));
        assertEquals(2, table.getByCategoryName("gamma").getCounter());
        try {
            // Looking up a name with no row throws rather than returning null.
            table.getByCategoryName("delta");
            fail("an absent name has no row");
        } catch (RuntimeException expected) {
            // the lookup has nothing to read
        }
    }

    @Test
    public void monitorTellsListenersOnFirstReportAndChangesOnlyAndReplaysToNewOnes() {
        NetworkMonitor monitor = NetworkMonitor.getInstance();
        List<String> heard = new ArrayList<>();
        NetworkListener first = connected -> heard.add("first " + connected);
        NetworkListener second = connected -> heard.add("second " + connected);
        // Adding the first listener registers the receiver.
        monitor.addListener(first);
        assertTrue(monitor.receiverRegistered);
        monitor.onConnectivityChanged(false);
        // A repeated false is not reported again.
        monitor.onConnectivityChanged(false);
        assertEquals(Arrays.asList("first false"), heard);
        monitor.onConnectivityChanged(true);
        // The change to true arrives later, so it is waited for.
        assertTrue(runUntil(() -> heard.size() == 2));
        assertEquals("first true", heard.get(1));
        monitor.onConnectivityChanged(true);
        // Waiting until no check is pending confirms the repeated true reported nothing.
        runUntil(() -> monitor.pendingCheck == null);
        assertEquals(2, heard.size());
        monitor.addListener(second);
        // Adding a listener replays the current state to every listener, the existing one
        // included.
        assertEquals(Arrays.asList("first false", "first true", "first true", "second true"), heard);
        monitor.removeListener(first);
        monitor.removeListener(second);
        // Removing the last listener unregisters the receiver.
        assertTrue(!monitor.receiverRegistered);
    }
}
