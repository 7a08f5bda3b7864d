/*
 * Robolectric tests of the home screen and what it leads to: search, category taps routed through
 * the ad screen, link lists, drawer rows, night mode, offline dialogs, the in-app update check and
 * the ad loaders. Ad and link settings live in static AdConfig fields and preferences, so a test
 * sets them before it builds the activity that reads them. Taps that go through TestAdActivity are
 * finished with returnFrom, which delivers the ad screen's result to the caller the way the
 * framework would, so the caller's onActivityResult decides what opens next.
 */
package com.garverel.sonypaltips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garverel.sonypaltips.Activities.CategoryItemClickListener;
import com.garverel.sonypaltips.Activities.ListDetilasActivity;
import com.garverel.sonypaltips.Activities.MainActivity;
import com.garverel.sonypaltips.Activities.PrivacyWebViewActivity;
import com.garverel.sonypaltips.Activities.SettingsActivity;
import com.garverel.sonypaltips.Activities.TestAdActivity;
import com.garverel.sonypaltips.Activities.WebViewActivity;
import com.garverel.sonypaltips.market.MarketActivity;
import com.facebook.ads.NativeBannerAd;
import com.garverel.sonypaltips.Ads.AppOpenManager;
import com.garverel.sonypaltips.Utilities.AppController;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import app.ads.InterstitialAdManager;
import app.listeners.ResolutionListener;
import app.ads.NativeAdController;
import app.ads.NativeAdManager;
import app.storage.AdConfig;
import app.storage.BrowserPrefs;
import app.storage.SocialMediaDatabase;

