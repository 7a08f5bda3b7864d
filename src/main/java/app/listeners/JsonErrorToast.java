package app.listeners;

import android.widget.Toast;

import app.util.Helpers;

import com.garverel.sonypaltips.Activities.ListDetilasActivity;

import org.json.JSONException;

public class JsonErrorToast implements Runnable {
    public final ListDetilasActivity activity;
    public final JSONException error;

    public JsonErrorToast(ListDetilasActivity activity, JSONException error) {
        this.activity = activity;
        this.error = error;
    }

    @Override
    public void run() {
        // Duration 1 is Toast.LENGTH_LONG. Showing a toast needs a thread with a Looper, such as
        // the main thread.
        Toast toast = Toast.makeText(activity, Helpers.newStringBuilder("Json parsing error: ").append(error.getMessage()).toString(), 1);
        toast.show();
    }
}
