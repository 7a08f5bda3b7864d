/*
 * Shows the repeat no-connection dialog for opening a selected category's details, and reposts
 * itself after each failed retry. The layout, dark or light theme and font match the first dialog,
 * all taken from the click listener's activity. Retry with a connection closes the dialog and
 * starts ListDetilasActivity with an "id" extra. That id is the app id of the categoryList entry
 * at the activity's selectedPosition. Retry without one posts a new instance of this task. The
 * loop runs until the user dismisses it or a connection is found.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garverel.sonypaltips.Activities.ListDetilasActivity;
import com.garverel.sonypaltips.Activities.CategoryItemClickListener;
import com.garverel.sonypaltips.Activities.SplashActivity;
import com.garverel.sonypaltips.R;

public class NoInternetDialogNestedTask implements Runnable {
    /**
     * Click listener whose activity provides the window, theme, network helper and selected
     * category.
     */
    public final CategoryItemClickListener host;
    /**
     * Carried unchanged into each reposted instance.
     */
    public final int attempt;

    public NoInternetDialogNestedTask(CategoryItemClickListener clickListener, int attempt)
    {
        host = clickListener;
        this.attempt = attempt;
    }
    @Override
    public void run() {
        try {
            // The task may run after the activity has started finishing; nothing is built then.
            if (!host.activity.isFinishing()) {
                final Dialog dialog = new Dialog(host.activity);
                dialog.setContentView(R.layout.nointernetdialog);
                dialog.setTitle(R.string.app_name);
                LinearLayout linearlayout = dialog.findViewById(R.id.linearlayout);
                TextView textView1 = dialog.findViewById(R.id.textView1);
                TextView textView2 = dialog.findViewById(R.id.textView2);
                textView1.setTypeface(SplashActivity.ralewayFont);
                textView2.setTypeface(SplashActivity.ralewayFont);
                if (host.activity.nightMode) {
                    linearlayout.setBackgroundColor(host.activity.getResources().getColor(R.color.darkbg));
                    textView2.setTextColor(host.activity.getResources().getColor(R.color.darktext));
                    textView1.setTextColor(host.activity.getResources().getColor(R.color.darktext));
                } else {
                    linearlayout.setBackgroundColor(host.activity.getResources().getColor(R.color.lightbg));
                    textView2.setTextColor(host.activity.getResources().getColor(R.color.lighttext));
                    textView1.setTextColor(host.activity.getResources().getColor(R.color.lighttext));
                }
                TextView noneedbutton = dialog.findViewById(R.id.noneedbtn);
                noneedbutton.setTypeface(SplashActivity.ralewayFont);
                noneedbutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing here ends the loop; nothing is reposted.
                        dialog.dismiss();
                    }
                });
                TextView retrybutton = dialog.findViewById(R.id.retrybtn);
                retrybutton.setTypeface(SplashActivity.ralewayFont);
                retrybutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (host.activity.networkHelper.isConnected()) {
                            dialog.dismiss();
                            Intent intent = new Intent(host.activity, ListDetilasActivity.class);
                            // The app id comes from the list entry selected when retry is tapped.
                            intent.putExtra("id", host.activity.categoryList.get(host.activity.selectedPosition).getAppid());
                            host.activity.startActivity(intent);
                        } else {
                            dialog.dismiss();
                            // Reposts this task with the same host and attempt, 10 ms later on
                            // this thread's Handler.
                            new Handler().postDelayed(new NoInternetDialogNestedTask(host, attempt), 10);
                        }
                    }
                });

                dialog.show();
            }
        } catch (Exception e) {
            // Build or show errors are only logged.
            e.printStackTrace();
        }
    }
}
