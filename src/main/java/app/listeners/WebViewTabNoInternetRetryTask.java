/*
 * Builds a themed no-internet dialog over the host screen of a TabItemClickListener, for the
 * tapped row at index, and shows it. Retry checks the connection again. Online, it opens
 * ListDetilasActivity with that row's app id. Offline, it closes the dialog and posts a fresh
 * task, so each round gets a new dialog and a new run. Cancel only closes the dialog, and since
 * nothing is posted, the loop ends.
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
import com.garverel.sonypaltips.Activities.TabItemClickListener;
import com.garverel.sonypaltips.R;

import java.util.Objects;

/**
 * Repeat form of WebViewNoInternetTask. A tap on retry while still offline posts another instance
 * of this class, until the user cancels, the host finishes, or the device reconnects.
 */
public class WebViewTabNoInternetRetryTask implements Runnable {
    /**
     * Gives access to the host activity. Its nightMode, connectionChecker and socialMediaList are
     * read at run time and tap time, not copied here.
     */
    public final TabItemClickListener owner;
    /**
     * Position of the tapped row in host.socialMediaList, passed unchanged to every repeat task.
     */
    public final int index;

    public WebViewTabNoInternetRetryTask(TabItemClickListener item, int position) {
        this.owner = item;
        this.index = position;
    }

    @Override
    public void run() {
        // Ends the retry loop once the host is finishing.
        if (owner.host.isFinishing()) {
            return;
        }

        // Declared final so the two click listeners below can capture the dialog.
        final Dialog noInternetDialog;
        noInternetDialog = new Dialog(owner.host);
        noInternetDialog.setContentView(R.layout.nointernetdialog);
        noInternetDialog.setTitle(R.string.app_name);
        LinearLayout linearLayout = noInternetDialog.findViewById(R.id.linearlayout);
        TextView retryTextView = noInternetDialog.findViewById(R.id.textView1);
        TextView connectSettingTextView = noInternetDialog.findViewById(R.id.textView2);
        // All four text views take the shared font held in SplashActivity.ralewayFont.
        retryTextView.setTypeface(SplashActivity.ralewayFont);
        connectSettingTextView.setTypeface(SplashActivity.ralewayFont);
        // The background and both text views switch together on the host's nightMode flag.
        if (owner.host.nightMode) {
            linearLayout.setBackgroundColor(owner.host.getResources().getColor(R.color.darkbg));
            connectSettingTextView.setTextColor(owner.host.getResources().getColor(R.color.darktext));
            retryTextView.setTextColor(owner.host.getResources().getColor(R.color.darktext));
        } else {
            linearLayout.setBackgroundColor(owner.host.getResources().getColor(R.color.lightbg));
            connectSettingTextView.setTextColor(owner.host.getResources().getColor(R.color.lighttext));
            retryTextView.setTextColor(owner.host.getResources().getColor(R.color.lighttext));
        }

        TextView cancelButton = noInternetDialog.findViewById(R.id.noneedbtn);
        cancelButton.setTypeface(SplashActivity.ralewayFont);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                // Connectivity is checked again at tap time. The value of index must still be
                // valid in socialMediaList.
                if (owner.host.connectionChecker.isConnected()) {
                    // The dialog closes before the detail screen starts, so it does not stay over
                    // the host.
                    noInternetDialog.dismiss();
                    Intent intent = new Intent(owner.host, ListDetilasActivity.class);
                    // ListDetilasActivity receives the row's getAppid() under the extra key id.
                    intent.putExtra("id", owner.host.socialMediaList.get(index).getAppid());
                    owner.host.startActivity(intent);
                } else {
                    if (noInternetDialog != null && noInternetDialog.isShowing()) {
                        noInternetDialog.dismiss();
                    }
                    // Still offline: show the dialog again shortly
                    TabItemClickListener tabItemClickListener = owner;
                    // requireNonNull throws NullPointerException right here if owner is null,
                    // before anything is posted.
                    Objects.requireNonNull(tabItemClickListener);
                    // Dismisses first, then queues this same task type 10 ms later, so only one
                    // retry dialog shows at a time.
                    new Handler().postDelayed(new WebViewTabNoInternetRetryTask(tabItemClickListener, index), 10L);
                }
            }
        });
        // Shown only after every view and listener is set, so no tap can arrive on a half-built
        // dialog.
        noInternetDialog.show();
    }
}
