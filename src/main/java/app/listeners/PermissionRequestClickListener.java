/*
 * Permission button for PermissionActivity. When online, it closes the offline dialog and asks for
 * both external-storage permissions unless AdConfig.hasAllPermissions reports them granted. When
 * offline, it shows a toast and requests nothing.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.garverel.sonypaltips.Activities.PermissionActivity;

import app.storage.AdConfig;

public class PermissionRequestClickListener implements android.view.View.OnClickListener {
    public final PermissionActivity permissionActivity;

    public PermissionRequestClickListener(PermissionActivity activity) {
        this.permissionActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AdConfig.isNetworkAvailable(permissionActivity)) {
            if (permissionActivity.noInternetDialog != null && permissionActivity.noInternetDialog.isShowing()) {
                permissionActivity.noInternetDialog.dismiss();
            }
            if (!AdConfig.hasAllPermissions(permissionActivity)) {
                // Both permissions go in one request, and the system answers through the
                // activity's permission-result callback with requestCode 102.
                ActivityCompat.requestPermissions(permissionActivity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 102);
            }
        } else {
            Toast.makeText(permissionActivity.getApplicationContext(), "Please connect internet", Toast.LENGTH_SHORT).show();
        }
    }
}
