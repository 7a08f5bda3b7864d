/*
 * Shows a themed no-internet dialog over the activity held by a SearchSubmitListener. The dialog's
 * colours follow the activity's nightMode flag and its text uses SplashActivity's shared font. Its
 * dismiss button only closes it. Its retry button checks the network helper: if connected it
 * starts WebViewActivity with the activity's search URI and encoded query, otherwise it closes the
 * dialog and posts a NoInternetRetryRunnable, which builds the same dialog again. Any exception
 * while building the dialog is printed and no dialog is shown.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garverel.sonypaltips.Activities.MainActivity;
import com.garverel.sonypaltips.Activities.SearchSubmitListener;
import com.garverel.sonypaltips.Activities.SplashActivity;
import com.garverel.sonypaltips.Activities.WebViewActivity;
import com.garverel.sonypaltips.R;

import java.util.Objects;

public class NoInternetDialogRunnable implements Runnable {
    public final SearchSubmitListener holder;

    public NoInternetDialogRunnable(SearchSubmitListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        try {
            // Skips the dialog when the activity is finishing, so no window is attached to an
            // activity on its way out.
            if (!this.holder.activity.isFinishing()) {
                Dialog dialog = new Dialog(this.holder.activity);
                dialog.setContentView(R.layout.nointernetdialog);
                dialog.setTitle(R.string.app_name);
                LinearLayout linearLayout = dialog.findViewById(R.id.linearlayout);
                TextView textView1 = dialog.findViewById(R.id.textView1);
                TextView textView2 = dialog.findViewById(R.id.textView2);
                textView1.setTypeface(SplashActivity.ralewayFont);
                textView2.setTypeface(SplashActivity.ralewayFont);
                // nightMode is read once, when the dialog is built; changing the flag while the
                // dialog is open does not recolour it.
                if (this.holder.activity.nightMode) {
                    linearLayout.setBackgroundColor(this.holder.activity.getResources().getColor(R.color.darkbg));
                    textView2.setTextColor(this.holder.activity.getResources().getColor(R.color.darktext));
                    textView1.setTextColor(this.holder.activity.getResources().getColor(R.color.darktext));
                } else {
                    linearLayout.setBackgroundColor(this.holder.activity.getResources().getColor(R.color.lightbg));
                    textView2.setTextColor(this.holder.activity.getResources().getColor(R.color.lighttext));
                    textView1.setTextColor(this.holder.activity.getResources().getColor(R.color.lighttext));
                }
                TextView noNeedButton = dialog.findViewById(R.id.noneedbtn);
                noNeedButton.setTypeface(SplashActivity.ralewayFont);
                // The dismiss button only closes the dialog; no retry is scheduled.
                noNeedButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                TextView retryButton = dialog.findViewById(R.id.retrybtn);
                retryButton.setTypeface(SplashActivity.ralewayFont);
                retryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When online, this dialog closes and WebViewActivity opens.
                        if (NoInternetDialogRunnable.this.holder.activity.networkHelper.isConnected()) {
                            // Dismissed before the launch, so the dialog does not stay open behind
                            // WebViewActivity.
                            dialog.dismiss();
                            // Only the launch is guarded: an exception here, for example from a
                            // null searchUri in toString(), is printed and the user stays on the
                            // current screen with the dialog already closed.
                            try {
                                Intent intent = new Intent(NoInternetDialogRunnable.this.holder.activity, WebViewActivity.class);
                                intent.putExtra("loadurl", NoInternetDialogRunnable.this.holder.activity.searchUri.toString());
                                intent.putExtra("googledsearch", 1);
                                // Concatenating with an empty string turns a null encodedQuery
                                // into the text null instead of throwing.
                                intent.putExtra("searchedquery", "" + NoInternetDialogRunnable.this.holder.activity.encodedQuery);
                                NoInternetDialogRunnable.this.holder.activity.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Offline: this dialog closes and a fresh one is scheduled 10 ms later
                            // through NoInternetRetryRunnable, so each failed retry replaces the
                            // dialog with a new one.
                            dialog.dismiss();
                            SearchSubmitListener holder = NoInternetDialogRunnable.this.holder;
                            Objects.requireNonNull(holder);
                            // A Handler made with no argument binds to the current thread's
                            // Looper; this code runs inside a click handler, which is on the main
                            // thread.
                            new Handler().postDelayed(new NoInternetRetryRunnable(holder), 10);
                        }
                    }
                });
                dialog.show();
            }
        } catch (Exception e) {
            // Any failure while building or showing the dialog, such as a missing view id, is
            // printed and swallowed; the user then sees no dialog.
            e.printStackTrace();
        }
    }
}
