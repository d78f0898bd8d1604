/*
 * Advances slides only by timer in one ImageView, unlike the library's pager, which also takes
 * swipes.
 */
package com.denzcoskun.imageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the image slider library (not served): shows the slides in turn, 3 s each, and reports taps. */
public final class ImageSlider extends ImageView implements Runnable {
    private List<i3.a_2> slides = new ArrayList<>();
    private int shown;

    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
    }

    public void a(List<i3.a_2> slides) {
        this.slides = slides;
        shown = -1;
        removeCallbacks(this);
        run();
    }

    @Override
    public void run() {
        if (slides.isEmpty()) {
            return;
        }
        shown = (shown + 1) % slides.size();
        setImageResource(slides.get(shown).image);
        postDelayed(this, 3000);
    }

    public void setItemClickListener(h3.b_2 listener) {
        setOnClickListener(view -> listener.a());
    }
}
