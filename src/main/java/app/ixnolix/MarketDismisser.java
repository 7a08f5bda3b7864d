/*
 * Click listener for MarketActivity: it dismisses the no-internet dialog if that dialog is set and
 * showing, and otherwise leaves everything as it is.
 */
package app.ixnolix;

import android.view.View;

import com.garverel.sonypaltips.market.MarketActivity;

public class MarketDismisser implements View.OnClickListener {
    public final MarketActivity activity;

    public MarketDismisser(MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.noInternetDialog != null) {
            if (activity.noInternetDialog.isShowing()) {
                activity.noInternetDialog.dismiss();
            }
        }
    }
}
