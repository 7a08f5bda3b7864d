/*
 * Shows the first offline dialog after a list item tap, run through a Handler so it appears after
 * the tap is handled. All text uses SplashActivity.ralewayFont, and the colours follow the host
 * activity's nightMode flag. Cancel only closes the dialog. Retry opens ListDetilasActivity for
 * the tapped item when connected. When still offline, it closes the dialog and hands over to
 * NoInternetDialogRetryTask, which keeps offering the same dialog on later failed retries. Every
 * step reads through owner.host.activity.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garverel.sonypaltips.Activities.ListDetilasActivity;
import com.garverel.sonypaltips.Activities.SplashActivity;
import com.garverel.sonypaltips.R;

import java.util.Objects;

public class NoInternetDialogTask implements Runnable {
    public final ItemClickListener owner;
    /**
     * Index of the tapped entry in socialMediaList, passed unchanged to the retry task.
     */
    public final int index;

    public NoInternetDialogTask(ItemClickListener item, int position) {
        this.owner = item;
        this.index = position;
    }

    @Override
    public void run() {
        // The post may run once the activity is finishing, and returning here avoids opening a
        // dialog on a closing window.
        if (owner.host.activity.isFinishing()) {
            return;
        }

        final Dialog noInternetDialog;
        // A fresh Dialog is made per run and captured by both click handlers below.
        noInternetDialog = new Dialog(owner.host.activity);
        noInternetDialog.setContentView(R.layout.nointernetdialog);
        noInternetDialog.setTitle(R.string.app_name);
        LinearLayout linearLayout = noInternetDialog.findViewById(R.id.linearlayout);
        TextView retryTextView = noInternetDialog.findViewById(R.id.textView1);
        TextView connectSettingTextView = noInternetDialog.findViewById(R.id.textView2);
        retryTextView.setTypeface(SplashActivity.ralewayFont);
        connectSettingTextView.setTypeface(SplashActivity.ralewayFont);
        // The background and both text views switch together on the host's nightMode flag.
        if (owner.host.activity.nightMode) {
            linearLayout.setBackgroundColor(owner.host.activity.getResources().getColor(R.color.darkbg));
            connectSettingTextView.setTextColor(owner.host.activity.getResources().getColor(R.color.darktext));
            retryTextView.setTextColor(owner.host.activity.getResources().getColor(R.color.darktext));
        } else {
            linearLayout.setBackgroundColor(owner.host.activity.getResources().getColor(R.color.lightbg));
            connectSettingTextView.setTextColor(owner.host.activity.getResources().getColor(R.color.lighttext));
            retryTextView.setTextColor(owner.host.activity.getResources().getColor(R.color.lighttext));
        }

        TextView cancelButton = noInternetDialog.findViewById(R.id.noneedbtn);
        cancelButton.setTypeface(SplashActivity.ralewayFont);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the dialog is already gone, a repeat tap finds isShowing false and nothing
                // happens.
                if (noInternetDialog != null && noInternetDialog.isShowing()) {
                    noInternetDialog.dismiss();
                }
            }
        });
        TextView retryButton = noInternetDialog.findViewById(R.id.retrybtn);
        retryButton.setTypeface(SplashActivity.ralewayFont);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked again at tap time. When online, the detail screen opens
                // with the app id at index, which must still be a valid position in socialMediaList.
                if (owner.host.activity.connectionChecker.isConnected()) {
                    noInternetDialog.dismiss();
                    Intent intent = new Intent(owner.host.activity, ListDetilasActivity.class);
                    // The "id" extra holds the app id found at index when retry is tapped.
                    intent.putExtra("id", owner.host.activity.socialMediaList.get(index).getAppid());
                    owner.host.activity.startActivity(intent);
                } else {
                    if (noInternetDialog != null && noInternetDialog.isShowing()) {
                        noInternetDialog.dismiss();
                    }
                    // Still offline: show the dialog again shortly
                    ItemClickListener itemClickListener = owner;
                    Objects.requireNonNull(itemClickListener);
                    // The no-argument Handler uses the looper of the clicking thread, here the UI
                    // thread. The retry task then runs 10 ms later with the same listener and
                    // index.
                    new Handler().postDelayed(new NoInternetDialogRetryTask(itemClickListener, index), 10L);
                }
            }
        });
        // The dialog is shown only after both buttons have their listeners.
        noInternetDialog.show();
    }
}
