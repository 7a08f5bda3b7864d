/*
 * Robolectric tests drive the in-app browser and the date-wise history screen through their real
 * views and check what the user would see: loaded URLs, the open-tab list and counter, the stored
 * history, dialogs, toasts and the screens started next. Each browser test begins with browse,
 * which stores a Google default engine and then builds the activity with a loadurl extra, so every
 * search URL in these tests starts with that engine's prefix. History is read back through
 * FavouritesStore, the same store the history screen lists, so recording and deleting can be
 * checked from either side.
 */
package com.garverel.sonypaltips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.http.SslError;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garverel.sonypaltips.Activities.ListDetilasActivity;
import com.garverel.sonypaltips.Activities.MainActivity;
import com.garverel.sonypaltips.Activities.TabItemClickListener;
import com.garverel.sonypaltips.Activities.WebViewActivity;
import com.garverel.sonypaltips.HistoryDateWise.DateWiseHistoryActivity;
import com.garverel.sonypaltips.Models.DBSocialMediaModel;
import com.garverel.sonypaltips.Models.DefaultBrowserModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.history.adapter.VideoEntry;
import app.history.adapter.VideoItem;
import app.storage.BrowserPrefs;
import app.storage.FavouritesStore;
import app.storage.SocialMediaDatabase;

public class BrowserTest extends AppTestBase {
    /**
     * Builds a fully set-up WebViewActivity on the given URL; the engine model must be stored
     * first, because a search from the browser box appends the query to that model's URL.
     */
    private WebViewActivity browse(String url) {
        // The home screen stores the default engine before it opens the browser.
        new BrowserPrefs(app);
        BrowserPrefs.putModel("DEFAULTBROWSURL", new DefaultBrowserModel(R.drawable.googleicon, "Google", "https://www.google.com/search?q="));
        return Robolectric.buildActivity(WebViewActivity.class,
                new Intent(app, WebViewActivity.class).putExtra("loadurl", url)).setup().get();
    }

    /**
     * Flattens stored history into "url date" strings, since the second field of each entry holds
     * the day it was visited, so whole lists can be compared with one assertEquals.
     */
    private List<String> historyUrls() {
        List<String> urls = new ArrayList<>();
        for (VideoEntry entry : new FavouritesStore().getFavourites(app)) {
            urls.add(entry.url + " " + entry.title);
        }
        return urls;
    }


    @Test
    public void openingAPageLoadsItAsFirstTabAndRecordsItWithTodaysDate() {
        // Same pattern as the stored dates, giving strings such as 02-Jan-2026, so the expected
        // history entries match what the browser records today.
        String today = new SimpleDateFormat("dd-MMM-yyyy").format(new Date());
        WebViewActivity browser = browse("https://content.example/guides/1/1.html");
        assertEquals("https://content.example/guides/1/1.html", shadowOf(browser.webView).getLastLoadedUrl());
        assertEquals(Arrays.asList("https://content.example/guides/1/1.html"), WebViewActivity.openedTabs);
        // Following a link inside the page goes through the client's shouldOverrideUrlLoading; the
        // test expects that link to load in the same WebView and to be added to history as well.
        shadowOf(browser.webView).getWebViewClient().shouldOverrideUrlLoading(browser.webView, "https://content.example/guides/1/2.html");
        assertEquals("https://content.example/guides/1/2.html", shadowOf(browser.webView).getLastLoadedUrl());
        assertEquals(Arrays.asList("https://content.example/guides/1/1.html " + today,
                "https://content.example/guides/1/2.html " + today), historyUrls());
    }

    @Test
    public void searchingInTheBrowserOpensANewTabAndCountsIt() {
        WebViewActivity browser = browse("https://content.example/guides/1/1.html");
        EditText box = browser.findViewById(R.id.mSearchBoxView);
        box.setText("lens cap");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The query "lens cap" is form-encoded, its space becoming a plus, and appended to the
        // engine prefix stored by browse.
        assertEquals("https://www.google.com/search?q=lens+cap", shadowOf(browser.webView).getLastLoadedUrl());
        // The counter counts the first page plus the new search tab, giving 2.
        assertEquals("2", ((TextView) browser.findViewById(R.id.openedtabstv)).getText().toString());
    }

