/*
 * Shows the no-connection dialog again each time a retry finds no connection, with the same
 * layout, night-mode colours and buttons as NoInternetDialogTask. The retry button rechecks
 * through the adapter's connection checker and, once connected, opens the saved video URL in the
 * web view screen. While offline, each retry dismisses this dialog and schedules a new instance
 * for the same listener. The loop runs until a retry succeeds or the user taps the dismiss button.
 */
package app.history.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.storage.BrowserPrefs;

import com.garverel.sonypaltips.Activities.SplashActivity;
import com.garverel.sonypaltips.Activities.WebViewActivity;
import com.garverel.sonypaltips.R;

public class NoInternetRetryTask implements Runnable {
    public final VideoClickListener clickListener;

    public NoInternetRetryTask(VideoClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        Context context = clickListener.adapter.context;
        // Without a context no dialog is built, which also ends the retry loop.
        if (context != null) {
            final Dialog dialog = new Dialog(context);
            dialog.setContentView(R.layout.nointernetdialog);
            dialog.setTitle(R.string.app_name);
            LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.linearlayout);
            TextView textView1 = (TextView) dialog.findViewById(R.id.textView1);
            TextView textView2 = (TextView) dialog.findViewById(R.id.textView2);
            textView1.setTypeface(SplashActivity.ralewayFont);
            textView2.setTypeface(SplashActivity.ralewayFont);

            BrowserPrefs flagStore = new BrowserPrefs(context);
            // Only a flag that Boolean.valueOf reads as true selects the dark background and text
            // colours.
            if (Boolean.valueOf(flagStore.getFlag("NIGHTMODE"))) {
                linearLayout.setBackgroundColor(context.getResources().getColor(R.color.darkbg));
                textView2.setTextColor(context.getResources().getColor(R.color.darktext));
                textView1.setTextColor(context.getResources().getColor(R.color.darktext));
            } else {
                linearLayout.setBackgroundColor(context.getResources().getColor(R.color.lightbg));
                textView2.setTextColor(context.getResources().getColor(R.color.lighttext));
                textView1.setTextColor(context.getResources().getColor(R.color.lighttext));
            }

            TextView losebtn = (TextView) dialog.findViewById(R.id.noneedbtn);
            losebtn.setTypeface(SplashActivity.ralewayFont);
            losebtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is the only way out of the loop short of reconnecting.
                    dialog.dismiss();
                }
            });
            TextView winbtn = (TextView) dialog.findViewById(R.id.retrybtn);
            winbtn.setTypeface(SplashActivity.ralewayFont);
            winbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener.adapter.connectionChecker.isConnected()) {
                        dialog.dismiss();
                        Intent intent = new Intent(clickListener.adapter.context, WebViewActivity.class);
                        // The URL comes from the listener's captured item, so every retry targets
                        // the row first tapped.
                        intent.putExtra("loadurl", clickListener.videoItem.video.url);
                        clickListener.adapter.context.startActivity(intent);
                    } else {
                        // Dismissing first keeps a single dialog open; the replacement is posted
                        // 10 ms later.
                        dialog.dismiss();
                        // Still offline: show the dialog again
                        new Handler().postDelayed(new NoInternetRetryTask(clickListener), 10);
                    }
                }
            });
            dialog.show();
        }
    }
}
