/*
 * Shows the web view activity's no-connection dialog again after a failed retry, and reposts
 * itself after each further failure. The theme comes from nightMode and the font from
 * SplashActivity. Retry with a connection closes the dialog and creates a new SocialMediaDatabase
 * on the activity. It then rebinds the social media list in the order stored under
 * ORDERBYINDROPDOWN. Retry without one posts a new instance of this task. The loop lasts until the
 * user dismisses the dialog or a connection appears.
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

public class WebViewNoInternetRetryTask implements Runnable {
    /**
     * Web view activity whose fields this task reads and replaces.
     */
    public final WebViewActivity activity;
    public WebViewNoInternetRetryTask(WebViewActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void run() {
        try {
            // The task may run after the activity started finishing; it then does nothing.
            if (!activity.isFinishing()) {
                final Dialog dialog = new Dialog(activity);
                dialog.setContentView(R.layout.nointernetdialog);
                dialog.setTitle(R.string.app_name);
                LinearLayout linearlayout = dialog.findViewById(R.id.linearlayout);
                TextView textView1 = dialog.findViewById(R.id.textView1);
                TextView textView2 = dialog.findViewById(R.id.textView2);
                textView1.setTypeface(SplashActivity.ralewayFont);
                textView2.setTypeface(SplashActivity.ralewayFont);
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
                        // Dismissing here ends the retry loop, since nothing is posted.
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
                        if (activity.connectionChecker.isConnected()) {
                            // Closed before reloading, so a failure in the reload below still
                            // leaves the dialog gone.
                            dialog.dismiss();
                            // Only the reload is guarded; its errors are logged and the list stays
                            // as it was.
                            try {
                                activity.dbHelper = new SocialMediaDatabase(activity);
                                // ORDERBYINDROPDOWN picks the query; a null value throws on
                                // comparison and is caught.
                                String orderby = activity.settingsPrefs.getPriority("ORDERBYINDROPDOWN");
                                // With an empty table the current list and adapter stay in place.
                                if (!((ArrayList) activity.dbHelper.getAll()).isEmpty()) {
                                    // Matching ignores case; for example "NAME" selects
                                    // getAllSortedByName(). An unmatched value keeps the previous
                                    // list but rebinds it.
                                    if (orderby.equalsIgnoreCase("Priority"))
                                        activity.socialMediaList = (ArrayList) activity.dbHelper.getAll();
                                    if (orderby.equalsIgnoreCase("Name"))
                                        activity.socialMediaList = (ArrayList) activity.dbHelper.getAllSortedByName();
                                    if (orderby.equalsIgnoreCase("Browsing History"))
                                        activity.socialMediaList = (ArrayList) activity.dbHelper.getTopByCounter();
                                    // A new adapter on the recycler view makes it show the
                                    // reordered list.
                                    activity.adapter = new SocialAdapter(activity, activity.socialMediaList);
                                    activity.recyclerView.setAdapter(activity.adapter);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            // Reposts this task 10 ms later, so the dialog returns after each
                            // failed retry.
                            new Handler().postDelayed(new WebViewNoInternetRetryTask(activity), 10);
                        }
                    }
                });

                dialog.show();
            }
        } catch (Exception e) {
            // Build or show errors are logged, and no dialog appears.
            e.printStackTrace();
        }
    }
}
