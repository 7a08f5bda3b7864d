package app.listeners;

import com.garverel.sonypaltips.Activities.TestAdActivity;

public class AdLoadFailureListener extends c.g.b.b.a.c_2 {
    public final TestAdActivity activity;

    public AdLoadFailureListener(TestAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(c.g.b.b.a.m error) {
        error.c().toString();
        // Every load failure ends with leaving the ad screen.
        activity.onBackPressed();
    }
}
