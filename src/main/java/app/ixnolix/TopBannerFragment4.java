/*
 * Fills one featured page from entry 3 of the shared AdConfig.adsList, so it needs at least four
 * entries. It shows the entry's logo, name and description, with a fixed rating, and writes the
 * entry's image field to standard output. The install button opens the entry's app link only when
 * the network is available, and shows a toast otherwise. The list is read again at click time.
 */
package app.ixnolix;

import androidx.fragment.app.Fragment;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.storage.AdConfig;

import com.garverel.sonypaltips.R;

public class TopBannerFragment4 extends Fragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is not attached to the container here, because the fragment framework attaches
        // the returned view.
        View view = inflater.inflate(R.layout.viewpager_top_view, container, false);

        ImageView img = view.findViewById(R.id.img_logo);
        TextView txt_app_name = view.findViewById(R.id.txt_title);
        TextView txt_app_rating = view.findViewById(R.id.txt_star);
        Button txt_app_install = view.findViewById(R.id.txt_install);
        TextView txt_app_description = view.findViewById(R.id.txt_description);

        // Unless the list exists and holds entry 3, the page stays as inflated and its button has
        // no listener.
        if (AdConfig.adsList != null && AdConfig.adsList.size() > 3) {
            System.out.println("----->" + AdConfig.adsList.get(3).getApp_img());
            // This page passes getContext to Glide, where the other banner pages pass getActivity.
            com.bumptech.glide.Glide.with(getContext())
                    .load(AdConfig.adsList.get(3).getImg_logo_url())
                    .into(img); // Set Logo Image

            txt_app_name.setText(AdConfig.adsList.get(3).getApp_name()); // Set App Name

            // The rating is fixed text for this page and does not come from the list.
            txt_app_rating.setText("4.7");

            txt_app_description.setText(AdConfig.adsList.get(3).getNative_desc()); // Set App Description

            txt_app_install.setOnClickListener(new Fragment4InstallListener());
        }
        return view;
    }

    public class Fragment4InstallListener implements View.OnClickListener {
        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View v) {

            if (AdConfig.isNetworkAvailable(getActivity())) {
                try {
                    // Entry 3 is read again at click time. If the list has shrunk or become null,
                    // the exception is swallowed by the catch below.
                    String app_url = AdConfig.adsList.get(3).getApp_link();
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(app_url));
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Any exception, for example when no app handles the URI, is ignored and the
                    // click does nothing.
                    startActivity(i);
                } catch (Exception ignored) {
                }

            } else {
                // Without a reported connection, only a short toast is shown.
                Toast.makeText(getActivity(), "Check Your Internet Connection And Try Again.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
