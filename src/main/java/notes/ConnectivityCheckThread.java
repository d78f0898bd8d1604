/*
 * Checks the active network once per run and shows a toast only when there is none; when connected
 * it shows nothing.
 */
package notes;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.belvavo.activities.MainActivity;

/** Checks the network off the UI thread; with none, says so on the UI thread. */
public final class ConnectivityCheckThread extends Thread {
    private final MainActivity activity;

    public ConnectivityCheckThread(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ConnectivityManager manager = (ConnectivityManager) activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when there is no default network, and the check treats that like a
        // disconnected network.
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            // The toast is posted with runOnUiThread because run executes on this thread, not the
            // UI thread.
            activity.runOnUiThread(() -> Toast.makeText(activity.getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show());
        }
    }
}
