package app.listeners;

import com.garverel.sonypaltips.Activities.TestAdActivity;

public class EmptyAdCallback extends c.g.b.b.a.r.a_2 {
    /**
     * The activity argument is accepted but never stored.
     */
    public EmptyAdCallback(TestAdActivity tap) {
    }

    @Override
    public void a() {
    }
}
