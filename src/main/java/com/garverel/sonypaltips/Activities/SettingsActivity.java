/*
 * Builds the settings screen: onCreate reads the stored night mode, the two list-order labels, the
 * most-used and recently-used switches and the default search engine, shows them, then wires each
 * control to write its change back. Night mode is kept in the nightMode field, which the theme
 * methods and the show/hide, clear and engine dialogs read when they are built. The two clear
 * actions rewrite rows from SocialMediaDatabase with one counter set to zero. The engine picker
 * stores the chosen DefaultBrowserModel under DEFAULTBROWSURL. A singleton NetworkMonitor reports
 * connectivity through onNetworkChanged, which shows or hides a no-internet dialog, and onDestroy
 * unregisters the activity.
 */
package com.garverel.sonypaltips.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.adapters.BrowserAdapter;
import app.adapters.ShowHideAdapter;
import app.storage.AdConfig;
import app.storage.BrowserPrefs;
import app.storage.SocialMediaDatabase;

import com.garverel.sonypaltips.R;
import com.garverel.sonypaltips.Models.DBSocialMediaModel;
import com.garverel.sonypaltips.Models.DefaultBrowserModel;

import java.util.ArrayList;

/**
 * Implements NetworkListener so the NetworkMonitor singleton can call onNetworkChanged; the
 * listener is added in setupNoInternetDialog and removed in onDestroy, and the two calls must stay
 * paired.
 */
public class SettingsActivity extends AppCompatActivity implements app.network.monitor.NetworkListener {
    /**
     * The view fields here are assigned in onCreate after setContentView and recolored by
     * applyDarkTheme and applyLightTheme; they stay null until onCreate reaches their lookup.
     */
    public RelativeLayout toolbarLayout;
    public ScrollView scrollView;
    public CardView defaultSearchEngineCard, clearMostRecentCard, mostRecentSwitchCard, enableNightModeCard, arrangeSitesCard, showHideSitesCard;
    /**
     * These fourteen text views are the exact set that onCreate gives the shared typeface and that
     * both theme methods recolor, so a new label must be added in all three places to be styled
     * like the rest.
     */
    public TextView settingLabel9, settingLabel8, settingLabel7, inBrowsingDropdownTv, settingLabel5, onHomePageTv, settingLabel3, settingLabel2, settingLabel1, toolbarTitle, showHideSitesTv, engineNameTv, clearMostTv, clearRecentTv;
    public LinearLayout inHomePageLayout, inDropdownLayout;
    public ImageView searchEngineImage;
    /**
     * Holds the latest show/hide dialog; each tap on the show/hide card replaces it with a new
     * Dialog, and the cancel handler dismisses whichever dialog the field points to when it runs.
     */
    public Dialog showHideDialog;
    public SwitchCompat enableNightModeSwitch, recentUsedSwitch, mostUsedSwitch;
    /**
     * Read once from ORDERBYONHOME in onCreate; when the home-page popup stores a new choice only
     * the text view and the preference change, not this field.
     */
    public String orderByOnHome;
    public SocialMediaDatabase dbHelper;

    public BrowserPrefs prefsHelper;
    /**
     * Set from NIGHTMODE in onCreate and overwritten by the night-mode switch listener on every
     * toggle.
     */
    public Boolean nightMode;

