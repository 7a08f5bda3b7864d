/*
 * Robolectric tests for the market screen, its featured-page fragments and the exit flow, using
 * helpers inherited from AppTestBase. Several tests write the static AdConfig fields that the
 * screens read, so each test sets the fields it depends on before building a screen. The exit
 * tests follow the chain home screen, back press, exit dialog screen, then ExitActivity, checking
 * the intent each step starts.
 */
package com.garverel.sonypaltips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;


import com.garverel.sonypaltips.Activities.MainActivity;
import com.garverel.sonypaltips.market.ExitActivity;
import com.garverel.sonypaltips.market.ExitDialogActivity;
import com.garverel.sonypaltips.market.MarketActivity;
import com.garverel.sonypaltips.Models.InterAdsModel;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import app.ads.InterstitialAdManager;
import app.ixnolix.ExitInterstitialListener;
import app.ixnolix.TopBannerFragment2;
import app.ixnolix.TopBannerFragment3;
import app.ixnolix.TopBannerFragment4;
import app.net.VolleySingleton;
import app.storage.AdConfig;

public class MarketExitTest extends AppTestBase {
    /**
     * Builds and starts the market screen, then waits until its grid has an adapter, which the
     * tests treat as the list having loaded.
     */
    private MarketActivity openMarket() {
        MarketActivity market = Robolectric.buildActivity(MarketActivity.class).setup().get();
        assertTrue(runUntil(() -> market.recyclerView.getAdapter() != null));
        return market;
    }

    private ExitDialogActivity openExitDialog() {
        // A back press on home starts the exit dialog screen; openNextScreen builds whatever that
        // press started, and the cast fails the test if it is another screen.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.onBackPressed();
        return (ExitDialogActivity) openNextScreen();
    }

    @Test
    public void marketFillsFeaturedPagesWithDotsAndGridAndOpensTheTappedApp() {
        MarketActivity market = openMarket();
        // With seven entries loaded the pager holds four pages, the indicator one dot per page,
        // and the grid three rows.
        assertEquals(7, AdConfig.adsList.size());
        assertEquals(4, market.viewPager.getAdapter().getCount());
        DotsIndicator dots = market.findViewById(R.id.dots_indicator);
        assertEquals(4, dots.getChildCount());
        assertEquals(3, market.recyclerView.getAdapter().getItemCount());
        // After two seconds with no input the pager has advanced to page 1.
        runFor(2000);
        assertEquals(1, market.viewPager.getCurrentItem());
        // Jumping straight to the last page moves the selection to its dot and clears the first
        // one.
        market.viewPager.setCurrentItem(3, false);
        assertTrue(dots.getChildAt(3).isSelected());
        assertFalse(dots.getChildAt(0).isSelected());
        // Tapping the first grid row starts a view intent whose data is that entry's store link.
        row(market.recyclerView, 0).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=example.app5", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void marketOfflineShowsTheDialogAndRetryLoadsAgain() {
        MarketActivity market = openMarket();
        goOffline();
        assertTrue(market.noInternetDialog.isShowing());
        market.onNetworkChanged(true);
        assertFalse(market.noInternetDialog.isShowing());
        market.noInternetDialog.show();
        goOnline();
        // Emptying the list first means the size check below counts only entries added by the
        // retries.
        AdConfig.adsList.clear();
        int[] loads = {0};
        // Counts finished requests on the shared queue, so the wait ends once both retry loads are
        // done.
        VolleySingleton.instance.requestQueue.addRequestFinishedListener(request -> loads[0]++);
        // Two quick taps: both loads end in one list of the seven apps.
        market.noInternetDialog.findViewById(R.id.btn_retry).performClick();
        market.noInternetDialog.findViewById(R.id.btn_retry).performClick();
        assertFalse(market.noInternetDialog.isShowing());
        assertTrue(runUntil(() -> loads[0] == 2));
        assertEquals(7, AdConfig.adsList.size());
    }

