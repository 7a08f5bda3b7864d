package app.ixnolix;

import com.garverel.sonypaltips.market.ExitDialogActivity;

public final class ReviewFlowListener implements c.g.b.d.a.i.a_2 {
    /**
     * One shared instance, created in the static block. The listener has no fields, so one
     * instance is enough.
     */
    public static final ReviewFlowListener INSTANCE;

    @Override
    public final void a(c.g.b.d.a.i.r task) {
        String tag = ExitDialogActivity.TAG;
    }

    static {
        ReviewFlowListener instance = new ReviewFlowListener();
        INSTANCE = instance;
    }
}
