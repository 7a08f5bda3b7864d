/*
 * Reacts to taps on rows of the activity's list, reaching the WebViewActivity through the
 * WebViewSetupListener it was given. It stores the tapped position and collapses the more-links
 * panel when it is open. It then either starts ListDetilasActivity with the row's app id or, when
 * offline, posts a NoInternetDialogTask to run 10 ms later.
 */
package app.listeners;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.garverel.sonypaltips.Activities.ListDetilasActivity;
import com.garverel.sonypaltips.R;

import app.storage.RecyclerClickDetector;

public class ItemClickListener implements RecyclerClickDetector.ItemClickListener {
    /**
     * Both fields hold the same listener that was passed to the constructor.
     */
    public final WebViewSetupListener webViewSetupListener, host;

    public ItemClickListener(WebViewSetupListener notifiedClick) {
        this.webViewSetupListener = this.host = notifiedClick;
    }

    @Override
    public void onItemClick(View view, int position) {
        // selectedPosition is one-based, so tapping the first row (position 0) stores 1.
        webViewSetupListener.activity.selectedPosition = position + 1;
        Log.e("pos", webViewSetupListener.activity.selectedPosition + "___" + position);
        if (webViewSetupListener.activity.moreLinksArrow.getTag().toString().equalsIgnoreCase(webViewSetupListener.activity.openedTag)) {
            com.bumptech.glide.Glide.with(webViewSetupListener.activity).load(R.drawable.closedarr).into(webViewSetupListener.activity.moreLinksArrow);
            webViewSetupListener.activity.moreLinksArrow.setTag(webViewSetupListener.activity.closedTag);
            webViewSetupListener.activity.moreLinksLayout.setVisibility(View.GONE);
            webViewSetupListener.activity.slideDown(webViewSetupListener.activity.moreLinksLayout);
        }
        if (webViewSetupListener.activity.connectionChecker.isConnected()) {
            Intent intent = new Intent(webViewSetupListener.activity, ListDetilasActivity.class);
            // The raw zero-based position indexes socialMediaList, the same list the row adapter
            // displays.
            intent.putExtra("id", webViewSetupListener.activity.socialMediaList.get(position).getAppid());
            webViewSetupListener.activity.startActivity(intent);
        } else {
            NoInternetDialogTask task = new NoInternetDialogTask(this, position);
            new Handler().postDelayed(task, 10);
        }
    }

    /**
     * Long presses are accepted but do nothing.
     */
    @Override
    public void onItemLongClick(View view, int position) {

    }
}
