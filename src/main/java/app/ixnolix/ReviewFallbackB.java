package app.ixnolix;

import com.google.android.gms.tasks.OnFailureListener;

import app.util.Helpers;

import com.garverel.sonypaltips.market.ExitDialogActivity;

/**
 * Same behaviour as ReviewFallbackA: the exception is ignored and the store page of the package opens
 * name.
 */
public class ReviewFallbackB implements OnFailureListener {
    public final ExitDialogActivity activity;

    public ReviewFallbackB(ExitDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception it) {
        Helpers.openStorePage(activity, activity.getPackageName());
    }
}
