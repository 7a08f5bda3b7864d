/*
 * Robolectric tests for the settings screen that check each choice is stored in BrowserPrefs,
 * SavedLinksStore or SocialMediaDatabase and is then followed by a freshly built home screen.
 * Helpers open a card's dialog, pick a popup-menu item, and build a new home screen whose grid has
 * loaded. The home grid's categories in these tests are Audio Settings, Battery Care and Camera
 * Tips.
 */
package com.garverel.sonypaltips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garverel.sonypaltips.Activities.MainActivity;
import com.garverel.sonypaltips.Activities.SettingsActivity;
import com.garverel.sonypaltips.Models.DBSocialMediaModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Arrays;

import app.adapters.AppsAdapter;
import app.storage.BrowserPrefs;
import app.storage.SavedLinksStore;
import app.storage.SocialMediaDatabase;

public class SettingsTest extends AppTestBase {
    /** Settings as the app opens them: from the home screen's drawer. */
    private SettingsActivity openSettings() {
        // The grid must hold its three categories before the drawer row is tapped.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.recyclerview);
        assertTrue(runUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3));
        home.findViewById(R.id.settingsrl).performClick();
        return (SettingsActivity) openNextScreen();
    }

    private Dialog dialogOf(int cardId, SettingsActivity settings) {
        settings.findViewById(cardId).performClick();
        // A short looper run lets the dialog appear before ShadowDialog is asked for the latest
        // one.
        runFor(20);
        return ShadowDialog.getLatestDialog();
    }

    private void choose(int viewId, int itemId, SettingsActivity settings) {
        settings.findViewById(viewId).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup is driven by calling its stored click listener with the chosen item.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(itemId));
    }

    private MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.recyclerview);
        // Each call builds a new home screen, so it reads the settings as they are stored now.
        runUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        return home;
    }

    @Test
    public void pickedSearchEngineIsStoredAndUsedByTheNextSearch() {
        SettingsActivity settings = openSettings();
        Dialog picker = dialogOf(R.id.defaultsearchenginecard, settings);
        // Row 2 of the picker is the Bing row; tapping its name picks it and closes the dialog.
        row(picker.findViewById(R.id.recyclerviewopenedtabs), 2).findViewById(R.id.browsername).performClick();
        assertFalse(picker.isShowing());
        assertEquals("Bing", ((TextView) settings.findViewById(R.id.enginenametv)).getText().toString());
        // The search runs from a new home screen, so it proves the choice was stored and not only
        // shown.
        EditText box = home().findViewById(R.id.mSearchBoxView);
        box.setText("tv");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The started screen receives the engine's search URL with the query appended, under the
        // loadurl extra.
        assertEquals("https://www.bing.com/search?q=tv", shadowOf(app).getNextStartedActivity().getStringExtra("loadurl"));
    }

    @Test
    public void chosenOrdersAreStoredAndFollowedByTheHomeGridAndPanel() {
        SettingsActivity settings = openSettings();
        // Battery Care is given one use so it leads the counter order.
        new SocialMediaDatabase(app).incrementCounter(new SocialMediaDatabase(app).getByCategoryName("Battery Care"));
        choose(R.id.inhomepagell, R.id.asname, settings);
        choose(R.id.indropdownll, R.id.asbrowsinghistory, settings);
        assertEquals("Name", ((TextView) settings.findViewById(R.id.onhomepagetv)).getText().toString());
        assertEquals("Browsing History", BrowserPrefs.getPriority("ORDERBYINDROPDOWN"));
        // By-name order puts Audio Settings first and Camera Tips third.
        AppsAdapter grid = (AppsAdapter) ((RecyclerView) home().findViewById(R.id.recyclerview)).getAdapter();
        assertEquals("Audio Settings", grid.apps.get(0).getCategory_name());
        assertEquals("Camera Tips", grid.apps.get(2).getCategory_name());
        assertEquals("Battery Care", new SocialMediaDatabase(app).getTopByCounter().get(0).getCategory_name());
    }

    @Test
    public void nightModeSwitchIsStoredAndColoursTheScreenAndLaterDialogs() {
        SettingsActivity settings = openSettings();
        ((SwitchCompat) settings.findViewById(R.id.enablenightmodeswitch)).setChecked(true);
        // The switch writes the NIGHTMODE flag as soon as it changes and recolours the header.
        assertTrue(BrowserPrefs.getFlag("NIGHTMODE"));
        assertEquals(app.getColor(R.color.darktoolbar), ((ColorDrawable) settings.findViewById(R.id.rel1).getBackground()).getColor());
        // A dialog opened after the switch also takes the dark background.
        Dialog order = dialogOf(R.id.showhidesitescard, settings);
        assertEquals(app.getColor(R.color.darkbg), ((ColorDrawable) ((LinearLayout) order.findViewById(R.id.linearlayout)).getBackground()).getColor());
    }

    @Test
    public void uncheckedCategoriesAreHiddenFromHomeOnceAndListedOnce() {
        // Settings opened a second time, after the home screen fetched the categories again.
        openSettings().onBackPressed();
        SettingsActivity settings = openSettings();
        Dialog list = dialogOf(R.id.showhidesitescard, settings);
        RecyclerView rows = list.findViewById(R.id.recyclerviewshowhide);
        // Three rows after two home fetches shows the list is not duplicated.
        assertEquals(3, rows.getAdapter().getItemCount());
        CheckBox box = row(rows, 0).findViewById(R.id.chkSelected);
        // Unchecking the first row, Camera Tips, saves its name as hidden and drops the home grid
        // from three items to two.
        box.performClick();
        assertEquals(Arrays.asList("Camera Tips"), new SavedLinksStore().getSavedLinks(app));
        assertEquals(2, ((RecyclerView) home().findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        // Checking it again removes the name, leaving the saved list empty.
        box.performClick();
        assertEquals(Arrays.asList(), new SavedLinksStore().getSavedLinks(app));
    }

    @Test
    public void otherSwitchesAndClearRowsStoreAndClearWhatTheySay() {
        SocialMediaDatabase table = new SocialMediaDatabase(app);
        SettingsActivity settings = openSettings();
        // Three uses of Audio Settings raise both its counter and its most-used count to 3.
        for (int i = 0; i < 3; i++) {
            table.incrementCounter(table.getByCategoryName("Audio Settings"));
        }
        ((SwitchCompat) settings.findViewById(R.id.recentusedswitch)).setChecked(false);
        ((SwitchCompat) settings.findViewById(R.id.mostusedswitch)).setChecked(false);
        assertFalse(BrowserPrefs.getFlag("RECENTUSED"));
        assertFalse(BrowserPrefs.getFlag("MOSTUSED"));
        // Clearing most-used resets only mostcounter; counter stays at 3.
        dialogOf(R.id.clearmostusedsiteshistory, settings).findViewById(R.id.yesbutton).performClick();
        DBSocialMediaModel audio = table.getByCategoryName("Audio Settings");
        assertEquals(3, audio.getCounter());
        assertEquals(0, audio.getMostcounter());
        // Clearing recent resets counter and datecounter to zero.
        dialogOf(R.id.clearrecentusedsiteshistory, settings).findViewById(R.id.yesbutton).performClick();
        audio = table.getByCategoryName("Audio Settings");
        assertEquals(0, audio.getCounter());
        assertEquals(0L, audio.getDatecounter());
        // Most-used counts outlast a clear of the recent ones, and their own clear resets them.
        for (int i = 0; i < 3; i++) {
            table.incrementCounter(table.getByCategoryName("Audio Settings"));
        }
        dialogOf(R.id.clearrecentusedsiteshistory, settings).findViewById(R.id.yesbutton).performClick();
        assertEquals(3, table.getByCategoryName("Audio Settings").getMostcounter());
        dialogOf(R.id.clearmostusedsiteshistory, settings).findViewById(R.id.yesbutton).performClick();
        assertEquals(0, table.getByCategoryName("Audio Settings").getMostcounter());
    }

    @Test
    public void backReturnsHomeAndConnectivityShowsTheDialog() {
        SettingsActivity settings = openSettings();
        goOffline();
        assertTrue(settings.noInternetDialog.isShowing());
        settings.onNetworkChanged(true);
        assertFalse(settings.noInternetDialog.isShowing());
        // Back starts the home screen and finishes settings.
        settings.onBackPressed();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }
}