    /**
     * Obtained from NetworkMonitor.getInstance() in setupNoInternetDialog; onDestroy needs this
     * same reference to remove the activity as a listener.
     */
    public app.network.monitor.NetworkMonitor networkMonitor;
    public Dialog noInternetDialog;
    /**
     * Filled with eight engine entries in onCreate; onBrowserSelected looks up the tapped index in
     * this same list, so the adapter and the listener must share it unchanged.
     */
    public ArrayList<DefaultBrowserModel> browserList = new ArrayList<>();
    /**
     * Used only as a temporary while onCreate builds browserList; afterwards it refers to the last
     * entry added.
     */
    public DefaultBrowserModel selectedBrowser;
    /**
     * Back runs the default handling, starts MainActivity with a new Intent and finishes this
     * screen. If any step throws, the activity stays open.
     */
    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
            Intent intent = new Intent(SettingsActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // AdConfig.prepareActivity runs before super.onCreate and setContentView; all later setup
        // sits in one try, so an exception at any step logs a stack trace and leaves every step
        // after it, including listeners and theme, undone.
        AdConfig.prepareActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        try {
            // Runs first so networkMonitor and noInternetDialog exist before any later step can
            // fail; onDestroy relies on networkMonitor being set.
            setupNoInternetDialog();
            dbHelper = new SocialMediaDatabase(this);
            // These lookups only succeed after setContentView above; an id missing from
            // activity_settings leaves its field null, and the typeface calls below would then
            // throw into the outer catch.
            enableNightModeSwitch = findViewById(R.id.enablenightmodeswitch);
            recentUsedSwitch = findViewById(R.id.recentusedswitch);
            mostUsedSwitch = findViewById(R.id.mostusedswitch);
            searchEngineImage = findViewById(R.id.searchengineimage);
            toolbarLayout = findViewById(R.id.rel1);
            scrollView = findViewById(R.id.scrollView);

            defaultSearchEngineCard = findViewById(R.id.defaultsearchenginecard);
            clearMostRecentCard = findViewById(R.id.clearmostrecentcard);
            mostRecentSwitchCard = findViewById(R.id.mostrecentswitchcard);
            enableNightModeCard = findViewById(R.id.enablenightmodecard);
            arrangeSitesCard = findViewById(R.id.arrangesitescard);
            showHideSitesCard = findViewById(R.id.showhidesitescard);

            settingLabel9 = findViewById(R.id.tv9);
            settingLabel8 = findViewById(R.id.tv8);
            settingLabel7 = findViewById(R.id.tv7);
            inBrowsingDropdownTv = findViewById(R.id.inbrowsingdropdowntv);
            settingLabel5 = findViewById(R.id.tv5);
            onHomePageTv = findViewById(R.id.onhomepagetv);
            settingLabel3 = findViewById(R.id.tv3);
            settingLabel2 = findViewById(R.id.tv2);
            settingLabel1 = findViewById(R.id.tv1);
            toolbarTitle = findViewById(R.id.toolbartitle);
            showHideSitesTv = findViewById(R.id.showhidesites);
            engineNameTv = findViewById(R.id.enginenametv);
            clearMostTv = findViewById(R.id.clearmostusedsiteshistory);
            clearRecentTv = findViewById(R.id.clearrecentusedsiteshistory);
            inHomePageLayout = findViewById(R.id.inhomepagell);
            inDropdownLayout = findViewById(R.id.indropdownll);

            // Each label gets the static typeface held by SplashActivity, the same one the dialogs
            // on this screen use.
            settingLabel9.setTypeface(SplashActivity.ralewayFont);
            settingLabel8.setTypeface(SplashActivity.ralewayFont);
            settingLabel7.setTypeface(SplashActivity.ralewayFont);
            inBrowsingDropdownTv.setTypeface(SplashActivity.ralewayFont);
            settingLabel5.setTypeface(SplashActivity.ralewayFont);
            onHomePageTv.setTypeface(SplashActivity.ralewayFont);
            settingLabel3.setTypeface(SplashActivity.ralewayFont);
            settingLabel2.setTypeface(SplashActivity.ralewayFont);
            settingLabel1.setTypeface(SplashActivity.ralewayFont);
            toolbarTitle.setTypeface(SplashActivity.ralewayFont);
            showHideSitesTv.setTypeface(SplashActivity.ralewayFont);
            engineNameTv.setTypeface(SplashActivity.ralewayFont);
            clearMostTv.setTypeface(SplashActivity.ralewayFont);
            clearRecentTv.setTypeface(SplashActivity.ralewayFont);


            // Builds the show/hide dialog 10 ms after the tap by posting to a Handler on the
            // current thread's looper; the isFinishing check inside the runnable covers the
            // activity starting to close during that delay.
            showHideSitesCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (!isFinishing()) {
                                    // A fresh Dialog is built on every tap, so its colors follow
                                    // the nightMode value at the moment of the tap.
                                    showHideDialog = new Dialog(SettingsActivity.this);
                                    showHideDialog.setContentView(R.layout.showhidesitesdialog);
                                    showHideDialog.setTitle(R.string.app_name);

                                    LinearLayout dialogLinearLayout = showHideDialog.findViewById(R.id.linearlayout);
                                    TextView heading = showHideDialog.findViewById(R.id.textView1);


                                    heading.setTypeface(SplashActivity.ralewayFont);

                                    // nightMode holds the NIGHTMODE value read during onCreate, or
                                    // the night-mode switch's last setting. If it is null, unboxing
                                    // throws here, and the catch drops this dialog.
                                    if(nightMode)
                                    {
                                        dialogLinearLayout.setBackgroundColor(getResources().getColor(R.color.darkbg));
                                        heading.setTextColor(getResources().getColor(R.color.darktext));

                                    }
                                    else
                                    {
                                        dialogLinearLayout.setBackgroundColor(getResources().getColor(R.color.lightbg));
                                        heading.setTextColor(getResources().getColor(R.color.lighttext));

                                    }

                                    RecyclerView recyclerView = showHideDialog.findViewById(R.id.recyclerviewshowhide);
                                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(SettingsActivity.this);
                                    recyclerView.setLayoutManager(layoutManager);
                                    // The adapter is given MainActivity's static showHideModels
                                    // list itself rather than a list built on this screen.
                                    ShowHideAdapter adapter = new ShowHideAdapter(MainActivity.showHideModels, SettingsActivity.this);
                                    recyclerView.setAdapter(adapter);

                                    TextView cancelButton = showHideDialog.findViewById(R.id.cancelbutton);
                                    cancelButton.setTypeface(SplashActivity.ralewayFont);
                                    cancelButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (showHideDialog != null)
                                                if (showHideDialog.isShowing()) {
                                                    showHideDialog.dismiss();

                                                }
                                        }
                                    });



