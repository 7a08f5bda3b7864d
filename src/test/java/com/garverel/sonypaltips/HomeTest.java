package com.garverel.sonypaltips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garverel.sonypaltips.Activities.CategoryItemClickListener;
import com.garverel.sonypaltips.Activities.ListDetilasActivity;
import com.garverel.sonypaltips.Activities.MainActivity;
import com.garverel.sonypaltips.Activities.TestAdActivity;
import com.garverel.sonypaltips.Activities.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.storage.SocialMediaDatabase;

public class HomeTest extends AppTestBase {
    private MainActivity openHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.recyclerview);
        assertTrue(runUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3));
        return home;
    }

    /** Finishes the started screen as the user would and hands its result back to the caller. */
    private Intent returnFrom(Activity caller, Intent started) {
        Activity screen = open(started);
        runUntil(screen::isFinishing);
        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getResultIntent();
        shadowOf(caller).receiveResult(started, shadowOf(screen).getResultCode(), result);
        return result;
    }

    private void search(MainActivity home, String query) {
        EditText box = home.findViewById(R.id.mSearchBoxView);
        box.setText(query);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchOpensBrowserOnDefaultEngineWithEncodedQuery() {
        MainActivity home = openHome();
        search(home, " ");
        assertNull(shadowOf(app).getNextStartedActivity());
        search(home, "a&b c");
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://www.google.com/search?q=a%26b+c", browser.getStringExtra("loadurl"));
    }

    @Test
    public void searchOfflineShowsNoInternetDialogWhoseButtonsWork() {
        MainActivity home = openHome();
        goOffline();
        search(home, "camera");
        runFor(20);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.retrybtn).performClick();
        runFor(20);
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
        tap.onItemClick(null, 1);
        SocialMediaDatabase table = new SocialMediaDatabase(app);
        assertEquals(1, table.getByCategoryName("Battery Care").getCounter());
        Intent ad = shadowOf(app).getNextStartedActivity();
        assertEquals(TestAdActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("listDetails", ad.getStringExtra("where"));
        tap.onItemClick(null, 1);
        assertNull(shadowOf(app).getNextStartedActivity());
        returnFrom(home, ad);
        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(ListDetilasActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("2", list.getStringExtra("id"));
    }

    @Test
    public void linkListLoadsItsLinksAndOpensTheTappedOneInTheBrowser() {
        ListDetilasActivity list = Robolectric.buildActivity(ListDetilasActivity.class,
                new Intent(app, ListDetilasActivity.class).putExtra("id", "3")).setup().get();
        RecyclerView links = list.findViewById(R.id.recyclerview);
        assertTrue(runUntil(() -> links.getAdapter() != null && links.getAdapter().getItemCount() == 2));
        row(links, 1).performClick();
        Intent ad = shadowOf(app).getNextStartedActivity();
        assertEquals("start", ad.getStringExtra("where"));
        returnFrom(list, ad);
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals("https://content.example/guides/3/2.html", browser.getStringExtra("loadurl"));
    }
}
