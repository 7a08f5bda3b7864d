/*
 * Fragment page built from the viewpager_top_view layout. It shows the logo (loaded with Glide),
 * name and description of the first entry in the shared AdConfig.adsList. Its install button opens
 * that entry's app link. The list is read once when the view is created and again when the button
 * is clicked, so the two reads can see different entries if the list is replaced in between.
 */
package app.ixnolix;

import androidx.fragment.app.Fragment;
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

/**
 * Shows the first entry of AdConfig.adsList. With a null or empty list, the view is returned
 * without data and the install button gets no listener.
 */
public class TopAppFragment extends Fragment {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.viewpager_top_view, viewGroup, false);
        ImageView img_logo = (ImageView) inflate.findViewById(R.id.img_logo);
        TextView txt_app_title = (TextView) inflate.findViewById(R.id.txt_title);
        TextView txt_star = (TextView) inflate.findViewById(R.id.txt_star);
        Button txt_install_application = (Button) inflate.findViewById(R.id.txt_install);
        TextView txt_description = (TextView) inflate.findViewById(R.id.txt_description);
        if (AdConfig.adsList != null && AdConfig.adsList.size() > 0) {
            com.bumptech.glide.Glide.with(getActivity()).load(AdConfig.adsList.get(0).getImg_logo_url()).into(img_logo);
            txt_app_title.setText(AdConfig.adsList.get(0).getApp_name());
            txt_description.setText(AdConfig.adsList.get(0).getNative_desc());
            // The star text is the constant "4.5" and is not taken from the list entry.
            txt_star.setText("4.5");

            txt_install_application.setOnClickListener(new InstallClickListener());
        }
        return inflate;
    }


    public class InstallClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // When offline, the click shows a toast and opens nothing.
            if (AdConfig.isNetworkAvailable(TopAppFragment.this.getActivity())) {
                try {
                    // adsList is read again at click time. If it was emptied since, for example
                    // while reloading, get(0) throws and the catch drops the click.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AdConfig.adsList.get(0).getApp_link()));
                    // NEW_TASK is added to the view intent before the fragment starts it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Any failure to start the intent, such as no app able to handle the link, is
                    // swallowed by the empty catch.
                    TopAppFragment.this.startActivity(intent);
                } catch (Exception unused) {
                }
            } else {
                Toast.makeText(TopAppFragment.this.getActivity(), "Check Your Internet Connection And Try Again.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
