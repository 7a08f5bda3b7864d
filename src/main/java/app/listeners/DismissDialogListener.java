package app.listeners;

import android.content.DialogInterface;

import com.garverel.sonypaltips.Activities.Mainpage;

/**
 * Dismisses whichever dialog was clicked. The Mainpage argument is not stored.
 */
public class DismissDialogListener implements android.content.DialogInterface.OnClickListener {

    public DismissDialogListener(Mainpage mainpage) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
