/*
 * Stateless static helpers. One opens a store listing; the others wire up and show parts of a
 * Google NativeAdView, so each ad layout runs the same steps.
 */
package app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/** Small shared steps of the native ad views and the store page. */
public class Helpers {
    /** Opens the package's page in the store app, else on the store's web site. */
    public static void openStorePage(Context context, String packageName) {
        try {
            // The market scheme is tried first. If no app handles it, startActivity throws
            // ActivityNotFoundException and the web address is used instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static void registerAdViews(NativeAdView adView, MediaView mediaView, int headlineId, int bodyId, int callToActionId) {
        adView.setMediaView(mediaView);
        // Ids are looked up inside adView, so they must belong to its layout.
        adView.setHeadlineView(adView.findViewById(headlineId));
        adView.setBodyView(adView.findViewById(bodyId));
        adView.setCallToActionView(adView.findViewById(callToActionId));
    }

    public static void showIconImage(ImageView iconView, Drawable icon, NativeAdView adView, int visibility) {
        // The drawable goes on iconView, but the visibility goes on the icon view already
        // registered with adView, which must have been set beforehand.
        iconView.setImageDrawable(icon);
        adView.getIconView().setVisibility(visibility);
    }

    public static View showPriceView(NativeAdView adView, int visibility) {
        // Sets the visibility and returns the same registered view, so the caller can keep working
        // with it.
        adView.getPriceView().setVisibility(visibility);
        return adView.getPriceView();
    }

    public static View showStoreView(NativeAdView adView, int visibility) {
        adView.getStoreView().setVisibility(visibility);
        return adView.getStoreView();
    }
}