    @Test
    public void tabsDialogLoadsAndRemovesTabs() {
        WebViewActivity browser = browse("https://content.example/guides/1/1.html");
        TextView counter = browser.findViewById(R.id.openedtabstv);
        counter.performClick();
        // With only the first page open there is nothing else to switch to, so a toast is shown
        // instead of the dialog.
        assertEquals("No More Tabs To Show", ShadowToast.getTextOfLatestToast());
        EditText box = browser.findViewById(R.id.mSearchBoxView);
        box.setText("flash");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        counter.performClick();
        // Tabs are now [1.html, search for flash]; row 0 is the first page.
        Dialog tabs = latestDialog();
        RecyclerView list = tabs.findViewById(R.id.recyclerviewopenedtabs);
        row(list, 0).findViewById(R.id.linknametv).performClick();
        assertEquals("https://content.example/guides/1/1.html", shadowOf(browser.webView).getLastLoadedUrl());
        // Choosing a tab loads it and closes the dialog, so the dialog must be opened again before
        // the next step.
        assertFalse(tabs.isShowing());
        counter.performClick();
        tabs = latestDialog();
        // Cancelling row 0 removes the first page, leaving only the search tab and a counter of 1.
        row(tabs.findViewById(R.id.recyclerviewopenedtabs), 0).findViewById(R.id.canceltabiv).performClick();
        assertEquals(Arrays.asList("https://www.google.com/search?q=flash"), WebViewActivity.openedTabs);
        assertEquals("1", counter.getText().toString());
    }

