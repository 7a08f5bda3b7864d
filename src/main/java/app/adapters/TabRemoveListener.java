/*
 * Handles the close icon of a tab row. It removes that tab by name from WebViewActivity's shared
 * openedTabs and shows the new count in the tab counter label. It then dismisses the opened-tabs
 * dialog if that dialog exists and is showing.
 */
package app.adapters;

import android.view.View;

import com.garverel.sonypaltips.Activities.WebViewActivity;

public class TabRemoveListener implements View.OnClickListener {

    public final OpenedTabsAdapter adapter;

    /**
     * The row position captured when the row was bound. It is used to read the tab's name from the
     * adapter's list.
     */
    public final int position;

    public TabRemoveListener(OpenedTabsAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        WebViewActivity.openedTabs.remove(adapter.tabNames.get(this.position)); //Remove the tab from opened tabs
        WebViewActivity.openedTabsCounter.setText(""+ WebViewActivity.openedTabs.size()); //set number of tabs label
        if(WebViewActivity.openedTabsDialog != null && WebViewActivity.openedTabsDialog.isShowing())
            WebViewActivity.openedTabsDialog.dismiss(); //dismiss dialog
    }
}
