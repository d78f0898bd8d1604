/*
 * Plays a video in an ExoPlayer screen, choosing how to find the stream from the intent's "type"
 * extra: a JSON API lookup for "channel" and "xchannel", or scraping a page for a download link
 * for "myanmar". Each path runs a background AsyncTask whose main-thread onPostExecute builds the
 * player, wires the fullscreen and lock buttons to listener classes that receive the task, and
 * starts playback. Activity fields shared by the tasks hold the player, the main-thread handler,
 * the fullscreen button and the lock state, so the lifecycle callbacks and back handling act on
 * the player the task created. In the JSON paths an inline player listener keeps rescheduling a
 * runnable that hides the secondary control rows.
 */
package com.belvavo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.ui.PlayerView;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

import app.channel.ui.FullscreenToggleListener;
import app.channel.ui.FullscreenToggleListener2;
import app.channel.ui.FullscreenToggleListener3;
import app.channel.ui.LockToggleListener;
import app.channel.ui.LockToggleListener2;
import app.channel.ui.LockToggleListener3;

public class ChannelViewActivity extends AppCompatActivity {

    public static final int DEFAULT_MODE = 0;

    /**
     * Holds the stream link from the JSON response; startPlayback reads it back from here, so the
     * view is the hand-off between onPostExecute and startPlayback.
     */
    public TextView jsonDataView;
    /**
     * Shown from onCreate while a task loads; the JSON paths dismiss it on both success and
     * failure, the scrape path at the end of its setup.
     */
    public ProgressDialog progressDialog;

    /**
     * Set from the "URL" extra in onCreate; the JSON tasks append it to the decoded base URL, and
     * the scrape task fetches it directly.
     */
    public String videoUrl = "";
    /**
     * Null until a task's playback setup runs, which is why the lifecycle methods check it before
     * use.
     */
    public ExoPlayer player;

    public boolean isPaused = false;
    /**
     * Read here only by onBackPressed, which ignores back while it is true.
     */
    public boolean isLocked = false;

    /**
     * Main-thread handler created by the playback setup; the player listener and
     * scheduleProgressUpdate use it, so it must exist before the player can report a state.
     */
    public Handler handler;
    public ImageView fullscreenButton;
    /**
     * Posted by scheduleProgressUpdate; when it runs it makes both secondary control rows
     * invisible.
     */
    public Runnable hideControlsRunnable = () -> setControlsHidden(true);
    /**
     * Not used as the post delay; scheduleProgressUpdate uses it only as the upper end of a 3000
     * ms position window, 1000 to 4000 ms at this value, that sets nearEndReached.
     */
    public long controlsHideDelayMs = 4000; // Set your desired delay in milliseconds

