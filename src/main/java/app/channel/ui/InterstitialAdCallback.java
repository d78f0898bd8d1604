package app.channel.ui;

import com.belvavo.DownloadActivity;

/** Shows the loaded interstitial over the download screen; load failures are ignored. */
public final class InterstitialAdCallback extends c6.b_2 {
    public final DownloadActivity activity;

    public InterstitialAdCallback(DownloadActivity activity) {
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
