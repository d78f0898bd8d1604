/*
 * Checks for a newer app version. The background step fetches text through
 * UpdateChecker.fetchVersionInfo from the updater's versionUrl, and the main-thread step parses
 * that text as JSON. The parsed link and versionCode are written onto the shared UpdateChecker.
 * Its update dialog is shown only when that versionCode is greater than the installed one.
 */
package app.channel.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"rawtypes", "deprecation"})
public final class UpdateCheckTask extends AsyncTask {
    public final UpdateChecker updater;

    public UpdateCheckTask(UpdateChecker updater) {
        this.updater = updater;
    }

    @Override
    public Object doInBackground(Object[] voids) {
        String versionInfo;
        try {
            versionInfo = UpdateChecker.fetchVersionInfo(updater, updater.versionUrl);
        } catch (Exception e) {
            // An exception's message becomes the result: a null message skips the check, and text
            // that isn't a JSON object ends in the JSONException catch below.
            versionInfo = e.getMessage();
        }
        return versionInfo;
    }

    @Override
    public void onPostExecute(Object r) {
        String result = (String) r;
        super.onPostExecute(result);

        if (result != null) {
            try {
                final JSONObject response = new JSONObject(result);

                final String title = response.getString("title");
                final String message = response.getString("message");
                // Keys are read in order and any missing one throws JSONException, so a failure
                // after this line leaves link updated but latestVersionCode unchanged.
                updater.link = response.getString("link");
                final boolean forceUpdate = response.getBoolean("force");
                updater.latestVersionCode = response.getInt("versionCode");
                final UpdateChecker checker = this.updater;
                final PackageManager pm = checker.context.getPackageManager();
                PackageInfo pInfo;
                int versionCode;
                try {
                    pInfo = pm.getPackageInfo(checker.context.getPackageName(), 0);
                    versionCode = pInfo.versionCode;

                } catch (PackageManager.NameNotFoundException e1) {
                    e1.printStackTrace();
                    // With the installed code taken as 0, any positive latestVersionCode shows the
                    // dialog.
                    versionCode = 0;
                }
                // For example, server 12 against installed 10 shows the dialog, while 10 against
                // 10 does nothing.
                if (updater.latestVersionCode > versionCode) {
                    updater.showUpdateDialog(title, message, forceUpdate);
                }
            } catch (JSONException ignored) {
                // Malformed version data is ignored.
            }
        }

    }
}
