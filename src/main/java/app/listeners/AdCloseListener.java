/*
 * Click handler that hides the activity's ad container and then calls its back handling, so
 * closing the ad also leaves the screen.
 */
package app.listeners;

import android.view.View;

import com.garverel.sonypaltips.Activities.TestAdActivity;

public class AdCloseListener implements View.OnClickListener {
    public final TestAdActivity activity;

    public AdCloseListener(TestAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.adContainer.setVisibility(View.GONE);
        activity.onBackPressed();
    }
}
