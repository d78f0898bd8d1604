/*
 * Fetches version info from versionUrl through UpdateCheckTask, and can show a dialog whose update
 * button opens link. link and latestVersionCode are public and written outside this class, and
 * link must hold the target before the button is pressed.
 */
package app.channel.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.IOException;

import org.jsoup.Jsoup;

/** Checks the content server's version info and offers the update when it is newer. */
public final class UpdateChecker {
    public final Context context;
    public final String versionUrl;
    public String link;
    public int latestVersionCode;

    public UpdateChecker(Context context, String versionUrl) {
        this.context = context;
        this.versionUrl = versionUrl;
    }

    public void check() {
        new UpdateCheckTask(this).execute();
    }

    public static String fetchVersionInfo(UpdateChecker checker, String url) throws IOException {
        // ignoreContentType lets Jsoup return a non-HTML body such as JSON instead of rejecting
        // it, and the body is returned unchanged.
        return Jsoup.connect(url).ignoreContentType(true).execute().body();
    }

    /** Its update button opens link; a forced update can't be dismissed, else a second button closes it. */
    public void showUpdateDialog(String title, String message, boolean force) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setCancelable(!force).setPositiveButton("Update", null);
        if (!force) {
            builder.setNegativeButton("Later", null);
        }
        AlertDialog dialog = builder.show();
        // The listener is set after show() because getButton gives null before then. Replacing it
        // also drops the default dismiss, which keeps a forced dialog open after the link opens.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            if (!force) {
                dialog.dismiss();
            }
        });
    }
}
