/*
 * Downloads one item's file. onCreate shows a progress dialog that can't be cancelled and starts
 * DownloadCountdownTimer. A DownloadTask subclass then finds the file URL from videoUrl in
 * doInBackground. The shared onPostExecute dismisses the dialog and either reports failure or
 * queues the file with the system DownloadManager. The storage permission answer is matched by
 * request code 7.
 */
package com.belvavo;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.jsoup.Jsoup;

/** Download: a wait with an interstitial (DownloadCountdownTimer), then the panel that downloads the item's file. */
public class DownloadActivity extends AppCompatActivity {
    /**
     * A permission request must use this code for onRequestPermissionsResult to act on its answer.
     */
    static final int REQUEST_CODE_STORAGE_PERMISSION = 7;

    public ProgressDialog progressDialog;
    public View container;
    public Button downloadButton;
    /**
     * Both tasks read this on their background threads, so it must be set before a task runs.
     */
    public String videoUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        container = findViewById(R.id.container);
        downloadButton = findViewById(R.id.downloadButton);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        new DownloadCountdownTimer(this).start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, and a denial leaves the panel as it is.
        if (requestCode == REQUEST_CODE_STORAGE_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The panel is set up where the countdown ends; with the permission it now gets its button.
            new DownloadCountdownTimer(this).onFinish();
        }
    }

    /** Finds the file's URL in the background ("" when there is none), then hands it to DownloadManager. */
    public abstract class DownloadTask extends AsyncTask<String, Void, String> {
        /**
         * Declared final so every source shares one ending, and subclasses only return a URL or
         * "".
         */
        @Override
        protected final void onPostExecute(String fileUrl) {
            progressDialog.dismiss();
            // "" is the only failure signal, so a subclass must not return null.
            if (fileUrl.isEmpty()) {
                Toast.makeText(DownloadActivity.this, "Download failed", Toast.LENGTH_SHORT).show();
                return;
            }
            Uri uri = Uri.parse(fileUrl);
            DownloadManager.Request request = new DownloadManager.Request(uri)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment())
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
            Toast.makeText(DownloadActivity.this, "Download started", Toast.LENGTH_SHORT).show();
        }
    }

    /** The item's page holds the file as its video's source. */
    public final class SpankbangDownloadTask extends DownloadTask {
        @Override
        protected String doInBackground(String... params) {
            try {
                // abs:src resolves a relative src against the page URL. With no matching video
                // source, Jsoup gives "", which onPostExecute reports as failed.
                return Jsoup.connect(videoUrl).get().select("video source").attr("abs:src");
            } catch (Exception e) {
                Log.e("DownloadActivity", "Could not read " + videoUrl, e);
                return "";
            }
        }
    }

    /** The API (the a1 base plus videoUrl) answers {"link": ...}, as for streaming. */
    public final class DefaultDownloadTask extends DownloadTask {
        @Override
        protected String doInBackground(String... params) {
            // The a1 resource holds the base in Base64, decoded as UTF-8. It is joined to videoUrl
            // with no separator in between.
            String baseUrl = new String(Base64.decode(getString(R.string.a1), Base64.DEFAULT), StandardCharsets.UTF_8);
            try {
                // A missing "link" key throws, and the catch turns that into "".
                return new JSONObject(Jsoup.connect(baseUrl + videoUrl).ignoreContentType(true).execute().body()).getString("link");
            } catch (Exception e) {
                Log.e("DownloadActivity", "Could not read " + baseUrl + videoUrl, e);
                return "";
            }
        }
    }
}
