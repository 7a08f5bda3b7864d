/*
 * Failure listener on the review request task, doing the same as ReviewFlowFailureListener does on
 * the flow task.
 */
package app.ixnolix;

import com.google.android.gms.tasks.OnFailureListener;

import app.util.Helpers;

import com.garverel.sonypaltips.market.ExitDialogActivity;

/**
 * Same behaviour as ReviewFlowFailureListener: the exception is ignored and the package's store
 * page opens.
 */
public class ReviewRequestFailureListener implements OnFailureListener {
    public final ExitDialogActivity activity;

    public ReviewRequestFailureListener(ExitDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception it) {
        // getPackageName gives the running app's own package, so the listing opened is always this
        // app's.
        Helpers.openStorePage(activity, activity.getPackageName());
    }
}
