/*
 * For each object a receives, it inflates admob_native_new into a NativeAdView, sets the headline
 * text from c() and the media from h(), and puts the view in fl_adplaceholder.
 */
package notes;

import a7.hx;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvavo.R;
import com.belvavo.activities.CreateNoteActivity;
import com.google.android.gms.ads.nativead.NativeAdView;

/** Keeps each loaded native ad in admobADHolder, destroying the one it replaces, and shows it on the note screen. */
public final class NativeAdLoadListener implements g6.b_2.c_2 {
    private final CreateNoteActivity activity;

    public NativeAdLoadListener(CreateNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(hx ad) {
        // Only called when an earlier object is held, so the first load skips it.
        if (activity.admobADHolder != null) {
            activity.admobADHolder.a();
        }
        activity.admobADHolder = ad;
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.admob_native_new, null);
        // The headline and media views are registered and filled before setNativeAd is given the
        // same object.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        ((TextView) adView.getHeadlineView()).setText(ad.c());
        adView.getMediaView().setMediaContent(ad.h());
        adView.setNativeAd(ad);
        FrameLayout placeholder = activity.findViewById(R.id.fl_adplaceholder);
        // Old views are removed first, so the placeholder holds only one ad view at a time.
        placeholder.removeAllViews();
        placeholder.addView(adView);
    }
}
