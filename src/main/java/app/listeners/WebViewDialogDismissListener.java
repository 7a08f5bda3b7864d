/*
 * Click listener that closes the web view activity's noInternetDialog when it is set and showing.
 * It reads the field at click time, so it acts on whichever dialog the activity holds then.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.garverel.sonypaltips.Activities.WebViewActivity;

public class WebViewDialogDismissListener implements View.OnClickListener {
    public final WebViewActivity activity;
    public WebViewDialogDismissListener(WebViewActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Dialog dialog = activity.noInternetDialog;
        if (dialog != null && dialog.isShowing()) {
            activity.noInternetDialog.dismiss();
        }
    }
}
