/*
 * Handles a tap on one row of the market grid. It keeps the adapter and the row position fixed at
 * bind time, checks connectivity on tap, and then launches a view intent for that item's app link.
 */
package app.ixnolix;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.storage.AdConfig;

/**
 * Opens the store link of the tapped app of the market grid; offline, a toast instead.
 */
public class AppItemClickListener implements View.OnClickListener {
    public final InterAdsAdapter adapter;
    public final int position;

    public AppItemClickListener(InterAdsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (AdConfig.isNetworkAvailable(adapter.context)) {
            // position must still index adapter.items when the tap arrives, and the link string
            // goes straight to Uri.parse.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adapter.items.get(position).getApp_link()));
            // NEW_TASK lets the start succeed even when adapter.context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.context.startActivity(intent);
        } else {
            Toast.makeText(adapter.context, "Check Your Internet Connection And Try Again.", Toast.LENGTH_SHORT).show();
        }
    }
}
