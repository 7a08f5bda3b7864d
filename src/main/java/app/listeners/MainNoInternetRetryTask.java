/*
 * Shows the main activity's no-connection dialog again after a retry found no network, and keeps
 * doing so on every later failed retry. It picks the same dark or light theme from nightMode and
 * uses the shared font. The dismiss button ends the loop by closing the dialog. The retry button,
 * when the network helper reports a connection, closes the dialog and rebuilds the activity's
 * category list and adapter from the database in the chosen order. Otherwise it posts a new
 * instance of this same task. The loop therefore runs until the user dismisses it or a connection
 * appears.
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

public class MainNoInternetRetryTask implements Runnable {
    /**
     * Main activity whose theme flag, helpers, category list, adapter and recycler view this task
     * reads and replaces.
     */
    public final MainActivity activity;
    public MainNoInternetRetryTask(MainActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void run() {
        try {
            // Skipped when the activity is finishing, since the task runs after a short delay.
            if (!activity.isFinishing()) {
                final Dialog dialog = new Dialog(activity);
                dialog.setContentView(R.layout.nointernetdialog);
                dialog.setTitle(R.string.app_name);
                LinearLayout linearlayout = dialog.findViewById(R.id.linearlayout);
                TextView textView1 = dialog.findViewById(R.id.textView1);
                TextView textView2 = dialog.findViewById(R.id.textView2);
                textView1.setTypeface(SplashActivity.ralewayFont);
                textView2.setTypeface(SplashActivity.ralewayFont);
                // Dark or light colours are chosen from the activity's nightMode flag.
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
                        // Closing the dialog without retrying ends the retry loop; nothing else is
                        // posted.
                        dialog.dismiss();
                    }
                });
                TextView retrybutton = dialog.findViewById(R.id.retrybtn);
                retrybutton.setTypeface(SplashActivity.ralewayFont);
                retrybutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The whole retry branch sits in one try, so a failing fetch, database
                        // read or rebind is logged and the click does nothing more.
                        try {
                            if (activity.networkHelper.isConnected()) {
                                //fetch the categories from the API, then sort them
                                dialog.dismiss();
                                // Requests the categories, then reads the database at once; the
                                // list bound below comes from the database.
                                activity.fetchCategories("https://data.example/api/main/service_json/main_category.json");
                                // With no stored categories the current list and adapter stay
                                // unchanged.
                                if (!((ArrayList) activity.databaseHelper.getAll()).isEmpty()) {

                                        // ORDERBYONHOME is matched case-insensitively against
                                        // three values; for example "Browsing History" selects
                                        // getTopByCounter(). An unmatched value keeps the previous
                                        // categoryList but still rebinds it.
                                        String orderby = activity.preferenceHelper.getPriority("ORDERBYONHOME");
                                        if (orderby.equalsIgnoreCase("Priority"))
                                            activity.categoryList = (ArrayList) activity.databaseHelper.getAll();
                                        if (orderby.equalsIgnoreCase("Name"))
                                            activity.categoryList = (ArrayList) activity.databaseHelper.getAllSortedByName();
                                        if (orderby.equalsIgnoreCase("Browsing History"))
                                            activity.categoryList = (ArrayList) activity.databaseHelper.getTopByCounter();
                                        // Binding a new adapter makes the recycler view show the
                                        // reordered list.
                                        activity.categoryAdapter = new AppsAdapter(activity, activity.categoryList);
                                        activity.recyclerView.setAdapter(activity.categoryAdapter);

                                }

                            } else {
                                dialog.dismiss();
                                // Posts a new instance of this task 10 ms later, so every failed
                                // retry shows a new dialog.
                                new Handler().postDelayed(new MainNoInternetRetryTask(activity), 10);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                dialog.show();
            }
        } catch (Exception e) {
            // Errors while building or showing the dialog are logged and no dialog appears.
            e.printStackTrace();
        }
    }
}
