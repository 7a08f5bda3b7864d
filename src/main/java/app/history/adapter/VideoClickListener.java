/*
 * Handles a tap on a video row. When the adapter's connection checker reports a connection, it
 * opens the entry's URL in the web view screen; otherwise it schedules the no-connection dialog.
 */
package app.history.adapter;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.garverel.sonypaltips.Activities.WebViewActivity;

public class VideoClickListener implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final VideoItem videoItem;

    public VideoClickListener(HistoryAdapter adapter, VideoItem videoItem) {
        this.adapter = adapter;
        this.videoItem = videoItem;
    }

    @Override
    public void onClick(View view) {

        if (adapter.connectionChecker.isConnected()) {
            Intent intent = new Intent(adapter.context, WebViewActivity.class);
            intent.putExtra("loadurl", videoItem.video.url);
            adapter.context.startActivity(intent);
        } else {
            // The dialog is posted 10 ms later on a Handler bound to the calling thread's looper.
            new Handler().postDelayed(new NoInternetDialogTask(this), 10);
        }
    }
}
