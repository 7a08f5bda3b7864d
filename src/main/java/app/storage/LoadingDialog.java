/*
 * A plain Dialog preset at construction with no title bar and the ad_load_dialog layout as its
 * content.
 */
package app.storage;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.garverel.sonypaltips.R;

/** The untitled loading dialog shown while a page loads; only the page's end closes it. */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
        // Window features must be requested before setContentView, hence this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setContentView(R.layout.ad_load_dialog);
    }
}
