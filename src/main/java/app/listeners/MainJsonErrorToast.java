/*
 * Reports a JSON parsing failure from MainActivity to the user. It holds the activity and the
 * exception so the toast can be shown whenever the runnable runs.
 */
package app.listeners;

import android.widget.Toast;

import com.garverel.sonypaltips.Activities.MainActivity;

import org.json.JSONException;

/**
 * Shows the exception message in a long toast. Run it on a thread with a looper, normally the main
 * thread.
 */
public class MainJsonErrorToast implements Runnable {

    public final MainActivity activity;
    public final JSONException exception;

    public MainJsonErrorToast(MainActivity activity, JSONException exception) {
        this.activity = activity;
        this.exception = exception;
    }

    @Override
    public void run() {
        // The message follows a fixed prefix; a null message prints as the text null.
        Toast.makeText(activity, "Json parsing error: " + exception.getMessage(), Toast.LENGTH_LONG).show();
    }
}
