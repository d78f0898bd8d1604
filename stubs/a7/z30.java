package a7;

import android.util.Log;

/** Stand-in for the ad SDK's logger (the SDK is not served). */
public final class z30 {
    public static void h(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
