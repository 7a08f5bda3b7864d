package app.listeners;

import android.content.DialogInterface;

import com.garverel.sonypaltips.Activities.MainActivity;

/**
 * Dismisses whichever dialog was clicked. The MainActivity argument is not stored.
 */
public class DismissDialogListener implements android.content.DialogInterface.OnClickListener {

    public DismissDialogListener(MainActivity mainpage) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
