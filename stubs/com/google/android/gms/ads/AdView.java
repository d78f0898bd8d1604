package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import t5.e_2;

/** Stand-in for the ad SDK's banner (the SDK is not served): a load shows a plain placeholder. */
public final class AdView extends TextView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the banner: here, shows "Test ad" on a light yellow strip. */
    public void a(e_2 request) {
        // The SDK's loadAd fetches a real ad instead.
        setText("Test ad");
        setBackgroundColor(0xFFFFE082);
    }
}
