/*
 * Gates the app on storage permission. If it is already granted, the screen goes straight to
 * MainActivity; otherwise the allow button asks for it and the result callback decides again. A
 * non-cancelable no-internet dialog shows at start when offline, and its retry asks for permission
 * the same way allow does.
 */
package com.garverel.sonypaltips.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garverel.sonypaltips.R;

import app.listeners.DismissPermissionDialogListener;
import app.listeners.PermissionRequestClickListener;
import app.storage.AdConfig;
import app.storage.PermissionDialog;

/**
 * Asks for the storage permissions the app needs, then goes on to the home screen.
 */
public class PermissionActivity extends AppCompatActivity {
    public Dialog noInternetDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        // Built once per screen. Not cancelable, so only its two buttons close it, shown on a
        // transparent window over a 0.7 dim.
        noInternetDialog = new Dialog(this);
        noInternetDialog.setContentView(R.layout.dialog_nointernet);
        noInternetDialog.setCancelable(false);
        noInternetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        noInternetDialog.getWindow().setDimAmount(0.7f);
        noInternetDialog.findViewById(R.id.btn_cancel).setOnClickListener(new DismissPermissionDialogListener(this));
        noInternetDialog.findViewById(R.id.btn_retry).setOnClickListener(new PermissionRequestClickListener(this));
        findViewById(R.id.btn_allow).setOnClickListener(new PermissionRequestClickListener(this));
        // Online but without permission, nothing extra shows and the screen waits for the allow
        // button.
        if (AdConfig.hasAllPermissions(this)) {
            openHome();
        } else if (!AdConfig.isNetworkAvailable(this)) {
            noInternetDialog.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for request code 102 are handled; other codes return after super.
        if (requestCode != 102) {
            return;
        }
        // Permissions are checked again instead of reading grantResults, so granting only one of
        // the two counts as a refusal.
        if (AdConfig.hasAllPermissions(this)) {
            openHome();
        } else {
            PermissionDialog.showDialog(this, getString(R.string.app_name), getString(R.string.permission_needed),
                    getString(R.string.ask_again), getString(R.string.close), new DialogResultListener());
        }
    }

    private void openHome() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Finishing after the start means back from MainActivity does not return here.
        finish();
    }

    /** The refusal dialog's answer: 1 asks again, 0 closes the screen. */
    public class DialogResultListener implements PermissionDialog.PermissionCallback {
        /**
         * Value 1 replays the allow button's click, so asking again runs the same request path;
         * any other value closes the screen.
         */
        public void onResult(int which) {
            if (which == 1) {
                findViewById(R.id.btn_allow).performClick();
            } else {
                finish();
            }
        }
    }
}
