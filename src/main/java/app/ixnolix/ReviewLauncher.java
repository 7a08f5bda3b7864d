package app.ixnolix;

import com.garverel.sonypaltips.market.ExitDialogActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import app.util.Helpers;

/**
 * Listener for the review-info request. On success it launches the Play Core in-app review dialog;
 * otherwise it opens the app's store page.
 */
public final class ReviewLauncher implements OnCompleteListener<ReviewInfo> {
    public final ExitDialogActivity activity;
    public final ReviewManager reviewManager;

    @Override
    public final void onComplete(Task<ReviewInfo> requestTask) {
        // The result is read only when the request succeeded.
        if (requestTask.isSuccessful()) {
            // If the review flow task fails, ReviewFlowFailureListener opens the store page as a
            // failed request does.
            reviewManager.launchReviewFlow(activity, requestTask.getResult())
                    .addOnCompleteListener(ReviewFlowListener.INSTANCE)
                    .addOnFailureListener(new ReviewFlowFailureListener(activity));
        } else {
            Helpers.openStorePage(activity, activity.getPackageName());
        }
    }

    public ReviewLauncher(ExitDialogActivity activity, ReviewManager reviewManager) {
        this.activity = activity;
        this.reviewManager = reviewManager;
    }
}
