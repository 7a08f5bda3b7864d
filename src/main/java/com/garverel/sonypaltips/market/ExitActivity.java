/*
 * Closes the app's task right away when online. Offline, it shows a non-cancelable dialog, and any
 * dismissal of that dialog ends the task too. No content view is set, so the screen shows only the
 * dialog or nothing.
 */
package com.garverel.sonypaltips.market;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garverel.sonypaltips.R;

import app.ixnolix.ExitButtonClickListener;
import app.ixnolix.ExitDialogDismisser;
import app.storage.AdConfig;

/**
 * The last screen: it closes the app's task. Offline, its no-internet dialog shows first, and the
 * app closes once the dialog is closed.
 */
public class ExitActivity extends AppCompatActivity {
    public Dialog noInternetDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, as prepareActivity requires.
        AdConfig.prepareActivity(this);
        super.onCreate(savedInstanceState);
        noInternetDialog = new Dialog(this);
        noInternetDialog.setContentView(R.layout.dialog_nointernet);
        noInternetDialog.setCancelable(false);
        // Colour 0 is fully transparent.
        noInternetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        noInternetDialog.findViewById(R.id.btn_cancel).setOnClickListener(new ExitDialogDismisser(this));
        noInternetDialog.findViewById(R.id.btn_retry).setOnClickListener(new ExitButtonClickListener(this));
        // Whichever button closes the dialog, this listener ends the task afterwards.
        noInternetDialog.setOnDismissListener(dialog -> finishAndRemoveTask());
        if (AdConfig.isNetworkAvailable(this)) {
            finishAndRemoveTask();
        } else {
            noInternetDialog.show();
        }
    }
}
