/*
 * Builds and shows the offline dialog for a tapped list item, run later through a Handler. The
 * dialog is themed from the host activity's nightMode flag, and all its text uses
 * SplashActivity.ralewayFont. Cancel only closes it. Retry opens ListDetilasActivity for the item
 * once the connection is back; otherwise it closes the dialog and posts a fresh instance of this
 * same task. The dialog therefore returns after every failed retry until the user cancels or gets
 * online.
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

public class NoInternetDialogRetryTask implements Runnable {
    public final ItemClickListener owner;
    /**
     * This is the position of the tapped item in socialMediaList, and it is carried unchanged into
     * every repeat.
     */
    public final int index;

    public NoInternetDialogRetryTask(ItemClickListener item, int position) {
        this.owner = item;
        this.index = position;
    }

    @Override
    public void run() {
        // A delayed post can fire after the activity began finishing, so the task quits instead of
        // building a dialog over a closing screen.
        if (owner.host.activity.isFinishing()) {
            return;
        }

        final Dialog noInternetDialog;
        // Each run makes its own Dialog, because the previous one was dismissed before this task
        // was posted.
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
                // The isShowing check makes a second tap after dismissal a no-op.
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
                // Connectivity is checked again at tap time. The app id at index must still be a
                // valid position in socialMediaList.
                if (owner.host.activity.connectionChecker.isConnected()) {
                    noInternetDialog.dismiss();
                    Intent intent = new Intent(owner.host.activity, ListDetilasActivity.class);
                    // The extra key "id" gets the app id read at tap time, not at post time.
                    intent.putExtra("id", owner.host.activity.socialMediaList.get(index).getAppid());
                    owner.host.activity.startActivity(intent);
                } else {
                    if (noInternetDialog != null && noInternetDialog.isShowing()) {
                        noInternetDialog.dismiss();
                    }
                    // Still offline: show the dialog again shortly
                    ItemClickListener itemClickListener = owner;
                    Objects.requireNonNull(itemClickListener);
                    // Handler() binds to the current thread's looper, which is the UI thread
                    // handling this click. After 10 ms a new task builds a new dialog, so each
                    // offline tap repeats the cycle.
                    new Handler().postDelayed(new NoInternetDialogRetryTask(itemClickListener, index), 10L);
                }
            }
        });
        // show() comes last, so both buttons are wired before the user can tap them.
        noInternetDialog.show();
    }
}