public class HomeTest extends AppTestBase {
    /**
     * Waits until the category grid is filled with its three starting items, so later taps and
     * assertions do not run against an empty adapter.
     */
    private MainActivity openHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.recyclerview);
        assertTrue(runUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3));
        return home;
    }

    /** Finishes the started screen as the user would and hands its result back to the caller. */
    private Intent returnFrom(Activity caller, Intent started) {
        Activity screen = open(started);
        // The ad screen may finish after posted work, so the loop is driven until it does; the
        // assertion fails clearly if it never finishes.
        runUntil(screen::isFinishing);
        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getResultIntent();
        shadowOf(caller).receiveResult(started, shadowOf(screen).getResultCode(), result);
        return result;
    }

    private void search(MainActivity home, String query) {
        EditText box = home.findViewById(R.id.mSearchBoxView);
        box.setText(query);
        // The search action key is what starts a search; setting the text alone does nothing.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchOpensBrowserOnDefaultEngineWithEncodedQuery() {
        MainActivity home = openHome();
        search(home, " ");
        // A query of only a space starts no screen at all.
        assertNull(shadowOf(app).getNextStartedActivity());
        search(home, "a&b c");
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), browser.getComponent().getClassName());
        // "a&b c" is form-encoded: the ampersand becomes %26 and the space a plus, so it cannot
        // split the query string.
        assertEquals("https://www.google.com/search?q=a%26b+c", browser.getStringExtra("loadurl"));
    }

    @Test
    public void searchOfflineShowsNoInternetDialogWhoseButtonsWork() {
        MainActivity home = openHome();
        goOffline();
        search(home, "camera");
        // The dialog is shown from posted work, so the looper is run briefly before it is read.
        runFor(20);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.retrybtn).performClick();
        runFor(20);
        // Retry while still offline opens nothing and shows the dialog again.
        assertNull(shadowOf(app).getNextStartedActivity());
        Dialog retried = ShadowDialog.getLatestDialog();
        assertTrue(retried.isShowing());
        retried.findViewById(R.id.noneedbtn).performClick();
        assertFalse(retried.isShowing());
    }

    @Test
    public void categoryTapCountsItAndOpensItsListThroughTheAdScreen() {
        MainActivity home = openHome();
        // Taps within 3 s of the device's start count as repeats.
        runFor(3000);
        CategoryItemClickListener tap = new CategoryItemClickListener(home);
        // Position 1 is the Battery Care category; the tap raises its stored counter from 0 to 1
        // and routes the open through the ad screen with where set to listDetails.
        tap.onItemClick(null, 1);
        SocialMediaDatabase table = new SocialMediaDatabase(app);
        assertEquals(1, table.getByCategoryName("Battery Care").getCounter());
        Intent ad = shadowOf(app).getNextStartedActivity();
        assertEquals(TestAdActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("listDetails", ad.getStringExtra("where"));
        tap.onItemClick(null, 1);
        // A second tap straight after the first counts as a repeat and starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
        returnFrom(home, ad);
        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(ListDetilasActivity.class.getName(), list.getComponent().getClassName());
        // The ad screen's result carries where back, and listDetails leads to the list of the
        // tapped category, id "2".
        assertEquals("2", list.getStringExtra("id"));
        // An ad screen that ends with no result intent takes the way saved at the tap.
        home.onActivityResult(1000, Activity.RESULT_CANCELED, null);
        assertEquals("2", shadowOf(app).getNextStartedActivity().getStringExtra("id"));
        goOffline();
        tap.onItemClick(null, 0);
        // Offline, a tap shows the retry dialog instead of the ad screen.
        assertTrue(latestDialog().findViewById(R.id.retrybtn).isShown());
    }

    @Test
    public void linkListOfflineShowsItsDialogAndRetryReloads() {
        ListDetilasActivity list = Robolectric.buildActivity(ListDetilasActivity.class,
                new Intent(app, ListDetilasActivity.class).putExtra("id", "2")).setup().get();
        goOffline();
        assertTrue(list.noInternetDialog.isShowing());
        goOnline();
        // Retry once the network is back closes the dialog and loads the list again, which then
        // holds two links.
        list.noInternetDialog.findViewById(R.id.btn_retry).performClick();
        assertFalse(list.noInternetDialog.isShowing());
        RecyclerView links = list.findViewById(R.id.recyclerview);
        assertTrue(runUntil(() -> links.getAdapter() != null && links.getAdapter().getItemCount() == 2));
    }


    @Test
    public void linkListLoadsItsLinksAndOpensTheTappedOneInTheBrowser() {
        ListDetilasActivity list = Robolectric.buildActivity(ListDetilasActivity.class,
                new Intent(app, ListDetilasActivity.class).putExtra("id", "3")).setup().get();
        RecyclerView links = list.findViewById(R.id.recyclerview);
        assertTrue(runUntil(() -> links.getAdapter() != null && links.getAdapter().getItemCount() == 2));
        // A second list screen, of another category, leaves this one's links as they are.
        ListDetilasActivity other = Robolectric.buildActivity(ListDetilasActivity.class,
                new Intent(app, ListDetilasActivity.class).putExtra("id", "2")).setup().get();
        assertTrue(runUntil(() -> other.adapter != null));
        // Row 1 is the second link of category 3; tapping it goes through the ad screen with where
        // set to start.
        row(links, 1).performClick();
        Intent ad = shadowOf(app).getNextStartedActivity();
        assertEquals("start", ad.getStringExtra("where"));
        returnFrom(list, ad);
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals("https://content.example/guides/3/2.html", browser.getStringExtra("loadurl"));
        // An ad screen that ends with no result intent opens the tapped link all the same.
        list.onActivityResult(1000, Activity.RESULT_CANCELED, null);
        assertEquals("https://content.example/guides/3/2.html", shadowOf(app).getNextStartedActivity().getStringExtra("loadurl"));
    }

    @Test
    public void categoryNamesWithStraySpacesAreTitleCasedOnTheGridAndInTheBrowserPanel() {
        // The name has a leading space, a double inner space and upper-case letters; both the grid
        // and the browser's panel are expected to show it as "Night Mode".
        new SocialMediaDatabase(app).insertModel(new com.garverel.sonypaltips.Models.DBSocialMediaModel(1, "9", " night  MODE", "", 0, 0, 0L));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.recyclerview);
        assertTrue(runUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 4));
        assertEquals("Night Mode", ((TextView) row(grid, 0).findViewById(R.id.appnametv)).getText().toString());
        WebViewActivity browser = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(app, WebViewActivity.class).putExtra("loadurl", "https://content.example/guides/1/1.html")).setup().get();
        browser.findViewById(R.id.morelinksiv).performClick();
        assertEquals("Night Mode", ((TextView) row(browser.recyclerView, 0).findViewById(R.id.appnametv)).getText().toString());
    }

    @Test
    public void drawerRowsOpenWhatTheyName() {
        // The policy URL is set before the home screen reads it, so both the privacy screen and
        // image1 use it.
        AdConfig.weblink = "https://policies.example/2021/05/policy.html";
        MainActivity home = openHome();
        home.findViewById(R.id.shareapprl).performClick();
        // Share and rate go through a chooser, so the real intent is read from the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.garverel.sonypaltips"));
        assertEquals("Sony Pal Tips", share.getStringExtra(Intent.EXTRA_SUBJECT));
        home.findViewById(R.id.rateusrl).performClick();
        Intent rate = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.garverel.sonypaltips", rate.getDataString());
        home.findViewById(R.id.privacypolicyrl).performClick();
        PrivacyWebViewActivity privacy = (PrivacyWebViewActivity) openNextScreen();
        assertEquals("Privacy Policy", ((TextView) privacy.findViewById(R.id.toolbartitle)).getText().toString());
        assertEquals("https://policies.example/2021/05/policy.html", shadowOf(privacy.webView).getLastLoadedUrl());
        home.findViewById(R.id.contactusrl).performClick();
        assertEquals("Contact Us", shadowOf(app).getNextStartedActivity().getStringExtra("toolbartitle"));
        home.findViewById(R.id.whatsnewrl).performClick();
        // The what's-new and about dialogs appear from posted work, so the looper runs briefly
        // before each check.
        runFor(20);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.textView6) != null);
        home.findViewById(R.id.aboutusrl).performClick();
        runFor(20);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        home.findViewById(R.id.more).performClick();
        assertEquals(MarketActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.image1).performClick();
        assertEquals(AdConfig.weblink, shadowOf(app).getNextStartedActivity().getDataString());
        home.findViewById(R.id.settingsrl).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Opening settings also finishes the home screen.
        assertTrue(home.isFinishing());
    }

    @Test
    public void nightModeGivesHomeTheDarkColours() {
        new BrowserPrefs(app);
        // The flag must be stored before the screens are built, as they pick their colours at
        // setup.
        BrowserPrefs.putFlag("NIGHTMODE", true);
        MainActivity home = openHome();
        assertEquals(Color.BLACK, home.getWindow().getStatusBarColor());
        assertEquals(app.getColor(R.color.darkbg), ((ColorDrawable) home.findViewById(R.id.scrollView).getBackground()).getColor());
        assertEquals(app.getColor(R.color.darktext), ((TextView) home.findViewById(R.id.shareapptv)).getCurrentTextColor());
        // A list screen built afterwards uses the same dark background, so the flag applies beyond
        // the home screen.
        assertEquals(app.getColor(R.color.darkbg), ((ColorDrawable) Robolectric.buildActivity(ListDetilasActivity.class)
                .setup().get().recyclerView.getBackground()).getColor());
    }

    @Test
    public void losingTheNetworkShowsTheDialogAndGettingItBackClosesIt() {
        MainActivity home = openHome();
        goOffline();
        assertTrue(home.noInternetDialog.isShowing());
        // A reported reconnection closes the dialog shown on loss.
        home.onNetworkChanged(true);
        assertFalse(home.noInternetDialog.isShowing());
    }

    @Test
    public void adScreenWithNoFillReturnsTheWhereItWasGivenInEveryMode() {
        AdConfig.nativeAdController = new NativeAdController(app);
        AdConfig.interstitialManager = new InterstitialAdManager(Robolectric.buildActivity(Activity.class).get());
        // Each mode is issplash, isexit and the where value sent; a splash run is expected to
        // return a single space, the others the where they were given.
        String[][] modes = {{"false", "false", "listDetails"}, {"true", "false", ""}, {"false", "true", "yes"}};
        // Types 1 to 5 are tried for the interstitial and splash settings, with the exit type kept
        // at 1 when the interstitial type is 5.
        for (String type : new String[]{"1", "2", "3", "4", "5"}) {
            AdConfig.interstitialAdType = type;
            AdConfig.exitAdType = type.equals("5") ? "1" : type;
            AdConfig.splashAdType = type;
            // Type "3" takes the Facebook interstitial on the "fb" turn.
            AdConfig.nextAdNetwork = "fb";
            for (String[] mode : modes) {
                // Preferences are cleared before each run so state kept by one ad screen cannot
                // change the path of the next.
                app.getSharedPreferences("AppPreferences", 0).edit().clear().commit();
                ActivityController<TestAdActivity> screen = Robolectric.buildActivity(TestAdActivity.class, new Intent(app, TestAdActivity.class)
                        .putExtra("where", mode[2]).putExtra("issplash", Boolean.parseBoolean(mode[0]))
                        .putExtra("isexit", Boolean.parseBoolean(mode[1]))).setup();
                TestAdActivity ad = screen.get();
                // With no ad filled, every type and mode must still finish with RESULT_OK; the
                // message names the pair that hung.
                assertTrue(type + " " + mode[2], runUntil(ad::isFinishing));
                assertEquals(Activity.RESULT_OK, shadowOf(ad).getResultCode());
                assertEquals(mode[0].equals("true") ? " " : mode[2], shadowOf(ad).getResultIntent().getStringExtra("where"));
                screen.pause().stop().destroy();
                // After teardown no ad dialog may be left showing.
                assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            }
        }
        // With no splash type set, a splash screen finishes during setup, without any looper run.
        AdConfig.splashAdType = null;
        TestAdActivity splashAd = Robolectric.buildActivity(TestAdActivity.class, new Intent(app, TestAdActivity.class)
                .putExtra("where", "").putExtra("issplash", true)).setup().get();
        assertTrue(splashAd.isFinishing());
    }

    @Test
    public void updateCheckStartsTheImmediateFlowOnlyWhenAnUpdateIsAvailable() {
        MainActivity home = openHome();
        FakeAppUpdateManager updates = new FakeAppUpdateManager(app);
        updates.setUpdateNotAvailable();
        // The listener gets the info of a check with no update and must not start a flow.
        new ResolutionListener(home, updates).onSuccess(updates.getAppUpdateInfo().getResult());
        assertFalse(updates.isImmediateFlowVisible());
        updates.setUpdateAvailable(2, AppUpdateType.IMMEDIATE);
        // With version code 2 available for the immediate type, the same call starts the immediate
        // flow.
        new ResolutionListener(home, updates).onSuccess(updates.getAppUpdateInfo().getResult());
        assertTrue(updates.isImmediateFlowVisible());
    }

    @Test
    public void appOpenAdThatFailsToShowIsDroppedSoAnotherCanLoad() {
        AppOpenManager manager = new AppOpenManager(AppController.getInstance());
        // A current activity is needed for the manager to attempt showing the ad.
        manager.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // An expired ad: showing it reports a failure.
        manager.appOpenAd = new AppOpenAd() {
            // Keeps the callback the manager registers so show can report back through it.
            FullScreenContentCallback callback;

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }

            @Override
            public void show(Activity activity) {
                callback.onAdFailedToShowFullScreenContent(new AdError(0, "expired"));
            }
        };
        manager.showAdIfAvailable();
        // After the failure the manager drops the ad, which lets a later call load a new one.
        assertNull(manager.appOpenAd);
    }

    @Test
    public void topBannerWithNoFillFallsBackToTheGoogleBannerAndBack() {
        NativeAdController ads = new NativeAdController(app);
        ads.loadTopBanner();
        NativeBannerAd first = ads.topBannerAd;
        // Facebook's no fill starts the Google banner, whose no fill starts the top banner again.
        runFor(2500);
        assertNotSame(first, ads.topBannerAd);
    }

    @Test
    public void homeShowsTheBannerTheSplashPreloadedAndReloadsTheFullscreenAd() {
        AdConfig.nativeAdController = new NativeAdController(app);
        // A view and ad stand in for what the splash preloaded; bannerTurn 0 and a null fullscreen
        // ad fix the state the home screen starts from.
        View preloaded = new View(app);
        AdConfig.nativeAdController.blackBannerAd = new NativeBannerAd(app, "stub-fb-native-banner");
        AdConfig.nativeAdController.bannerAdView = preloaded;
        NativeAdManager.bannerTurn = 0;
        AdConfig.fbFullscreenAd = null;
        MainActivity home = openHome();
        // Home must attach the preloaded view to its own container instead of loading a new
        // banner.
        assertSame(home.adFadsContainer, preloaded.getParent());
        // Opening home also starts a new Facebook fullscreen ad in the shared AdConfig field.
        assertNotNull(AdConfig.fbFullscreenAd);
    }
}
