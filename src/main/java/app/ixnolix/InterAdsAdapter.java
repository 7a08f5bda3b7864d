/*
 * RecyclerView adapter for a list of InterAdsModel entries. Each row is inflated from
 * item_download, shows the app name in title case, and has its logo loaded by Glide with the
 * launcher icon as placeholder. A tap on a row goes to AppItemClickListener, which is given this
 * adapter and the row position. The list is kept by reference, not copied.
 */
package app.ixnolix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garverel.sonypaltips.Models.InterAdsModel;
import com.garverel.sonypaltips.R;

import java.util.ArrayList;

public class InterAdsAdapter extends RecyclerView.Adapter {
    public ArrayList<InterAdsModel> items;
    public Context context;

    public InterAdsAdapter(Context context, ArrayList<InterAdsModel> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        AppViewHolder holder = (AppViewHolder) viewHolder;
        TextView textView = holder.titleView;
        StringBuilder sb = new StringBuilder();
        // Trace: "SUPER  cool app" becomes "super", "", "cool", "app"; the empty piece is skipped
        // without a separator, giving "Super Cool App". A leading space gives an empty first
        // piece, so the next word is written with a space before it.
        String[] split = (items.get(position).getApp_name()).toLowerCase().split(" ");
        // Capitalize the first letter of each word
        for (int i = 0; i < split.length; i++) {
            String str = split[i];
            if (i > 0 && str.length() > 0) {
                sb.append(" ");
            }
            if (str.length() > 0) {
                sb.append(str.substring(0, 1).toUpperCase() + str.substring(1));
            }
        }

        textView.setText(sb.toString());
        com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> u = com.bumptech.glide.Glide.with(this.context).load(items.get(position).getImg_logo_url()).placeholder(R.mipmap.ic_launcher);
        u.into(holder.thumbView);
        // A fresh listener is set on each bind, so a recycled row does not keep the position of
        // its earlier item.
        holder.itemView.setOnClickListener(new AppItemClickListener(this, position));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AppViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_download, viewGroup, false));
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbView;
        public TextView titleView;

        /**
         * The two child views are looked up once per holder and then reused on every bind.
         */
        public AppViewHolder(View view) {
            super(view);
            this.thumbView = (ImageView) view.findViewById(R.id.img_thumb);
            this.titleView = (TextView) view.findViewById(R.id.txt_app_name);
        }
    }
}
