/*
 * Click handler that closes MainActivity's noInternetDialog; a null or hidden dialog leaves the
 * click without effect.
 */
package app.listeners;

import android.view.View;

import com.garverel.sonypaltips.Activities.MainActivity;

public class DismissMainpageDialogListener implements android.view.View.OnClickListener {
    public final MainActivity mainpage;

    public DismissMainpageDialogListener(MainActivity mainpage) {
        this.mainpage = mainpage;
    }

    @Override
    public void onClick(View v) {
        // isShowing stops a repeat tap from dismissing twice.
        if (mainpage.noInternetDialog != null && mainpage.noInternetDialog.isShowing()) {
            mainpage.noInternetDialog.dismiss();
        }
    }
}
