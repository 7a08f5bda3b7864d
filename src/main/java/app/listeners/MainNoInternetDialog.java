/*
 * Builds and shows a themed no-connection dialog on the main activity, meant to run as a posted
 * Runnable. It reads the activity's nightMode flag to pick dark or light colours and gives every
 * text and button the shared font held by SplashActivity. Its dismiss button only closes it. Its
 * retry button does one of two things. With a connection it reloads the category list into the
 * activity's recycler view. Without one it closes and posts a MainNoInternetRetryTask, which shows
 * the same dialog again. All state it changes lives on the activity it holds.
 */
package app.listeners;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garverel.sonypaltips.Activities.MainActivity;
import com.garverel.sonypaltips.Activities.SplashActivity;
import com.garverel.sonypaltips.R;

import app.adapters.AppsAdapter;

import java.util.ArrayList;

public class MainNoInternetDialog implements Runnable {
    /**
     * Activity the dialog is built on; its nightMode, helpers, categoryList, categoryAdapter and
     * recyclerView are read and replaced from the click handlers.
     */
    public final MainActivity activity;
    public MainNoInternetDialog(MainActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void run() {
        try {
            // The task may run after a delay, so nothing is built once the activity is finishing.
            if (!activity.isFinishing()) {
                final Dialog dialog = new Dialog(activity);
                dialog.setContentView(R.layout.nointernetdialog);
                dialog.setTitle(R.string.app_name);
                LinearLayout linearlayout = dialog.findViewById(R.id.linearlayout);
                TextView textView1 = dialog.findViewById(R.id.textView1);
                TextView textView2 = dialog.findViewById(R.id.textView2);
                textView1.setTypeface(SplashActivity.ralewayFont);
                textView2.setTypeface(SplashActivity.ralewayFont);
                // nightMode picks the darkbg/darktext pair, otherwise lightbg/lighttext, applied
                // to the layout and both texts.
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
                        // Dismisses only while the dialog is still on screen, so a repeated tap
                        // does nothing.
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
                        if (activity.networkHelper.isConnected()) {
//fetch the categories from the API, then sort them
                            dialog.dismiss();
                            // Requests the categories, but the list shown below is read back from
                            // the database straight after this call, not taken from any result of
                            // it.
                            activity.fetchCategories("https://data.example/api/main/service_json/main_category.json");
                            // An empty database leaves the current categoryList and adapter as
                            // they were.
                            if (!((ArrayList) activity.databaseHelper.getAll()).isEmpty()) {
                                try {
                                    // The stored ORDERBYONHOME value picks the query, compared
                                    // case-insensitively; for example "name" selects
                                    // getAllSortedByName(). A value matching none of the three
                                    // keeps the previous categoryList, which still gets a new
                                    // adapter below. A null value throws here and is caught below.
                                    String orderby = activity.preferenceHelper.getPriority("ORDERBYONHOME");
                                    if (orderby.equalsIgnoreCase("Priority"))
                                        activity.categoryList = (ArrayList) activity.databaseHelper.getAll();
                                    if (orderby.equalsIgnoreCase("Name"))
                                        activity.categoryList = (ArrayList) activity.databaseHelper.getAllSortedByName();
                                    if (orderby.equalsIgnoreCase("Browsing History"))
                                        activity.categoryList = (ArrayList) activity.databaseHelper.getTopByCounter();
                                    // A fresh adapter over the chosen list is set on the recycler
                                    // view so the view shows the new order.
                                    activity.categoryAdapter = new AppsAdapter(activity, activity.categoryList);
                                    activity.recyclerView.setAdapter(activity.categoryAdapter);
                                } catch (Exception e) {
                                    // Failures while sorting or rebinding are only logged; the
                                    // dialog is already closed by then.
                                    e.printStackTrace();
                                }

                            }

                        } else {
                            dialog.dismiss();
                            // Without a connection the dialog closes and a MainNoInternetRetryTask
                            // is posted 10 ms later on this thread's Handler, so a new dialog
                            // appears after each failed retry.
                            new Handler().postDelayed(new MainNoInternetRetryTask(activity), 10);
                        }
                    }
                });

                dialog.show();
            }
        } catch (Exception e) {
            // Exceptions while building or showing the dialog are logged and swallowed, so the
            // posting code never sees them.
            e.printStackTrace();
        }
    }
}
