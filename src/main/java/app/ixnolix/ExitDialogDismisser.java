/*
 * Click listener for ExitActivity: it dismisses the activity's no-internet dialog only if that
 * dialog exists and is showing; otherwise the click does nothing.
 */
package app.ixnolix;

import android.view.View;

import com.garverel.sonypaltips.market.ExitActivity;

public class ExitDialogDismisser implements View.OnClickListener {
    public final ExitActivity activity;

    public ExitDialogDismisser(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.noInternetDialog != null) {
            if (activity.noInternetDialog.isShowing()) {
                activity.noInternetDialog.dismiss();
            }
        }
    }
}
