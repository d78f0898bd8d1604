package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Stand-in for the ad SDK's native media view (the SDK is not served): shows the ad's media. */
public final class MediaView extends ImageView {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(Drawable mediaContent) {
        // The SDK's version takes MediaContent and can play video.
        setImageDrawable(mediaContent);
    }
}
