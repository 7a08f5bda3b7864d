/*
 * Base for Robolectric tests of the whole app. Before each test it resets process-wide statics
 * that outlive a test, restarts the network monitor on the new application and grants storage
 * permission. The helpers then move the app forward and turn started intents into resumed
 * activities. goOnline and goOffline change what ConnectivityManager reports.
 */
package com.garverel.sonypaltips;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.garverel.sonypaltips.Activities.SplashActivity;

import org.robolectric.RuntimeEnvironment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.network.monitor.NetworkMonitor;
import stubserver.StubServer;

/**
 * Runs the app in Robolectric against the stub server: the main looper is driven by hand while
 * Volley's threads talk to the server, and started screens are opened as Android would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static StubServer server;

    public Application app;

    @Before
    public void startApp() throws Exception {
        if (server == null) {
            server = StubServer.start();
        }
        app = RuntimeEnvironment.getApplication();
        // Each test is a new process: the process lifecycle, a static that outlives the previous
        // test, starts again from nothing. Android creates the manifest's providers when the process
        // starts, Robolectric only on first use, so its initializer is set up here before any screen.
        Object[][] fresh = {{"mStartedCounter", 0}, {"mResumedCounter", 0}, {"mPauseSent", true},
                {"mStopSent", true}, {"mRegistry", new LifecycleRegistry(ProcessLifecycleOwner.get())}};
        // Each pair names a private field of the single ProcessLifecycleOwner and the value it has
        // at process start; reflection writes it in.
        for (Object[] field : fresh) {
            Field f = ProcessLifecycleOwner.class.getDeclaredField((String) field[0]);
            f.setAccessible(true);
            f.set(ProcessLifecycleOwner.get(), field[1]);
        }
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // The monitor is kept in a static, which outlives the previous test's application.
        NetworkMonitor.instance = null;
        NetworkMonitor.init(app);
        // With both storage permissions granted, AdConfig.hasAllPermissions is true and
        // PermissionActivity goes straight to MainActivity.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            // Nulled after stopping, so the next test class starts a new server.
            server.stop();
            server = null;
        }
    }

    /** Lets the app run, its clock and the real one, until the condition holds or 10 s pass. */
    public static boolean runUntil(BooleanSupplier condition) {
        // Up to 200 rounds, each 100 ms of app clock plus a 50 ms real sleep. That is 20 s of app
        // time and about 10 s of real time before giving up.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                // The real sleep gives Volley's worker threads time to reach the stub server,
                // which idling the looper alone does not.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and carries on with the next round.
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    /** Lets the app run for the given time of its clock. */
    public static void runFor(long millis) {
        // Advances only the app clock; no real time passes, so background threads may not have
        // finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The next screen the app started, opened and resumed; null when it started none. */
    public Activity openNextScreen() {
        // getNextStartedActivity removes the intent from the queue, so each started screen is
        // opened once.
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : open(next);
    }

    /** Opens and resumes the screen the intent names. */
    public static Activity open(Intent intent) {
        try {
            // The intent must name an explicit component; the class is loaded by that name and
            // must be an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the activity through create, start and resume.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the app to start the given screen and opens it. */
    public <T extends Activity> T waitForScreen(Class<T> type) {
        // A one-element array lets the lambda hand back the intent it found.
        Intent[] found = new Intent[1];
        runUntil(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            // Started screens of other types ahead of the wanted one are taken off the queue and
            // never opened.
            while (next != null && !next.getComponent().getClassName().equals(type.getName())) {
                shadowOf(app).getNextStartedActivity();
                next = shadowOf(app).peekNextStartedActivity();
            }
            found[0] = next;
            return next != null;
        });
        if (found[0] == null) {
            throw new AssertionError(type.getSimpleName() + " was not started");
        }
        // The wanted intent is still at the head of the queue, so openNextScreen opens it.
        return type.cast(openNextScreen());
    }

    /**
     * A splash whose launch's own config (type 1) has already taken it on; the screens that
     * started are dropped.
     */
    public SplashActivity splashPastItsOwnConfig() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        if (!runUntil(() -> shadowOf(app).peekNextStartedActivity() != null)) {
            throw new AssertionError("the splash did not move on");
        }
        // Another 6000 ms of app clock lets any later-scheduled starts happen; the loop then drops
        // every started intent, advancing 100 ms between each.
        runFor(6000);
        while (shadowOf(app).getNextStartedActivity() != null) {
            runFor(100);
        }
        return splash;
    }

    /** The row the list shows at that position, bound by its adapter. */
    @SuppressWarnings("unchecked")
    public static android.view.View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> adapter = list.getAdapter();
        // A fresh holder is created and bound directly, so this works without the list having been
        // laid out.
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The dialog the screen showed last, once its posted build has run. */
    public static android.app.Dialog latestDialog() {
        // 20 ms of app clock first runs posted work, such as the WebViewTabNoInternetRetryTask
        // delayed by 10 ms.
        runFor(20);
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    /** Puts the device back on the network without telling the app. */
    public void goOnline() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The two true flags make the network available and connected, as ConnectionChecker
        // requires. No broadcast is sent, so only code that asks afresh sees the change.
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
    }

    /** Takes the device off the network and tells the app, as the system would. */
    public void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // The broadcast reaches the app's receivers, and the 100 ms of app clock lets them run.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        runFor(100);
    }
}
