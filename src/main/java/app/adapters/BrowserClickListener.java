package app.adapters;

import android.view.View;

import app.storage.BrowserPrefs;

import com.garverel.sonypaltips.Activities.SettingsActivity;

/**
 * Applies the tapped browser as default. It stores it, updates the settings name and image, then
 * closes the picker dialog.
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
        // With no listener set, a tap does nothing.
        if (adapter.listener != null) {
            int i = position;
            SettingsActivity.BrowserPicker.PickerTask.BrowserSelection listener =
                    (SettingsActivity.BrowserPicker.PickerTask.BrowserSelection) adapter.listener;
            // Indexes settingsActivity.browserList, not the adapter's list, so both lists must
            // keep the same order.
            BrowserPrefs.putModel("DEFAULTBROWSURL", listener.pickerTask.browserPicker.settingsActivity.browserList.get(i));
            listener.pickerTask.browserPicker.settingsActivity.engineNameTv.setText(listener.pickerTask.browserPicker.settingsActivity.browserList.get(i).getBrowsername());
            c.c.a.b_2.f(listener.pickerTask.browserPicker.settingsActivity).j(listener.pickerTask.browserPicker.settingsActivity.browserList.get(i).getImage()).z(listener.pickerTask.browserPicker.settingsActivity.searchEngineImage);
            // Dismissed only while still showing.
            if (listener.dialog != null && listener.dialog.isShowing()) {
                listener.dialog.dismiss();
            }
        }
    }

}
