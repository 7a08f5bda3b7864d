/*
 * Robolectric tests that launch the app's start screen and follow where control goes next. They
 * cover the online config, the offline fallback, the splash image, the storage permission screen,
 * every splash type, and type 4 racing its app-open load. The tests share AdConfig's static fields
 * and the shadow application's queue of started activities, and getNextStartedActivity removes one
 * entry from that queue each call. Their timings rest on the ad stubs, which report no fill 1000
 * ms after each load.
 */
package com.garverel.sonypaltips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.recyclerview.widget.RecyclerView;

import com.garverel.sonypaltips.Activities.MainActivity;
import com.garverel.sonypaltips.Activities.PermissionActivity;
import com.garverel.sonypaltips.Activities.SplashActivity;
import com.garverel.sonypaltips.Activities.SplashImageActivity;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

import app.listeners.SplashConfigListener;

import app.adapters.AppsAdapter;
import app.storage.AdConfig;

public class StartTest extends AppTestBase {
    /**
     * Starts the splash with the package's own launcher intent, as a tap on the app icon would,
     * and setup() drives it through create, start and resume before returning it.
     */
    private SplashActivity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    @Test
    public void onlineStartFillsAdConfigFromServerAndOpensHomeGrid() {
        launch();
        MainActivity home = waitForScreen(MainActivity.class);
        assertEquals("stub-fb-native", AdConfig.fbNativeId);
        assertEquals("https://policies.example/2021/05/policy.html", AdConfig.weblink);
        RecyclerView grid = home.findViewById(R.id.recyclerview);
        // The grid fills only after the config arrives, so the test polls until the adapter exists
        // and holds the three categories of the served data.
        assertTrue(runUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3));
        assertEquals("Camera Tips", ((AppsAdapter) grid.getAdapter()).apps.get(0).getCategory_name());
    }

    @Test
    public void offlineStartTellsUserAndGoesOnWithBuiltInValues() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app's connectivity check see no connection, so no server
        // values replace the built-in ones.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = launch();
        assertEquals("No Internet Connection Available", ShadowToast.getTextOfLatestToast());
        assertEquals("ca-app-pub-3940256099942544/3419835294", AdConfig.appOpenId);
        // The splash waits between 4.9 and 5.1 seconds: nothing has started after 4900 ms, and 200
        // ms more is enough for the move to home.
        runFor(4900);
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        runFor(200);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Once it has moved on, the splash is gone: back from home does not land on it again.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashImageCloseOpensHomeAndLeavesNoSplashImageBehind() {
        SplashImageActivity image = Robolectric.buildActivity(SplashImageActivity.class).setup().get();
        image.splashCloseButton.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(image.isFinishing());
    }

    @Test
    public void withoutStoragePermissionTheStartAsksForIt() {
        // Both storage permissions are refused, which sends the start to the permission screen
        // instead of home.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        launch();
        PermissionActivity permission = waitForScreen(PermissionActivity.class);
        permission.findViewById(R.id.btn_allow).performClick();
        assertEquals(102, shadowOf(permission).getLastRequestedPermission().requestCode);
        // Empty result arrays count as a refusal, and the screen answers with a dialog.
        permission.onRequestPermissionsResult(102, new String[0], new int[0]);
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(refused.isShowing());
        // The last request is kept so that a fresh request made by the dialog's positive button
        // can be told apart from it.
        Object asked = shadowOf(permission).getLastRequestedPermission();
        refused.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        runFor(10);
        assertNotSame(asked, shadowOf(permission).getLastRequestedPermission());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The same empty arrays now lead home, so the screen decides from the granted state rather
        // than from the arrays it is given.
        permission.onRequestPermissionsResult(102, new String[0], new int[0]);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void everySplashTypeOfTheConfigLeadsOnToTheNextScreen() throws Exception {
        String config = new String(Files.readAllBytes(Paths.get("stubs/server/data/config.example/api/main/607.json")));
        String[][] types = {{"1", "MainActivity"}, {"2", "MainActivity"}, {"3", "SplashImageActivity"}, {"4", "MainActivity"}, {"5", "MainActivity"}};
        for (String[] type : types) {
            SplashActivity splash = splashPastItsOwnConfig();
            // The replace matches only this exact text, with one space after the colon; if the
            // file's spacing differs, nothing changes and every round runs as type 1.
            new SplashConfigListener(splash).onResponse(config.replace("\"spalsh_interstial_type\": \"1\"", "\"spalsh_interstial_type\": \"" + type[0] + "\""));
            // Peeking leaves the start queued, and getNextStartedActivity then removes it, so each
            // round begins with an empty queue.
            assertTrue(type[0], runUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
            String started = shadowOf(app).getNextStartedActivity().getComponent().getClassName();
            assertTrue(type[0] + " " + started, started.endsWith(type[1]));
        }
    }

    @Test
    public void splashType4GoesOnOnceWhetherTheAppOpenLoadEndsAfterOrBeforeTheConfig() throws Exception {
        String config = new String(Files.readAllBytes(Paths.get("stubs/server/data/config.example/api/main/607.json")))
                .replace("\"spalsh_interstial_type\": \"1\"", "\"spalsh_interstial_type\": \"4\"");
        goOffline();
        // The app-open load of the process start is still pending when the config comes.
        SplashActivity pending = launch();
        // Right after launch the app-open load is still out, since the stub answers only after
        // 1000 ms.
        assertTrue(pending.splashAppOpenManager.loading);
        new SplashConfigListener(pending).onResponse(config);
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        runFor(1100);
        // By 1100 ms the stub's no-fill has arrived and home starts; the next check shows that it
        // started only once.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        // The load has ended in no fill before the config comes.
        SplashActivity ended = launch();
        runFor(1100);
        new SplashConfigListener(ended).onResponse(config);
        // With the load already over, the config moves on at once, and a further second brings no
        // second start.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        runFor(1000);
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
