package c6;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import t5.e_2;

/** Stand-in for the ad SDK's interstitial ad (the SDK is not served): a test ad that shows as a toast. */
public final class a_2 {
    /** Loads an interstitial: the callback gets a test ad on the main thread. */
    public static void b(Context context, String adUnitId, e_2 request, b_2 callback) {
        // Always succeeds; the real SDK fetches the ad and can fail.
        new Handler(Looper.getMainLooper()).post(() -> callback.k(new a_2()));
    }

    /** Shows the ad over the activity without blocking it. */
    public void e(Activity activity) {
        Toast.makeText(activity, "Test interstitial ad", Toast.LENGTH_SHORT).show();
    }
}
