/*
 * Click handler that closes PermissionActivity's noInternetDialog, and does nothing if the dialog
 * is null or no longer showing.
 */
package app.listeners;

import android.view.View;

import com.garverel.sonypaltips.Activities.PermissionActivity;

public class DismissPermissionDialogListener implements android.view.View.OnClickListener {
    public final PermissionActivity permissionActivity;

    public DismissPermissionDialogListener(PermissionActivity activity) {
        // The activity is stored, so onClick reads whatever dialog it holds at click time.
        this.permissionActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (permissionActivity.noInternetDialog != null && permissionActivity.noInternetDialog.isShowing()) {
            permissionActivity.noInternetDialog.dismiss();
        }
    }
}
