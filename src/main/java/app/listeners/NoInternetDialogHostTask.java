/*
 * Shows a no-connection dialog over the activity of a category click listener and retries opening
 * the details screen for the selected category. The theme comes from the activity's nightMode
 * flag, with the shared font on every text. Retry with a connection closes the dialog and starts
 * ListDetilasActivity. The "id" extra holds the app id of the categoryList entry at
 * selectedPosition. Retry without a connection closes it and posts a NoInternetDialogNestedTask,
 * which repeats the same dialog. The attempt value is passed on unchanged.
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

public class NoInternetDialogHostTask implements Runnable {
    /**
     * Click listener whose activity supplies the window, theme flag, network helper, category list
     * and selected position.
     */
    public final CategoryItemClickListener host;
    /**
     * Value handed on unchanged to the NoInternetDialogNestedTask posted after a failed retry.
     */
    public final int attempt;

    public NoInternetDialogHostTask(CategoryItemClickListener clickListener, int attempt)
    {
        host = clickListener;
        this.attempt = attempt;
    }
    @Override
    public void run() {
        try {
            // Nothing is built once the host activity is finishing.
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
                        // Closing the dialog drops the pending navigation; no retry is posted.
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
                            // Reads selectedPosition at click time, so it opens whichever category
                            // the activity has selected when retry succeeds.
                            intent.putExtra("id", host.activity.categoryList.get(host.activity.selectedPosition).getAppid());
                            host.activity.startActivity(intent);
                        } else {
                            dialog.dismiss();
                            // Without a connection a NoInternetDialogNestedTask runs 10 ms later
                            // with the same host and attempt, showing a new dialog.
                            new Handler().postDelayed(new NoInternetDialogNestedTask(host, attempt), 10);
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
