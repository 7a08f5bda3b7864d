/*
 * Closes the noInternetDialog held by the given MainActivity on a click, and does nothing if that
 * dialog is null or already hidden.
 */
package app.listeners;

import android.view.View;

import com.garverel.sonypaltips.Activities.MainActivity;

public class DismissMainDialogListener implements View.OnClickListener {
    public final MainActivity activity;

    public DismissMainDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The null check covers an activity that has not built its dialog yet.
        if (activity.noInternetDialog != null && activity.noInternetDialog.isShowing()) {
            activity.noInternetDialog.dismiss();
        }
    }
}
