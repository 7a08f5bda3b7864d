package app.listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import android.content.IntentSender;

import com.garverel.sonypaltips.Activities.MainActivity;

import java.util.Objects;

public final class ResolutionListener implements OnSuccessListener<AppUpdateInfo> {
    public final MainActivity activity;
    public final AppUpdateManager loader;

    public ResolutionListener(MainActivity activity, AppUpdateManager loader) {
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public final void onSuccess(AppUpdateInfo info) {
        MainActivity mainActivity = this.activity;
        AppUpdateManager loader = this.loader;
        // Throws NullPointerException for a missing activity before anything else is checked.
        Objects.requireNonNull(mainActivity);
        // Acts only when an update is available and the immediate flow is allowed. A failed send
        // is printed and is not retried.
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            try {
                loader.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, mainActivity, 5000);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
