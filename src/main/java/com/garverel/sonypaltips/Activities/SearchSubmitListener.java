/*
 * Runs a web search when MainActivity's voice-search button is clicked, with the same steps as the
 * search box's editor action. A non-blank query is URL-encoded as UTF-8, appended to the stored
 * DEFAULTBROWSURL prefix, and opened in WebViewActivity when online. It writes the results into
 * the activity's searchOpen, encodedQuery and searchUri fields.
 */
package com.garverel.sonypaltips.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import app.listeners.NoInternetDialogRunnable;
import app.storage.BrowserPrefs;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SearchSubmitListener implements View.OnClickListener {
    public final MainActivity activity;

    public SearchSubmitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            MainActivity.hideKeyboard(activity);
            String searchedquery = activity.searchBox.getText().toString();
            // An empty or blank query is skipped.
            if (searchedquery==null|| searchedquery.trim().isEmpty())
            {
            }
            else
            {
                activity.searchOpen=false;
                try {
                    activity.encodedQuery= URLEncoder.encode(searchedquery,"UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Example: the query "a b" encodes to "a+b", so the URI is the stored prefix
                // followed by a+b.
                activity.searchUri = Uri.parse(BrowserPrefs.getModel("DEFAULTBROWSURL").getLinkurl()+activity.encodedQuery);


                if (activity.networkHelper.isConnected()) {
                    Intent browserActivity = new Intent(activity, WebViewActivity.class);
                    browserActivity.putExtra("loadurl",activity.searchUri.toString());
                    browserActivity.putExtra("googledsearch", 1);
                    browserActivity.putExtra("searchedquery", activity.encodedQuery + "");
                    activity.startActivity(browserActivity);
                } else {
                    // Offline, a no-internet task built with this listener runs after 10 ms, and
                    // nothing is opened.
                    new Handler().postDelayed(new NoInternetDialogRunnable(this), 10);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
