package app.channel.ui;

import com.belvavo.ChannelActivity;

/**
 * Holds the activity so the loaded interstitial can be shown over it straight away.
 */
public final class InterstitialLoadCallback extends c6.b_2 {
    public final ChannelActivity activity;

    public InterstitialLoadCallback(ChannelActivity activity) {
        this.activity = activity;
    }

    // Load failures are ignored.
    @Override
    public void j(t5.i_2 error) {
    }

    // Shows the interstitial as soon as it has loaded.
    @Override
    public void k(Object ad) {
        c6.a_2 interstitialAd = (c6.a_2) ad;
        interstitialAd.e(activity);
    }
}
