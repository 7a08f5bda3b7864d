package app.ixnolix;

import android.content.Intent;

import com.garverel.sonypaltips.market.ExitDialogActivity;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Listener for the review-info request. On success it launches the Play Core in-app review dialog;
 * otherwise it calls b.x.a_2.A with the app's package name.
 */
public final class ReviewLauncher implements c.g.b.d.a.i.a_2 {
    public final ExitDialogActivity activity;
    public final c.g.b.d.a.g.a_2 reviewManager;

    @Override
    public final void a(c.g.b.d.a.i.r requestTask) {
        ExitDialogActivity exitActivity = this.activity;
        c.g.b.d.a.g.a_2 manager = this.reviewManager;
        Objects.requireNonNull(exitActivity);
        // The result is read and cast to ReviewInfo only when g() is true.
        if (requestTask.g()) {
            Object result = requestTask.f();
            Objects.requireNonNull(manager);
            // The dialog intent carries three things: the confirmation intent from ReviewInfo, the
            // current system UI flags so the dialog matches this window, and a receiver that
            // completes completionSource.
            Intent intent = new Intent(exitActivity, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", ((ReviewInfo) result).a());
            intent.putExtra("window_flags", exitActivity.getWindow().getDecorView().getWindowSystemUiVisibility());
            c.g.b.d.a.i.n completionSource = new c.g.b.d.a.i.n<>();
            intent.putExtra("result_receiver", new com.google.android.play.core.review.b_2(manager.b, completionSource));
            exitActivity.startActivity(intent);
            c.g.b.d.a.i.r task = completionSource.a;
            ReviewFlowListener listener = ReviewFlowListener.INSTANCE;
            Objects.requireNonNull(task);
            Executor executor = c.g.b.d.a.i.e_2.a;
            task.b.a(new c.g.b.d.a.i.g<>(executor, listener));
            task.e();
            // If the review flow task fails, ReviewFallbackA makes the same b.x.a_2.A call as a
            // failed request.
            task.b(executor, new ReviewFallbackA(exitActivity));
        } else {
            b.x.a_2.A(exitActivity, exitActivity.getPackageName());
        }
    }

    public ReviewLauncher(ExitDialogActivity activity, c.g.b.d.a.g.a_2 reviewManager) {
        super();
        this.activity = activity;
        this.reviewManager = reviewManager;
    }
}
