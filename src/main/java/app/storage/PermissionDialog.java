/*
 * Shows a two-button alert and reports the user's choice as 1 for the positive button or 0 for the
 * negative one. A static dialog reference keeps a second request from stacking a new dialog over
 * one that is still showing.
 */
package app.storage;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.garverel.sonypaltips.Activities.PermissionActivity;

public class PermissionDialog {
    /**
     * The last dialog built; it stays static so that later calls can check whether it is still on
     * screen.
     */
    public static AlertDialog dialog;

    public static void showDialog(Context context, String title, String message, String positiveText, String negativeText, PermissionCallback callback) {
        // A new dialog is built only when none exists or the previous one is no longer showing;
        // otherwise the call does nothing and the new callback is never used.
        if (dialog == null || !dialog.isShowing()) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            dialogBuilder.setTitle(title);
            // Both handlers cast the callback to PermissionActivity.DialogResultListener, so a
            // PermissionCallback of any other type throws ClassCastException when a button is
            // pressed.
            dialogBuilder.setMessage(message).setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    ((PermissionActivity.DialogResultListener) callback).onResult(1);
                }
            }).setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    ((PermissionActivity.DialogResultListener) callback).onResult(0);
                }
            });
            dialog = dialogBuilder.create();
            // The colours are set in onShow because AlertDialog creates its buttons only when it
            // is shown, and getButton returns null before that.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface arg0) {

                    Button btnPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);


                    btnPositive.setTextColor(Color.parseColor("#E74C3C"));


                    Button btnNegative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    btnNegative.setTextColor(Color.parseColor("#009fff"));
                }
            });
            dialog.show();

        }


    }

    // Marker type; the button choice is delivered through PermissionActivity.DialogResultListener
    public interface PermissionCallback {
    }
}
