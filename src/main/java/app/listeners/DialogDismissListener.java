/*
 * Click handler that closes the activity's no-internet dialog; the null and showing checks make a
 * click harmless when the dialog was never created or is already closed.
 */
package app.listeners;

import android.view.View;

import com.garverel.sonypaltips.Activities.ListDetilasActivity;

public class DialogDismissListener implements View.OnClickListener {
    public final ListDetilasActivity activity;

    public DialogDismissListener(ListDetilasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.noInternetDialog != null && activity.noInternetDialog.isShowing()) {
            activity.noInternetDialog.dismiss();
        }
    }
}
