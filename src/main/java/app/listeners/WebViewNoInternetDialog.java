/*
 * Builds and shows a themed no-connection dialog on the web view activity, meant to run as a
 * posted Runnable. Its colours follow the activity's nightMode flag and its texts and buttons use
 * the shared font. Retry with a connection closes the dialog and creates a new SocialMediaDatabase
 * on the activity. It then rebuilds the social media list and adapter in the order stored under
 * ORDERBYINDROPDOWN. Retry without a connection closes the dialog and posts a
 * WebViewNoInternetRetryTask, which repeats the dialog. The activity holds all state changed here.
 */
package app.listeners;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garverel.sonypaltips.Activities.SplashActivity;
import com.garverel.sonypaltips.Activities.WebViewActivity;
import com.garverel.sonypaltips.R;

import app.adapters.SocialAdapter;
import app.storage.SocialMediaDatabase;

import java.util.ArrayList;

public class WebViewNoInternetDialog implements Runnable {
    /**
     * Web view activity whose theme flag, connection checker, settings, database helper, list,
     * adapter and recycler view this dialog uses and replaces.
     */
    public final WebViewActivity activity;
    public WebViewNoInternetDialog(WebViewActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void run() {
        try {
            // Nothing is shown once the activity is finishing, since the task may run late.
            if (!activity.isFinishing()) {
                final Dialog dialog = new Dialog(activity);
                dialog.setContentView(R.layout.nointernetdialog);
                dialog.setTitle(R.string.app_name);
                LinearLayout linearlayout = dialog.findViewById(R.id.linearlayout);
                TextView textView1 = dialog.findViewById(R.id.textView1);
                TextView textView2 = dialog.findViewById(R.id.textView2);
                textView1.setTypeface(SplashActivity.ralewayFont);
                textView2.setTypeface(SplashActivity.ralewayFont);
                // nightMode selects the dark colour pair, otherwise the light one.
                if (activity.nightMode) {
                    linearlayout.setBackgroundColor(activity.getResources().getColor(R.color.darkbg));
                    textView2.setTextColor(activity.getResources().getColor(R.color.darktext));
                    textView1.setTextColor(activity.getResources().getColor(R.color.darktext));
                } else {
                    linearlayout.setBackgroundColor(activity.getResources().getColor(R.color.lightbg));
                    textView2.setTextColor(activity.getResources().getColor(R.color.lighttext));
                    textView1.setTextColor(activity.getResources().getColor(R.color.lighttext));
                }
                TextView noneedbutton = dialog.findViewById(R.id.noneedbtn);
                noneedbutton.setTypeface(SplashActivity.ralewayFont);
                noneedbutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes only a dialog that is still showing.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
                TextView retrybutton = dialog.findViewById(R.id.retrybtn);
                retrybutton.setTypeface(SplashActivity.ralewayFont);
                retrybutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // One try covers the whole retry branch, so any failure while reloading or
                        // rebinding is logged and ignored.
                        try {
                            if (activity.connectionChecker.isConnected()) {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                // Each successful retry replaces the activity's dbHelper with a
                                // new SocialMediaDatabase before reading.
                                activity.dbHelper = new SocialMediaDatabase(activity);
                                // The ORDERBYINDROPDOWN preference is read before the empty check.
                                // A null value only throws when compared below, and that is
                                // caught.
                                String orderby = activity.settingsPrefs.getPriority("ORDERBYINDROPDOWN");
                                // An empty table leaves socialMediaList and the adapter unchanged.
                                if (!((ArrayList) activity.dbHelper.getAll()).isEmpty()) {
                                    // Case-insensitive match; for example "priority" selects
                                    // getAll(). A value matching none of the three keeps the
                                    // previous socialMediaList, which is still rebound.
                                    if (orderby.equalsIgnoreCase("Priority"))
                                        activity.socialMediaList = (ArrayList) activity.dbHelper.getAll();
                                    if (orderby.equalsIgnoreCase("Name"))
                                        activity.socialMediaList = (ArrayList) activity.dbHelper.getAllSortedByName();
                                    if (orderby.equalsIgnoreCase("Browsing History"))
                                        activity.socialMediaList = (ArrayList) activity.dbHelper.getTopByCounter();
                                    // A new SocialAdapter on the recycler view makes it show the
                                    // chosen order.
                                    activity.adapter = new SocialAdapter(activity, activity.socialMediaList);
                                    activity.recyclerView.setAdapter(activity.adapter);
                                }
                            } else {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                // A WebViewNoInternetRetryTask is posted 10 ms later on this
                                // thread's Handler, so a new dialog appears after the failed
                                // retry.
                                new Handler().postDelayed(new WebViewNoInternetRetryTask(activity), 10);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                dialog.show();
            }
        } catch (Exception e) {
            // Errors while building or showing the dialog are logged and swallowed.
            e.printStackTrace();
        }
    }
}
