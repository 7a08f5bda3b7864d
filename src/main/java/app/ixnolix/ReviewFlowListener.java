package app.ixnolix;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.garverel.sonypaltips.market.ExitDialogActivity;

public final class ReviewFlowListener implements OnCompleteListener<Void> {
    /**
     * One shared instance, created in the static block. The listener has no fields, so one
     * instance is enough.
     */
    public static final ReviewFlowListener INSTANCE;

    @Override
    public final void onComplete(Task<Void> task) {
        String tag = ExitDialogActivity.TAG;
    }

    static {
        ReviewFlowListener instance = new ReviewFlowListener();
        INSTANCE = instance;
    }
}
