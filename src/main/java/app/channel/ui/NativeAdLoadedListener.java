/*
 * Renders a newly loaded native ad into the ChannelActivity's fl_adplaceholder frame. It calls a()
 * on any ad already held in activity.currentAd and stores the new one there. It then inflates
 * admob_native_new as a NativeAdView and registers each asset subview. Headline and media are
 * always filled; each optional view shows the ad's value or is hidden when that value is null.
 * Finally setNativeAd binds the ad and the new view replaces the frame's content.
 */
package app.channel.ui;

import a7.hx;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belvavo.ChannelActivity;
import com.belvavo.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Objects;

public final class NativeAdLoadedListener implements g6.b_2.c_2 {
    public final ChannelActivity activity;

    public NativeAdLoadedListener(ChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(hx ad) {
        // activity.currentAd is shared across calls: each load handles the previous ad before the
        // reference is overwritten.
        if (activity.currentAd != null) {
            activity.currentAd.a();
        }
        activity.currentAd = ad;
        FrameLayout frameLayout = activity.findViewById(R.id.fl_adplaceholder);
        // Inflated without a parent; the view is attached to the frame at the end.
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.admob_native_new, null);
        // Each asset view is registered here so the NativeAdView knows which child shows which
        // asset before setNativeAd runs.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // Some assets are guaranteed to be in every NativeAd.
        ((TextView) Objects.requireNonNull(adView.getHeadlineView())).setText(ad.c());
        // requireNonNull throws NullPointerException if the layout has no ad_media view or ad.h()
        // returns null.
        Objects.requireNonNull(adView.getMediaView()).setMediaContent(Objects.requireNonNull(ad.h()));

        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        if (ad.b() == null) {
            // INVISIBLE keeps the body's space in the layout so the other views don't shift; the
            // icon below uses GONE and collapses instead.
            Objects.requireNonNull(adView.getBodyView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getBodyView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(ad.b());
        }

        if (ad.g() == null) {
            Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(ad.g());
        }

        if (ad.c == null) {
            // The icon reads the field c and its b drawable directly rather than a getter, and it
            // is removed with GONE when c is null.
            Objects.requireNonNull(adView.getIconView()).setVisibility(View.GONE);
        } else {
            ((ImageView) Objects.requireNonNull(adView.getIconView())).setImageDrawable(
                    ad.c.b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (ad.i() == null) {
            Objects.requireNonNull(adView.getPriceView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getPriceView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(ad.i());
        }

        if (ad.k() == null) {
            Objects.requireNonNull(adView.getStoreView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getStoreView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(ad.k());
        }

        if (ad.j() == null) {
            Objects.requireNonNull(adView.getStarRatingView()).setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) Objects.requireNonNull(adView.getStarRatingView()))
                    .setRating(ad.j().floatValue());
            // The rating is converted with floatValue() for RatingBar.setRating before the view is
            // shown.
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (ad.f() == null) {
            Objects.requireNonNull(adView.getAdvertiserView()).setVisibility(View.INVISIBLE);
        } else {
            ((TextView) Objects.requireNonNull(adView.getAdvertiserView()))
                    .setText(ad.f());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Bound only after every asset view is registered and filled.
        adView.setNativeAd(ad);
        // Clearing first keeps only one ad view in the placeholder across repeated loads.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
