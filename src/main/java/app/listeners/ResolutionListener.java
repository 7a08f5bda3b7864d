/*
 * Success callback for an app update info request. It starts Play's immediate in-app update flow
 * on the given activity, using the update manager the caller supplied, but only when that info
 * reports an available update that allows the immediate type.
 */
package app.listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import android.content.IntentSender;

import com.garverel.sonypaltips.Activities.MainActivity;

public final class ResolutionListener implements OnSuccessListener<AppUpdateInfo> {
    public final MainActivity activity;
    public final AppUpdateManager appUpdateManager;

    public ResolutionListener(MainActivity activity, AppUpdateManager appUpdateManager) {
        this.activity = activity;
        this.appUpdateManager = appUpdateManager;
    }

    @Override
    public final void onSuccess(AppUpdateInfo info) {
        // Acts only when an update is available and the immediate flow is allowed. A failed send
        // is printed and is not retried.
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            try {
                // 5000 is the request code for the flow; the result comes back to the activity's
                // onActivityResult under that code.
                appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, 5000);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