    /**
     * Set once a checked playback position falls inside that window; scheduleProgressUpdate only
     * sets it and never clears it.
     */
    public boolean nearEndReached = false;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check covers an activity closed before any task built a player; release frees
        // the player's resources for good.
        if (player != null) {
            player.release();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // stop moves the player to the idle state and frees the loaded media, while onDestroy
        // still releases the instance later.
        if (player != null) {
            player.stop();
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Routes the toolbar up arrow through onBackPressed so the lock and landscape rules apply
        // to it too, then returns super's result.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public final void onBackPressed() {
        // A locked screen swallows back entirely.
        if (isLocked){
            return;
        }else{
            int currentOrientation = getResources().getConfiguration().orientation;
            // In landscape, back acts like a tap on the fullscreen button instead of leaving; the
            // null check covers back pressed before a task set the button.
            if(currentOrientation == Configuration.ORIENTATION_LANDSCAPE && fullscreenButton != null){
                fullscreenButton.performClick();
            }else{
                super.onBackPressed();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_channel_view);
        jsonDataView = findViewById(R.id.jsonData);
        // The dialog shows at once; a type matching none of the three branches starts no task, so
        // nothing here dismisses it.
        progressDialog = new ProgressDialog(ChannelViewActivity.this);
        progressDialog.setMessage("Loading HD Video...");
        progressDialog.show();

        Intent intent = getIntent();
        // Must be set before any task is constructed, because the JSON task constructors read
        // videoUrl to build apiUrl.
        videoUrl = intent.getStringExtra("URL");

        Intent intentFromPreviousActivity = getIntent();
        // The extra is expected to be present, since equals is called on it directly and a missing
        // value would throw.
        String type = intentFromPreviousActivity.getStringExtra("type");
        if (type.equals("channel")) {
            // Executed with no arguments: the JSON tasks take their address from apiUrl built in
            // the constructor, not from params.
            new ChannelJsonTask().execute();
        }else if(type.equals("myanmar")){
            // The scrape task instead receives the page address as its single argument.
            new ScrapeDownloadLinkTask().execute(videoUrl);
        }else if(type.equals("xchannel")){
            new XChannelJsonTask().execute();
        }
    }

    /** What the playback listeners are handed: a task that reaches this activity through activity. */
    public abstract class ChannelHost extends AsyncTask<String, Void, String> {
        public final ChannelViewActivity activity = ChannelViewActivity.this;
    }

    public final class ScrapeDownloadLinkTask extends ChannelHost {

        @Override
        public final String doInBackground(String... urls) {
            String downloadUrl = "";

            try {
                // Runs on a background thread; Jsoup fetches and parses the page in one blocking
                // call.
                Document document = Jsoup.connect(urls[0]).get();

                // Matches anchors whose aria-label is exactly "Download file"; only the first
                // match's href is used.
                Elements downloadLinkElement = document.select("a[aria-label=Download file]");
                downloadUrl = downloadLinkElement.isEmpty() ? "" : downloadLinkElement.first().attr("href");

            } catch (IOException e) {
                // On a fetch failure the empty initial value is returned, the same result as when
                // no link matches.
                e.printStackTrace();
            }

            return downloadUrl;
        }

        @Override
        public final void onPostExecute(String downloadUrl) {
            super.onPostExecute(downloadUrl);
            // An empty result becomes an empty Uri and is still handed to the player below.
            Uri uri = Uri.parse(downloadUrl);

            int currentOrientation = getResources().getConfiguration().orientation;

            progressDialog.setMessage("Loading HD Video");
            progressDialog.setCancelable(true);
            progressDialog.show();

            // Created before the player is built so any callback that schedules work finds the
            // handler already set.
            handler = new Handler(Looper.getMainLooper());
            PlayerView videoPlayerView = findViewById(R.id.player);
            ProgressBar progressBar = findViewById(R.id.progress_bar);
            fullscreenButton = findViewById(R.id.bt_fullscreen);
            ImageView lockButton = findViewById(R.id.exo_lock);

            // The listeners receive this task, whose activity field gives them the activity.
            fullscreenButton.setOnClickListener(new FullscreenToggleListener3(this));
            lockButton.setOnClickListener(new LockToggleListener3(this, lockButton));

            // A fresh player is stored in the shared field, which the lifecycle methods then
            // pause, stop and release.
            player = new ExoPlayer.Builder(ChannelViewActivity.this).build();
            videoPlayerView.setPlayer(player);

            videoPlayerView.setKeepScreenOn(true);

            ExoPlayer exoPlayer = player;
            // The buffering listener is given the progress bar so it can reflect loading state.
            PlaybackBufferingListener playbackBufferingListener = new PlaybackBufferingListener(this, progressBar);
            exoPlayer.addListener(playbackBufferingListener);
            Uri videoUri = uri;
            MediaItem mediaItem = new MediaItem.Builder().setUri(videoUri).build();
            player.setMediaItem(mediaItem);
            // prepare starts loading the item and play sets play-when-ready, so playback begins
            // once the player reaches the ready state.
            player.prepare();
            player.play();

            progressDialog.dismiss();
        }
    }

    public final class ChannelJsonTask extends AsyncTask<String, Void, String> {

        public final ChannelViewActivity activity = ChannelViewActivity.this;

        public String encodedBaseUrl;
        public String baseUrl;
        public String apiUrl;

        public ChannelJsonTask() {
            // The API base URL is stored Base64-encoded in the string resources.
            encodedBaseUrl = getResources().getString(R.string.a1);
            Base64.encode(encodedBaseUrl.getBytes(), Base64.DEFAULT);
            // Decodes the resource text; an invalid Base64 value makes decode throw
            // IllegalArgumentException from the constructor.
            byte[] bytes = Base64.decode(encodedBaseUrl, Base64.DEFAULT);
            baseUrl = new String(bytes, StandardCharsets.UTF_8);
            // apiUrl is fixed from videoUrl at construction, so a later change to videoUrl does
            // not affect this task.
            apiUrl = baseUrl + videoUrl;
        }

        @Override
        public final String doInBackground(String... params) {
            String apiUrl = this.apiUrl;
            String jsonString = "";
            HttpURLConnection connection = null;

            try {
                URL url = new URL(apiUrl);
                connection = (HttpURLConnection) url.openConnection();
                InputStream inputStream = connection.getInputStream();
                InputStreamReader reader = new InputStreamReader(inputStream);
                // Reads one character at a time with the platform default charset; read returns -1
                // at end of stream, which ends the loop.
                int data = reader.read();
                while (data != -1) {
                    char current = (char) data;
                    jsonString += current;
                    data = reader.read();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } finally {
                // Disconnect runs whether the read succeeded or not.
                if (connection != null) {
                    try {
                        connection.disconnect();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return jsonString;
        }

        @Override
        public final void onPostExecute(String jsonString) {
            try {
                // An empty or partial body makes JSONObject throw, as does a missing "link" key;
                // the catch then dismisses the dialog and no player is built.
                JSONObject jsonObject = new JSONObject(jsonString);
                String videoUrl = jsonObject.getString("link");
                // The link is parked in jsonDataView first because startPlayback reads it back
                // from the view, so setText must come before startPlayback.
                jsonDataView.setText(videoUrl);
                progressDialog.dismiss();
                startPlayback();
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }
        }

        public final void startPlayback() {
            String videoUrl = jsonDataView.getText().toString();
            Uri uri = Uri.parse(videoUrl);

            int currentOrientation = getResources().getConfiguration().orientation;

            progressDialog.setTitle("Loading HD Video");
            progressDialog.setCancelable(true);
            progressDialog.show();

            handler = new Handler(Looper.getMainLooper());
            PlayerView videoPlayerView = findViewById(R.id.player);
            ProgressBar progressBar = findViewById(R.id.progress_bar);
            fullscreenButton = findViewById(R.id.bt_fullscreen);
            ImageView lockButton = findViewById(R.id.exo_lock);

            // The listeners receive this task, whose activity field gives them the activity.
            fullscreenButton.setOnClickListener(new FullscreenToggleListener(this));
            lockButton.setOnClickListener(new LockToggleListener(this, lockButton));

            player = new ExoPlayer.Builder(ChannelViewActivity.this).build();
            videoPlayerView.setPlayer(player);

            videoPlayerView.setKeepScreenOn(true);

            ExoPlayer exoPlayer = player;
            Player.Listener playerListener = new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(@Player.State int playbackState) {
                    // Only BUFFERING and READY change the spinner; IDLE and ENDED leave it as it
                    // was.
                    if (playbackState == Player.STATE_BUFFERING) {
                        progressBar.setVisibility(View.VISIBLE);
                    }else if(playbackState == Player.STATE_READY){
                        progressBar.setVisibility(View.GONE);
                    }

                    // While not set to play, any pending hide is cancelled so the controls stay as
                    // they are; otherwise every state change reschedules the hide.
                    if (!player.getPlayWhenReady()) {
                        handler.removeCallbacks(hideControlsRunnable);
                    } else {
                        scheduleProgressUpdate();
                    }
                }
                @Override
                public void onRenderedFirstFrame() {
                }
                @Override
                public void onPlayerError(PlaybackException error) {
                }
                @Override
                public void onRepeatModeChanged(int repeatMode) {
                }
                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                }
                public void onSeekProcessed() {
                }
                @Override
                public void onCues(CueGroup cueGroup) {
                }
            };
            // Added before prepare so the first BUFFERING transition is reported to it.
            exoPlayer.addListener(playerListener);
            Uri videoUri = uri;
            MediaItem mediaItem = new MediaItem.Builder().setUri(videoUri).build();
            player.setMediaItem(mediaItem);
            player.prepare();
            player.play();

            progressDialog.dismiss();
        }
    }

    /**
     * Follows the same steps as ChannelJsonTask with the same resource and address, differing only
     * in the listener classes wired to the two buttons.
     */
    public final class XChannelJsonTask extends AsyncTask<String, Void, String> {

        public final ChannelViewActivity activity = ChannelViewActivity.this;

        public String encodedBaseUrl;
        public String baseUrl;
        public String apiUrl;

        public XChannelJsonTask() {
            // The API base URL is stored Base64-encoded in the string resources.
            encodedBaseUrl = getResources().getString(R.string.a1);
            Base64.encode(encodedBaseUrl.getBytes(), Base64.DEFAULT);
            byte[] bytes = Base64.decode(encodedBaseUrl, Base64.DEFAULT);
            baseUrl = new String(bytes, StandardCharsets.UTF_8);
            apiUrl = baseUrl + videoUrl;
        }

        @Override
        public final String doInBackground(String... params) {
            String apiUrl = this.apiUrl;
            String jsonString = "";
            HttpURLConnection connection = null;

            try {
                URL url = new URL(apiUrl);
                connection = (HttpURLConnection) url.openConnection();
                InputStream inputStream = connection.getInputStream();
                InputStreamReader reader = new InputStreamReader(inputStream);
                int data = reader.read();
                while (data != -1) {
                    char current = (char) data;
                    jsonString += current;
                    data = reader.read();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    try {
                        connection.disconnect();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return jsonString;
        }

        @Override
        public final void onPostExecute(String jsonString) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                String videoUrl = jsonObject.getString("link");
                jsonDataView.setText(videoUrl);
                progressDialog.dismiss();
                startPlayback();
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }
        }

        public final void startPlayback() {
            String videoUrl = jsonDataView.getText().toString();
            Uri uri = Uri.parse(videoUrl);

            int currentOrientation = getResources().getConfiguration().orientation;

            progressDialog.setTitle("Loading HD Video");
            progressDialog.setCancelable(true);
            progressDialog.show();

            handler = new Handler(Looper.getMainLooper());
            PlayerView videoPlayerView = findViewById(R.id.player);
            ProgressBar progressBar = findViewById(R.id.progress_bar);
            fullscreenButton = findViewById(R.id.bt_fullscreen);
            ImageView lockButton = findViewById(R.id.exo_lock);

            // These listener variants receive this task, whose activity field gives them the
            // activity.
            fullscreenButton.setOnClickListener(new FullscreenToggleListener2(this));
            lockButton.setOnClickListener(new LockToggleListener2(this, lockButton));

            player = new ExoPlayer.Builder(ChannelViewActivity.this).build();
            videoPlayerView.setPlayer(player);

            videoPlayerView.setKeepScreenOn(true);

            ExoPlayer exoPlayer = player;
            Player.Listener playerListener = new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(@Player.State int playbackState) {
                    if (playbackState == Player.STATE_BUFFERING) {
                        progressBar.setVisibility(View.VISIBLE);
                    }else if(playbackState == Player.STATE_READY){
                        progressBar.setVisibility(View.GONE);
                    }

                    if (!player.getPlayWhenReady()) {
                        handler.removeCallbacks(hideControlsRunnable);
                    } else {
                        scheduleProgressUpdate();
                    }
                }
                @Override
                public void onRenderedFirstFrame() {
                }
                @Override
                public void onPlayerError(PlaybackException error) {
                }
                @Override
                public void onRepeatModeChanged(int repeatMode) {
                }
                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                }
                public void onSeekProcessed() {
                }
                @Override
                public void onCues(CueGroup cueGroup) {
                }
            };
            exoPlayer.addListener(playerListener);
            Uri videoUri = uri;
            MediaItem mediaItem = new MediaItem.Builder().setUri(videoUri).build();
            player.setMediaItem(mediaItem);
            player.prepare();
            player.play();

            progressDialog.dismiss();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        if (player != null) {
            // pause keeps the loaded media and position; if the activity goes on to stop, onStop
            // then stops the player.
            player.pause();
        }
    }


    /**
     * Both rows are looked up on each call; INVISIBLE rather than GONE keeps their layout space,
     * so the rest of the screen does not shift.
     */
    public final void setControlsHidden(boolean hidden) {
        LinearLayout secondaryControls_player1 = findViewById(R.id.sec_controlvid1);
        LinearLayout secondaryControls_player2 = findViewById(R.id.sec_controlvid2);

        int visibility = hidden ? View.INVISIBLE : View.VISIBLE;
        secondaryControls_player1.setVisibility(visibility);
        secondaryControls_player2.setVisibility(visibility);
    }

    public final void scheduleProgressUpdate() {
        long playerPosition = 0;
        if (player == null) {
            playerPosition = 0;
        }else{
            playerPosition = player.getCurrentPosition();
        }
        // A null player counts as IDLE, so the early return below also keeps the later player
        // calls from running without a player.
        int playerState = player == null ? Player.STATE_IDLE : player.getPlaybackState();
        // Any pending hide is cancelled first, so at most one hide is queued on this handler by
        // this method.
        handler.removeCallbacks(hideControlsRunnable);
        // Nothing to schedule while idle or ended.
        if (playerState == Player.STATE_IDLE || playerState == Player.STATE_ENDED) {
            return;
        }

        // While playing, align the delay to the next whole second of playback.
        long delayMs;
        // Paused, or buffering while set to play, uses a flat 1000 ms delay.
        if (!player.getPlayWhenReady() || playerState != Player.STATE_READY) {
            delayMs = 1000;
        } else {
            // Aligns to the next whole second of playback: at position 12300 ms the delay is 1000
            // - 300 = 700 ms.
            delayMs = 1000 - (playerPosition % 1000);
            // Under 200 ms a full second is added so the post does not fire almost at once; at
            // 12850 ms the delay of 150 becomes 1150.
            if (delayMs < 200) {
                delayMs += 1000;
            }
        }

        // With controlsHideDelayMs at 4000 this tests positions from 1000 to 4000 ms inclusive;
        // 2500 ms sets the flag, 4200 ms does not.
        if (controlsHideDelayMs - 3000 <= playerPosition &&
                playerPosition <= controlsHideDelayMs) {
            if (!nearEndReached) {
                nearEndReached = true;
            }
        }
        // The hide runs after delayMs unless a later call or a pause cancels it first.
        handler.postDelayed(hideControlsRunnable, delayMs);
    }

}
