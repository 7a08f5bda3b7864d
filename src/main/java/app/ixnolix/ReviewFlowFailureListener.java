/*
 * Failure listener on the review flow task: whatever the exception, it sends the user to the store
 * listing of the app's own package.
 */
package app.ixnolix;

import com.google.android.gms.tasks.OnFailureListener;

import app.util.Helpers;

import com.garverel.sonypaltips.market.ExitDialogActivity;

/**
 * Registered on the review flow task. onFailure ignores the exception and opens the app's store
 * page.
 */
public class ReviewFlowFailureListener implements OnFailureListener {
    public final ExitDialogActivity activity;

    public ReviewFlowFailureListener(ExitDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception it) {
        // openStorePage tries the store app first and falls back to the web listing.
        Helpers.openStorePage(activity, activity.getPackageName());
    }
}
