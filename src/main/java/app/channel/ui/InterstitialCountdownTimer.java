/*
 * A six-second countdown writes the remaining whole seconds to the ChannelActivity's countdownText
 * on each tick. When it ends it shows "done!" and requests an interstitial, handing the result to
 * InterstitialLoadCallback.
 */
package app.channel.ui;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;

import com.belvavo.ChannelActivity;
import com.belvavo.R;

@SuppressLint("SetTextI18n")
public final class InterstitialCountdownTimer extends CountDownTimer {
    
    public final ChannelActivity activity;

    public InterstitialCountdownTimer(ChannelActivity act) {
        // 6000 ms in total, with a tick every 1000 ms.
        super(6000, 1000);
        activity = act;
    }

    @Override
    public void onFinish() {
        activity.countdownText.setText("done!");
        // Request an interstitial ad once the countdown ends.
        t5.e_2.a_2 requestBuilder = new t5.e_2.a_2();
        t5.e_2 request = new t5.e_2(requestBuilder);
        c6.a_2.b(activity, activity.getString(R.string.admob_interstitial_id), request, new InterstitialLoadCallback(activity));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates: with 4321 ms left this displays "seconds remaining: 4".
        activity.countdownText.setText("seconds remaining: " + millisUntilFinished / 1000);
    }
}
