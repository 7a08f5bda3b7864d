/*
 * Passes a click, with the clicked view and the position fixed at construction, to the
 * OpenedTabsAdapter's listener, and ignores the click while that listener is null.
 */
package app.adapters;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    public final OpenedTabsAdapter owner;
    public final int position;

    public ItemClickListener(OpenedTabsAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onItemClick(v, position);
        }
    }
}