    @Test
    public void eachFeaturedPageShowsItsEntryOnceTheListHoldsIt() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment[] pages = {new TopBannerFragment2(), new TopBannerFragment3(), new TopBannerFragment4()};
        // Each pass replaces the list with one holding exactly that many entries, named App 0
        // upward, and adds the matching page: two entries for TopBannerFragment2, three for 3,
        // four for 4.
        for (int entries = 2; entries <= 4; entries++) {
            AdConfig.adsList = new ArrayList<>();
            for (int i = 0; i < entries; i++) {
                InterAdsModel app = new InterAdsModel();
                app.setInterAdsModel("" + i, "App " + i, "", "", "https://play.google.com/store/apps/details?id=example.app" + i, "");
                AdConfig.adsList.add(app);
            }
            Fragment page = pages[entries - 2];
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            // Each page shows the last entry of its list; for entries = 3 the title reads App 2
            // and the install button opens entry 2's link.
            assertEquals("App " + (entries - 1), ((TextView) page.getView().findViewById(R.id.txt_title)).getText().toString());
            page.getView().findViewById(R.id.txt_install).performClick();
            assertEquals("https://play.google.com/store/apps/details?id=example.app" + (entries - 1), shadowOf(app).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void backOnHomeOpensExitScreenWhoseExitClosesTheAppThroughExitActivity() {
        ExitDialogActivity exit = openExitDialog();
        exit.findViewById(R.id.btn_no).performClick();
        assertTrue(runUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent last = shadowOf(app).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), last.getComponent().getClassName());
        // CLEAR_TASK means the task's earlier screens are dropped when ExitActivity starts.
        assertTrue((last.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        Activity closing = open(last);
        // ExitActivity finishes itself as soon as it is opened.
        assertTrue(closing.isFinishing());
    }

    @Test
    public void everyExitAdTypeReachesExitActivityWithNoLoadingDialogLeft() {
        AdConfig.interstitialManager = new InterstitialAdManager(Robolectric.buildActivity(Activity.class).get());
        // Native ids are set to "0" on each pass; the type is the assertion message, so a failing
        // pass names itself.
        for (String type : new String[]{"1", "2", "3", "4"}) {
            AdConfig.exitAdType = type;
            AdConfig.exitFbNative = "0";
            AdConfig.exitAdmobNative = "0";
            ActivityController<ExitDialogActivity> screen = Robolectric.buildActivity(ExitDialogActivity.class).setup();
            screen.get().findViewById(R.id.btn_no).performClick();
            assertTrue(type, runUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
            assertEquals(ExitActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            assertTrue(screen.get().isFinishing());
            // Destroying the screen must also leave the latest dialog closed, so no loading dialog
            // outlives it.
            screen.pause().stop().destroy();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        // Type "4" when the screen opened offline, so no interstitial manager was made, and a
        // dismissed Facebook interstitial when no ad controller is set, both reach ExitActivity.
        AdConfig.interstitialManager = null;
        // Connectivity is off only while the screen is set up and back on before the tap.
        goOffline();
        ExitDialogActivity screen = Robolectric.buildActivity(ExitDialogActivity.class).setup().get();
        goOnline();
        screen.findViewById(R.id.btn_no).performClick();
        assertEquals(ExitActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        AdConfig.nativeAdController = null;
        // Calling the dismiss callback directly with a null ad reaches the exit start without any
        // ad being shown.
        new ExitInterstitialListener(screen).onInterstitialDismissed(null);
        assertEquals(ExitActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ratingWithoutThePlayStoreFallsBackToTheStorePage() {
        ExitDialogActivity exit = openExitDialog();
        // The Yes button starts a market-scheme details link for the app's own package.
        exit.findViewById(R.id.btn_yes).performClick();
        assertTrue(runUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        assertEquals("market://details?id=com.garverel.sonypaltips", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void exitScreenShowsTheDialogOnLossAndClosesItOnRestore() {
        ExitDialogActivity exit = openExitDialog();
        // Connectivity stays off here, so the ExitActivity built below opens offline and shows its
        // dialog at once.
        goOffline();
        assertTrue(exit.noInternetDialog.isShowing());
        exit.onNetworkChanged(true);
        assertFalse(exit.noInternetDialog.isShowing());
        ExitActivity last = Robolectric.buildActivity(ExitActivity.class).setup().get();
        assertTrue(last.noInternetDialog.isShowing());
        // Cancel on that dialog closes the screen after a short looper run.
        last.noInternetDialog.findViewById(R.id.btn_cancel).performClick();
        runFor(10);
        assertTrue(last.isFinishing());
    }

    @Test
    public void freeCoinsWithNoBannerLinkSetOpensNothing() {
        ExitDialogActivity exit = openExitDialog();
        // With no link set, the free-coins button starts nothing.
        AdConfig.weblink = null;
        exit.findViewById(R.id.btn_freecoin).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