    @Test
    public void moreLinksPanelListsStoredCategoriesInTheChosenOrderAndOpensOne() {
        SocialMediaDatabase table = new SocialMediaDatabase(app);
        table.insertModel(new DBSocialMediaModel(1, "7", "zoom", "", 0, 0, 0L));
        table.insertModel(new DBSocialMediaModel(2, "8", "audio", "", 0, 0, 0L));
        new BrowserPrefs(app);
        // With the order set to Name, "audio" sorts ahead of "zoom", so position 0 is the category
        // with id "8".
        BrowserPrefs.putString("ORDERBYINDROPDOWN", "Name");
        WebViewActivity browser = browse("https://content.example/guides/1/1.html");
        browser.findViewById(R.id.morelinksiv).performClick();
        assertEquals(View.VISIBLE, browser.findViewById(R.id.morelinkslinear).getVisibility());
        assertEquals("audio", browser.socialMediaList.get(0).getCategory_name());
        // The listener uses only the position, so a null view is enough to simulate the tap.
        new TabItemClickListener(browser).onItemClick(null, 0);
        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(ListDetilasActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("8", list.getStringExtra("id"));
        goOffline();
        // Even straight after a reported reconnection, a tap while the device is offline still
        // gets the retry dialog, not a new screen.
        browser.onNetworkChanged(true);
        new TabItemClickListener(browser).onItemClick(null, 1);
        assertTrue(latestDialog().findViewById(R.id.retrybtn) != null);
    }

    @Test
    public void homeIconLongPressAndBackAskBeforeLeaving() {
        WebViewActivity browser = browse("https://content.example/guides/1/1.html");
        // The long press is consumed, so lifting the finger does not also click.
        assertTrue(browser.findViewById(R.id.homeiconiv).performLongClick());
        // textView1 in the long-press dialog leads to the date-wise history screen.
        latestDialog().findViewById(R.id.textView1).performClick();
        assertEquals(DateWiseHistoryActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        browser.findViewById(R.id.homeiconiv).performClick();
        latestDialog().findViewById(R.id.yesbutton).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Retry in the offline dialog sets the screen up again, the long press with it.
        browser.noInternetDialog.findViewById(R.id.btn_retry).performClick();
        assertTrue(browser.findViewById(R.id.homeiconiv).performLongClick());
        WebViewActivity other = browse("https://content.example/guides/1/2.html");
        // Back does not finish at once; the browser asks first and only finishes after yes.
        other.onBackPressed();
        assertFalse(other.isFinishing());
        latestDialog().findViewById(R.id.yesbutton).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void certificateErrorAsksWhetherToContinue() {
        WebViewActivity browser = browse("https://content.example/guides/1/1.html");
        // The handler is built by reflection so that one exists without a real WebView connection
        // to pass to the client.
        SslErrorHandler handler = ReflectionHelpers.callConstructor(SslErrorHandler.class);
        shadowOf(browser.webView).getWebViewClient().onReceivedSslError(browser.webView, handler,
                new SslError(SslError.SSL_EXPIRED, (android.net.http.SslCertificate) null, "https://content.example/"));
        // The client answers the error with a dialog whose message is chosen by the error type,
        // here SSL_EXPIRED.
        android.app.Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("The certificate has expired. Do you want to continue anyway?",
                ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void historyGroupsByDateOpensDeletesTheRightEntryAndClears() {
        // Two dates with three entries give the list below two date headers and three entry rows,
        // five in all.
        new FavouritesStore().saveFavourites(app, Arrays.asList(new VideoEntry("https://a.example/", "01-Jan-2026"),
                new VideoEntry("https://b.example/", "02-Jan-2026"), new VideoEntry("https://c.example/", "02-Jan-2026")));
        DateWiseHistoryActivity history = Robolectric.buildActivity(DateWiseHistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.recyclerview);
        assertEquals(5, list.getAdapter().getItemCount());
        app.history.adapter.HistoryAdapter adapter = (app.history.adapter.HistoryAdapter) list.getAdapter();
        // Header rows shift the entries, so the row for c is found by scanning the adapter's items
        // rather than assumed.
        int rowOfC = -1;
        for (int i = 0; i < adapter.items.size(); i++) {
            if (adapter.items.get(i) instanceof VideoItem && ((VideoItem) adapter.items.get(i)).video.url.equals("https://c.example/")) {
                rowOfC = i;
            }
        }
        row(list, rowOfC).findViewById(R.id.txt).performClick();
        assertEquals("https://c.example/", shadowOf(app).getNextStartedActivity().getStringExtra("loadurl"));
        row(list, rowOfC).findViewById(R.id.deleteiv).performClick();
        // Only c is removed; a and b keep their order and dates in the store.
        assertEquals(Arrays.asList("https://a.example/ 01-Jan-2026", "https://b.example/ 02-Jan-2026"), historyUrls());
        // Deleting an entry starts a fresh history screen, which is opened here to clear the rest.
        DateWiseHistoryActivity reloaded = (DateWiseHistoryActivity) openNextScreen();
        reloaded.findViewById(R.id.deletehistoryiv).performClick();
        latestDialog().findViewById(R.id.yesbutton).performClick();
        // A newly built screen over the cleared store shows the empty-history text.
        DateWiseHistoryActivity empty = Robolectric.buildActivity(DateWiseHistoryActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.nobrowsinghistorytv).getVisibility());
        // Runs a screen through pause, stop and destroy to check that teardown completes on an
        // empty history.
        Robolectric.buildActivity(DateWiseHistoryActivity.class).setup().pause().stop().destroy();
    }

    @Test
    public void losingTheNetworkShowsTheBrowsersDialogAndRetryAndCancelWork() {
        WebViewActivity browser = browse("https://content.example/guides/1/1.html");
        goOffline();
        assertTrue(browser.noInternetDialog.isShowing());
        browser.noInternetDialog.findViewById(R.id.btn_retry).performClick();
        // Retry while still offline only shows a toast and leaves the dialog up.
        assertEquals("Please connect internet", ShadowToast.getTextOfLatestToast());
        browser.noInternetDialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(browser.noInternetDialog.isShowing());
        browser.onNetworkChanged(false);
        browser.onNetworkChanged(true);
        // A loss followed by a return leaves the cancelled dialog closed.
        assertFalse(browser.noInternetDialog.isShowing());
    }
}
