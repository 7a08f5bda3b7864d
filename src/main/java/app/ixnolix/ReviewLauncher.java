package app.ixnolix;

import com.garverel.sonypaltips.market.ExitDialogActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import java.util.Objects;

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
        ExitDialogActivity exitActivity = this.activity;
        ReviewManager manager = this.reviewManager;
        Objects.requireNonNull(exitActivity);
        // The result is read and cast to ReviewInfo only when the request succeeded.
        if (requestTask.isSuccessful()) {
            Object result = requestTask.getResult();
            Objects.requireNonNull(manager);
            // If the review flow task fails, ReviewFallbackA opens the store page as a failed
            // request does.
            manager.launchReviewFlow(exitActivity, (ReviewInfo) result)
                    .addOnCompleteListener(ReviewFlowListener.INSTANCE)
                    .addOnFailureListener(new ReviewFallbackA(exitActivity));
        } else {
            Helpers.openStorePage(exitActivity, exitActivity.getPackageName());
        }
    }

    public ReviewLauncher(ExitDialogActivity activity, ReviewManager reviewManager) {
        super();
        this.activity = activity;
        this.reviewManager = reviewManager;
    }
}
