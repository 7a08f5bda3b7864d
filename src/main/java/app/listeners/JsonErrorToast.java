package app.listeners;

import android.widget.Toast;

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
        // Showing a toast needs a thread with a Looper, such as the main thread.
        Toast toast = Toast.makeText(activity, "Json parsing error: " + error.getMessage(), Toast.LENGTH_LONG);
        toast.show();
    }
}
