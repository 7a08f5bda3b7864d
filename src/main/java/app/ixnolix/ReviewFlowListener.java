package app.ixnolix;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ReviewFlowListener implements OnCompleteListener<Void> {
    /**
     * One shared instance. The listener has no fields, so one instance is enough.
     */
    public static final ReviewFlowListener INSTANCE = new ReviewFlowListener();

    @Override
    public final void onComplete(Task<Void> task) {
    }
}