                                    if (showHideDialog != null) {
                                        showHideDialog.show();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }, 10);

                }
            });
            // prefsHelper is created here, before the static BrowserPrefs reads that follow.
            prefsHelper = new BrowserPrefs(this);

            // The stored strings are the same labels the popups write, such as Name or Priority,
            // so they are shown exactly as read with no mapping.
            orderByOnHome = BrowserPrefs.getPriority("ORDERBYONHOME");
            onHomePageTv.setText(orderByOnHome);
            String orderByDropdown = BrowserPrefs.getPriority("ORDERBYINDROPDOWN");
            inBrowsingDropdownTv.setText(orderByDropdown);
            // Both flags are read straight from the appname_prefs file with a default of true, so
            // when nothing has been saved yet both switches start on.
            Boolean mostUsed = BrowserPrefs.appContext.getSharedPreferences("appname_prefs", Context.MODE_PRIVATE).getBoolean("MOSTUSED", true);
            Boolean recentUsed = BrowserPrefs.appContext.getSharedPreferences("appname_prefs", Context.MODE_PRIVATE).getBoolean("RECENTUSED", true);
            nightMode = BrowserPrefs.getFlag("NIGHTMODE");



            // Both order rows inflate R.menu.popupmenu; this one anchors the popup to the dropdown
            // label and writes ORDERBYINDROPDOWN, the next anchors to the home-page label and
            // writes ORDERBYONHOME.
            inDropdownLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        PopupMenu popupMenu = new PopupMenu(SettingsActivity.this, inBrowsingDropdownTv);
                        popupMenu.inflate(R.menu.popupmenu);
                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem menuItem) {
                                // Each of the three item ids maps to the label that is both stored
                                // and displayed; any other id returns false, leaving the
                                // preference and label unchanged and reporting the click as not
                                // handled.
                                String choice = "";
                                switch (menuItem.getItemId()) {
                                    case R.id.asbrowsinghistory:

                                        choice = "Browsing History";


                                        break;
                                    case R.id.asname:


                                        choice = "Name";

                                        break;
                                    case R.id.aspriority:


                                        choice = "Priority";


                                        break;
                                    default:
                                        return false;
                                }
                                // Example: tapping the Name item stores Name under
                                // ORDERBYINDROPDOWN and shows it at once, and the next onCreate
                                // reads the same string back through getPriority.
                                BrowserPrefs.putString("ORDERBYINDROPDOWN", choice);
                                inBrowsingDropdownTv.setText(choice);
                                return true;
                            }
                        });
                        popupMenu.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            inHomePageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        PopupMenu popupMenu = new PopupMenu(SettingsActivity.this, onHomePageTv);
                        popupMenu.inflate(R.menu.popupmenu);
                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem menuItem) {
                                String choice = "";
                                switch (menuItem.getItemId()) {
                                    case R.id.asbrowsinghistory:

                                        choice = "Browsing History";


                                        break;
                                    case R.id.asname:


                                        choice = "Name";

                                        break;
                                    case R.id.aspriority:


                                        choice = "Priority";


                                        break;
                                    default:
                                        return false;
                                }
                                // Same flow as the dropdown menu, but the choice is saved under
                                // ORDERBYONHOME.
                                BrowserPrefs.putString("ORDERBYONHOME", choice);
                                onHomePageTv.setText(choice);
                                return true;
                            }
                        });
                        popupMenu.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });


            // The switch state and theme are set before the listener is attached, so this initial
            // setChecked writes nothing back to storage.
            if (nightMode) {
                enableNightModeSwitch.setChecked(true);
                applyDarkTheme();
            } else {
                enableNightModeSwitch.setChecked(false);
                applyLightTheme();
            }
            // On each toggle the field is updated first, the value is written to appname_prefs
            // with apply, which saves in the background, and then the matching theme is applied to
            // the live views.
            enableNightModeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    try {
                        nightMode = b;
                        if (b) {
                            SharedPreferences.Editor editor = BrowserPrefs.appContext.getSharedPreferences("appname_prefs", Context.MODE_PRIVATE).edit();
                            editor.putBoolean("NIGHTMODE", true);
                            editor.apply();
                            applyDarkTheme();
                        } else {
                            SharedPreferences.Editor editor = BrowserPrefs.appContext.getSharedPreferences("appname_prefs", Context.MODE_PRIVATE).edit();
                            editor.putBoolean("NIGHTMODE", false);
                            editor.apply();
                            applyLightTheme();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // As with night mode, the saved states are applied before the listeners exist, so
            // restoring them does not call putFlag.
            if (recentUsed) {
                recentUsedSwitch.setChecked(true);
            } else {
                recentUsedSwitch.setChecked(false);
            }
            if (mostUsed) {
                mostUsedSwitch.setChecked(true);
            } else {
                mostUsedSwitch.setChecked(false);
            }


            // Each toggle stores the new state under RECENTUSED through BrowserPrefs.putFlag,
            // whereas the night-mode switch writes through a SharedPreferences editor directly.
            recentUsedSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    try {
                        if (b) {
                            BrowserPrefs.putFlag("RECENTUSED", true);
                        } else {
                            BrowserPrefs.putFlag("RECENTUSED", false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Same pattern as the recent switch, under the MOSTUSED key.
            mostUsedSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    try {
                        if (b) {
                            BrowserPrefs.putFlag("MOSTUSED", true);

                        } else {
                            BrowserPrefs.putFlag("MOSTUSED", false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            });


            // Builds the clear-most confirmation at once, without the 10 ms delay, colored from
            // nightMode; the dialog is a local that both button handlers capture.
            clearMostTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (!isFinishing()) {
                            Dialog clearMostDialog = new Dialog(SettingsActivity.this);
                            clearMostDialog.setContentView(R.layout.clearmostuseddialog);
                            clearMostDialog.setTitle(R.string.app_name);

                            LinearLayout dialogLinearLayout = clearMostDialog.findViewById(R.id.linearlayout);
                            TextView heading = clearMostDialog.findViewById(R.id.textView1);
                            TextView message = clearMostDialog.findViewById(R.id.textView2);

                            heading.setTypeface(SplashActivity.ralewayFont);
                            message.setTypeface(SplashActivity.ralewayFont);
                            if(nightMode)
                            {
                               dialogLinearLayout.setBackgroundColor(getResources().getColor(R.color.darkbg));
                               message.setTextColor(getResources().getColor(R.color.darktext));
                                heading.setTextColor(getResources().getColor(R.color.darktext));

                            }
                            else
                            {
                                dialogLinearLayout.setBackgroundColor(getResources().getColor(R.color.lightbg));
                                message.setTextColor(getResources().getColor(R.color.lighttext));
                                heading.setTextColor(getResources().getColor(R.color.lighttext));

                            }



                            TextView cancelButton = clearMostDialog.findViewById(R.id.cancelbutton);
                            cancelButton.setTypeface(SplashActivity.ralewayFont);
                            cancelButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (clearMostDialog != null)
                                        if (clearMostDialog.isShowing()) {
                                            clearMostDialog.dismiss();

                                        }
                                }
                            });
                            TextView yesButton = clearMostDialog.findViewById(R.id.yesbutton);
                            yesButton.setTypeface(SplashActivity.ralewayFont);


                            // Yes rewrites the matching rows synchronously on the main thread and
                            // only then closes the dialog, so the dialog stays up until every row
                            // has been processed.
                            yesButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // getAll's result is cast to ArrayList and walked by index,
                                    // with one updateModel call per matching row.
                                    ArrayList<DBSocialMediaModel> quizDataModelList = (ArrayList<DBSocialMediaModel>) dbHelper.getAll();
                                    Log.e("quizDataModelList", "" + quizDataModelList.size());
                                    for (int i = 0; i < quizDataModelList.size(); i++) {

                                        DBSocialMediaModel dataModel = quizDataModelList.get(i);
                                        int most = dataModel.getMostcounter();
                                        // Only rows whose mostcounter is 3 or more are touched,
                                        // and what is zeroed is the sixth constructor argument,
                                        // the value getMostcounter returns. Counter and
                                        // datecounter are passed through unchanged.
                                        if (most > 3 || most == 3) {

                                            // Example: a row with counter 4, mostcounter 5 and
                                            // datecounter d is written back with counter 4,
                                            // mostcounter 0 and datecounter d; a row with
                                            // mostcounter 2 is skipped.
                                            dbHelper.updateModel(new DBSocialMediaModel(dataModel.getId(), dataModel.getAppid(), dataModel.getCategory_name(), dataModel.getCategory_icon(), dataModel.getCounter(), 0, dataModel.getDatecounter()));
                                        }
                                    }

                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {


                                        }
                                    }, 2000);

                                    if (clearMostDialog != null)
                                        if (clearMostDialog.isShowing()) {
                                            clearMostDialog.dismiss();

                                        }


                                }
                            });

                            clearMostDialog.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Same dialog pattern as clear-most, using the clearrecentdialog layout and a
            // different rule for which rows change.
            clearRecentTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (!isFinishing()) {
                            Dialog clearRecentDialog = new Dialog(SettingsActivity.this);
                            clearRecentDialog.setContentView(R.layout.clearrecentdialog);
                            clearRecentDialog.setTitle(R.string.app_name);

                            LinearLayout dialogLinearLayout = clearRecentDialog.findViewById(R.id.linearlayout);
                            TextView heading = clearRecentDialog.findViewById(R.id.textView1);
                            TextView message = clearRecentDialog.findViewById(R.id.textView2);

                            heading.setTypeface(SplashActivity.ralewayFont);
                            message.setTypeface(SplashActivity.ralewayFont);
                            if(nightMode)
                            {
                                dialogLinearLayout.setBackgroundColor(getResources().getColor(R.color.darkbg));
                                message.setTextColor(getResources().getColor(R.color.darktext));
                                heading.setTextColor(getResources().getColor(R.color.darktext));

                            }
                            else
                            {
                                dialogLinearLayout.setBackgroundColor(getResources().getColor(R.color.lightbg));
                                message.setTextColor(getResources().getColor(R.color.lighttext));
                                heading.setTextColor(getResources().getColor(R.color.lighttext));

                            }
                            TextView cancelButton = clearRecentDialog.findViewById(R.id.cancelbutton);
                            cancelButton.setTypeface(SplashActivity.ralewayFont);
                            cancelButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (clearRecentDialog != null)
                                        if (clearRecentDialog.isShowing()) {
                                            clearRecentDialog.dismiss();

                                        }
                                }
                            });
                            TextView yesButton = clearRecentDialog.findViewById(R.id.yesbutton);
                            yesButton.setTypeface(SplashActivity.ralewayFont);


                            yesButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    ArrayList<DBSocialMediaModel> quizDataModelList = (ArrayList<DBSocialMediaModel>) dbHelper.getAll();
                                    Log.e("quizDataModelList", "" + quizDataModelList.size());
                                    for (int i = 0; i < quizDataModelList.size(); i++) {

                                        DBSocialMediaModel dataModel = quizDataModelList.get(i);
                                        int most = dataModel.getCounter();
                                        // Rows with counter 1 or more get counter 0 and
                                        // datecounter 0L, while mostcounter is carried over.
                                        if (most > 1 || most == 1) {

                                            // Example: a row with counter 2, mostcounter 6 and
                                            // datecounter d becomes counter 0, mostcounter 6,
                                            // datecounter 0; a row whose counter is already 0 is
                                            // skipped.
                                            dbHelper.updateModel(new DBSocialMediaModel(dataModel.getId(), dataModel.getAppid(), dataModel.getCategory_name(), dataModel.getCategory_icon(), 0, dataModel.getMostcounter(), 0L));
                                        }
                                    }

                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {


                                        }
                                    }, 2000);

                                    if (clearRecentDialog != null)
                                        if (clearRecentDialog.isShowing()) {
                                            clearRecentDialog.dismiss();

                                        }


                                }
                            });

                            clearRecentDialog.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The saved engine's name is read outside the inner try, so a failure here ends
            // onCreate's setup; the image load below has its own try, so a Glide failure still
            // lets the list and picker be built.
            String engineName = BrowserPrefs.getModel("DEFAULTBROWSURL").getBrowsername();
            engineNameTv.setText(engineName);
            try {
                com.bumptech.glide.Glide.with(this).load(BrowserPrefs.getModel("DEFAULTBROWSURL").getImage()).into(searchEngineImage);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // Each entry holds a drawable icon id, a display name and a URL string; insertion
            // order is the index order that onBrowserSelected uses.
            selectedBrowser = new DefaultBrowserModel(R.drawable.googleicon, "Google", "https://www.google.com/search?q=");
            browserList.add(selectedBrowser);
            selectedBrowser = new DefaultBrowserModel(R.drawable.yahooicon, "Yahoo", "https://search.yahoo.com/search?p=");

            browserList.add(selectedBrowser);
            selectedBrowser = new DefaultBrowserModel(R.drawable.bingicon, "Bing", "https://www.bing.com/search?q=");

            browserList.add(selectedBrowser);
            selectedBrowser = new DefaultBrowserModel(R.drawable.aolicon, "AOL", "https://search.aol.com/aol/search?q=");

            browserList.add(selectedBrowser);
            selectedBrowser = new DefaultBrowserModel(R.drawable.duckduckgoicon, "DuckDuckGo", "https://duckduckgo.com/?q=");

            browserList.add(selectedBrowser);
            selectedBrowser = new DefaultBrowserModel(R.drawable.askcomicon, "Ask.com", "http://www.ask.com/web?q=");

            browserList.add(selectedBrowser);
            selectedBrowser = new DefaultBrowserModel(R.drawable.exciteicon, "Excite", "http://msxml.excite.com/search/web?q=");

            browserList.add(selectedBrowser);
            selectedBrowser = new DefaultBrowserModel(R.drawable.wikipediaicon, "Wikipedia", "https://en.m.wikipedia.org/wiki/");

            browserList.add(selectedBrowser);
            // Opens the engine picker 10 ms after the tap, checking isFinishing inside the delayed
            // runnable as the show/hide card does.
            defaultSearchEngineCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (!isFinishing()) {
                                    // Final because the selection listener below captures it to
                                    // close the picker after a choice.
                                    final Dialog   switchbrowsDialog = new Dialog(SettingsActivity.this);
                                    switchbrowsDialog.setContentView(R.layout.opendefaultbrowserdialog);
                                    switchbrowsDialog.setTitle(R.string.app_name);

                                    LinearLayout dialogLinearLayout = switchbrowsDialog.findViewById(R.id.linearlayout);
                                    TextView heading = switchbrowsDialog.findViewById(R.id.textView1);


                                    heading.setTypeface(SplashActivity.ralewayFont);
                                    if(nightMode)
                                    {
                                        dialogLinearLayout.setBackgroundColor(getResources().getColor(R.color.darkbg));
                                        heading.setTextColor(getResources().getColor(R.color.darktext));

                                    }
                                    else
                                    {
                                        dialogLinearLayout.setBackgroundColor(getResources().getColor(R.color.lightbg));
                                        heading.setTextColor(getResources().getColor(R.color.lighttext));

                                    }

                                    RecyclerView recyclerView = switchbrowsDialog.findViewById(R.id.recyclerviewopenedtabs);
                                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(SettingsActivity.this);
                                    recyclerView.setLayoutManager(layoutManager);
                                    // The adapter gets the same browserList the listener indexes,
                                    // so a tapped position maps straight to the model that is
                                    // stored.
                                    BrowserAdapter adapter = new BrowserAdapter(SettingsActivity.this, browserList);
                                    recyclerView.setAdapter(adapter);
                                    // The listener is assigned to the adapter's public field after
                                    // setAdapter but before show, so it is in place before the
                                    // user can tap an entry.
                                    adapter.listener = new BrowserAdapter.BrowserSelectionListener() {
                                        @Override
                                        public void onBrowserSelected(int i) {
                                            // Stores the tapped browser as default, updates the
                                            // name and image, then closes the picker.
                                            BrowserPrefs.putModel("DEFAULTBROWSURL", browserList.get(i));
                                            engineNameTv.setText(browserList.get(i).getBrowsername());
                                            com.bumptech.glide.Glide.with(SettingsActivity.this).load(browserList.get(i).getImage()).into(searchEngineImage);
                                            if (switchbrowsDialog.isShowing()) {
                                                switchbrowsDialog.dismiss();
                                            }
                                        }
                                    };

                                    switchbrowsDialog.show();
                                }
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }, 10);

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Parses colorHex with Color.parseColor and sets it as the status bar color; a string that
     * fails to parse throws, is caught, and leaves the window unchanged. Only when the parsed
     * color is exactly Color.BLACK and the navigation bar is also black is
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS cleared; otherwise it is added. Example: applyDarkTheme
     * passes #000000, which parses to Color.BLACK, so with a black navigation bar the flag is
     * cleared.
     */
    public void setStatusBarColorHex(String colorHex) {
        try {
            Window window = getWindow();
           int isLight = Color.parseColor(colorHex);
            if (isLight == Color.BLACK && window.getNavigationBarColor() == Color.BLACK) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            // The color is set in both branches; while the flag is cleared the window does not
            // draw the status bar background itself, so this color does not show.
            window.setStatusBarColor(isLight);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * On a connected report the no-internet dialog is hidden if showing; on a disconnected report
     * it is shown only if AdConfig.isNetworkAvailable also finds no network, so a report
     * contradicted by that check is ignored.
     */
    @Override
    public void onNetworkChanged(boolean isConnected) {
        if (isConnected) {
            if (noInternetDialog != null && noInternetDialog.isShowing()) {
                noInternetDialog.dismiss();
            }
        } else {
            if (!AdConfig.isNetworkAvailable(this)) {
                if (noInternetDialog != null) {
                    noInternetDialog.show();
                }
            }
        }
    }
    /**
     * Dismissing the dialog first keeps its window from outliving the activity, and removeListener
     * stops the singleton monitor from holding and calling this destroyed activity.
     */
    @Override
    public void onDestroy() {
        if (noInternetDialog != null && noInternetDialog.isShowing()) {
            noInternetDialog.dismiss();
        }
        networkMonitor.removeListener(this);
        super.onDestroy();
    }
    /**
     * Sets the status bar outside the try, since setStatusBarColorHex catches its own errors, then
     * recolors the fourteen labels, six cards, toolbar and scroll view from the dark resources.
     * Called from onCreate and the night-mode switch; a view that is still null stops the try at
     * that line, leaving later views in their old colors.
     */
    public final void applyDarkTheme() {
        setStatusBarColorHex("#000000");
        try {
            settingLabel9.setTextColor( getResources().getColor(R.color.darktext));
            settingLabel8.setTextColor( getResources().getColor(R.color.darktext));
            settingLabel7.setTextColor( getResources().getColor(R.color.darktext));
            inBrowsingDropdownTv.setTextColor( getResources().getColor(R.color.darktext));
            settingLabel5.setTextColor( getResources().getColor(R.color.darktext));
            onHomePageTv.setTextColor( getResources().getColor(R.color.darktext));
            settingLabel3.setTextColor( getResources().getColor(R.color.darktext));
            settingLabel2.setTextColor( getResources().getColor(R.color.darktext));
            settingLabel1.setTextColor( getResources().getColor(R.color.darktext));
            // The toolbar title alone uses the toolbar text color, paired with the darktoolbar
            // background set near the end.
            toolbarTitle.setTextColor( getResources().getColor(R.color.darktoolbartoolbartext));
            showHideSitesTv.setTextColor( getResources().getColor(R.color.darktext));
            engineNameTv.setTextColor( getResources().getColor(R.color.darktext));
            clearMostTv.setTextColor( getResources().getColor(R.color.darktext));
            clearRecentTv.setTextColor( getResources().getColor(R.color.darktext));


            defaultSearchEngineCard.setCardBackgroundColor( getResources().getColor(R.color.darkcardbg));
            clearMostRecentCard.setCardBackgroundColor( getResources().getColor(R.color.darkcardbg));
            mostRecentSwitchCard.setCardBackgroundColor( getResources().getColor(R.color.darkcardbg));
            enableNightModeCard.setCardBackgroundColor( getResources().getColor(R.color.darkcardbg));
            arrangeSitesCard.setCardBackgroundColor( getResources().getColor(R.color.darkcardbg));
            showHideSitesCard.setCardBackgroundColor( getResources().getColor(R.color.darkcardbg));

            toolbarLayout.setBackgroundColor( getResources().getColor(R.color.darktoolbar));
            scrollView.setBackgroundColor( getResources().getColor(R.color.darkbg));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Mirror of applyDarkTheme with the light resources; both must touch the same views so that
     * toggling night mode twice returns every view to its starting color. Its status bar value is
     * not Color.BLACK, so setStatusBarColorHex always adds FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS here.
     */
    public final void applyLightTheme() {
        setStatusBarColorHex("#0714cc");
        try {
            settingLabel9.setTextColor( getResources().getColor(R.color.lighttext));
            settingLabel8.setTextColor( getResources().getColor(R.color.lighttext));
            settingLabel7.setTextColor( getResources().getColor(R.color.lighttext));
            inBrowsingDropdownTv.setTextColor( getResources().getColor(R.color.lighttext));
            settingLabel5.setTextColor( getResources().getColor(R.color.lighttext));
            onHomePageTv.setTextColor( getResources().getColor(R.color.lighttext));
            settingLabel3.setTextColor( getResources().getColor(R.color.lighttext));
            settingLabel2.setTextColor( getResources().getColor(R.color.lighttext));
            settingLabel1.setTextColor( getResources().getColor(R.color.lighttext));
            toolbarTitle.setTextColor( getResources().getColor(R.color.lighttoolbartoolbartext));
            showHideSitesTv.setTextColor( getResources().getColor(R.color.lighttext));
            engineNameTv.setTextColor( getResources().getColor(R.color.lighttext));
            clearMostTv.setTextColor( getResources().getColor(R.color.lighttext));
            clearRecentTv.setTextColor( getResources().getColor(R.color.lighttext));



            defaultSearchEngineCard.setCardBackgroundColor( getResources().getColor(R.color.lightcardbg));
            clearMostRecentCard.setCardBackgroundColor( getResources().getColor(R.color.lightcardbg));
            mostRecentSwitchCard.setCardBackgroundColor( getResources().getColor(R.color.lightcardbg));
            enableNightModeCard.setCardBackgroundColor( getResources().getColor(R.color.lightcardbg));
            arrangeSitesCard.setCardBackgroundColor( getResources().getColor(R.color.lightcardbg));
            showHideSitesCard.setCardBackgroundColor( getResources().getColor(R.color.lightcardbg));

            toolbarLayout.setBackgroundColor( getResources().getColor(R.color.lighttoolbar));
            scrollView.setBackgroundColor( getResources().getColor(R.color.lightbg));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates the no-internet dialog once per activity and passes this activity to networkMonitor.
     * The dialog is not cancelable, so back presses and outside taps do not close it; only Cancel,
     * a successful Retry or onNetworkChanged(true) do. The window background is made transparent so
     * only the layout's own drawing shows, and dimAmount 0.7 darkens the screen behind it.
     */
    public void setupNoInternetDialog() {
        networkMonitor = app.network.monitor.NetworkMonitor.getInstance();
        networkMonitor.addListener(this);
        noInternetDialog = new Dialog(this);
        noInternetDialog.setContentView(R.layout.dialog_nointernet);
        noInternetDialog.setCancelable(false);  // Prevent closing without user action
        WindowManager.LayoutParams layoutParams = noInternetDialog.getWindow().getAttributes();
        layoutParams.dimAmount = 0.7f;
        noInternetDialog.getWindow().setAttributes(layoutParams);
        noInternetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Both buttons must exist in dialog_nointernet; a missing id makes the setOnClickListener
        // calls throw, and because this method runs inside onCreate's try, the rest of the screen
        // setup would be skipped.
        Button cancelButton = noInternetDialog.findViewById(R.id.btn_cancel);
        Button retryButton = noInternetDialog.findViewById(R.id.btn_retry);

        // Handle Cancel button click
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noInternetDialog != null && noInternetDialog.isShowing()) {
                    noInternetDialog.dismiss();

                }
            }
        });

        // Handle Retry button click
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry runs its own check with AdConfig.isNetworkAvailable rather than waiting
                // for a monitor callback; on success the dialog closes, otherwise it stays open
                // and a short toast appears.
                if (AdConfig.isNetworkAvailable(SettingsActivity.this)) {
                    // Internet is available, hide the dialog
                    if (noInternetDialog != null && noInternetDialog.isShowing()) {
                        noInternetDialog.dismiss();
                    }

                } else {
                    // Internet is still unavailable, show feedback
                    Toast.makeText(getApplicationContext(), "Please connect internet", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
}
