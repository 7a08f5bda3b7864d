/*
 * One listener is built for each bound row, and its position stays fixed until that row is bound
 * again.
 */
package app.adapters;

import android.view.View;



/**
 * Hands the tapped browser's position to the adapter's selection listener.
 */
public class BrowserClickListener implements View.OnClickListener {
    public final BrowserAdapter adapter;
    public final int position;

    public BrowserClickListener(BrowserAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is looked up at tap time, so a listener set after binding still receives
        // the tap.
        if (adapter.listener != null) {
            adapter.listener.onBrowserSelected(position);
        }
    }

}
