/*
 * k casts its argument to c6.a_2 and calls e on it with the activity stored at construction; j's
 * body is empty.
 */
package app.channel.ui;

import android.app.Activity;

/** Shows the loaded interstitial over its screen (the download screen, or the note screen's subclass); load failures are ignored. */
public class InterstitialAdCallback extends c6.b_2 {
    public final Activity activity;

    public InterstitialAdCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void j(t5.i_2 error) {
    }

    @Override
    public void k(Object ad) {
        ((c6.a_2) ad).e(activity);
    }
}
