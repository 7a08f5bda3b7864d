/*
 * Handles a tap on a row of the activity's dropdown list by reading and changing that
 * WebViewActivity's public fields directly. It stores a one-based selectedPosition, collapses the
 * dropdown when the arrow's tag reads as opened, and only then branches on the connection check.
 * The only state it keeps is the activity reference.
 */
package com.garverel.sonypaltips.Activities;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import app.listeners.WebViewNoInternetTask;
import app.storage.RecyclerClickDetector;

import com.bumptech.glide.Glide;
import com.garverel.sonypaltips.R;

/**
 * Opens the details screen for the tapped entry of the more-links list, or hands the tap to
 * WebViewNoInternetTask when offline.
 */
public class TabItemClickListener implements RecyclerClickDetector.ItemClickListener {

    /**
     * Both fields hold the same activity, because the constructor assigns one reference to each.
     */
    public final WebViewActivity webViewActivity, host;

    public TabItemClickListener(WebViewActivity webViewActivity) {
        this.webViewActivity = this.host = webViewActivity;
    }

    @Override
    public void onItemClick(View view, int position) {

        // Stored one-based, so a tap on row 0 leaves selectedPosition at 1; the list lookup
        // further down still uses the zero-based position.
        webViewActivity.selectedPosition = position + 1;
        Log.e("pos", webViewActivity.selectedPosition + "___" + position);


        // The collapse runs before the online check, so the dropdown closes whether the details
        // screen opens or not.
        if (webViewActivity.moreLinksArrow.getTag().toString().equalsIgnoreCase(webViewActivity.openedTag)) {
            Glide.with(webViewActivity).load(R.drawable.closedarr).into(webViewActivity.moreLinksArrow);
            webViewActivity.moreLinksArrow.setTag(webViewActivity.closedTag);
            webViewActivity.moreLinksLayout.setVisibility(View.GONE);
            webViewActivity.slideDown(webViewActivity.moreLinksLayout);
        }

        if (webViewActivity.connectionChecker.isConnected()) {

            Intent intent = new Intent(webViewActivity, ListDetilasActivity.class);
            intent.putExtra("id", webViewActivity.socialMediaList.get(position).getAppid());
            webViewActivity.startActivity(intent);

        } else {

            new Handler().postDelayed(new WebViewNoInternetTask(this, position), 10);

        }

    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
