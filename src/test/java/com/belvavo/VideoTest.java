/*
 * Exercises the video screens against TestHost's local server. Each helper builds on the one
 * before it: home reaches the video MainActivity through the notes search code, channel opens
 * home's first entry, and tap, stream, playing and download go further from there. Every step
 * starts the next activity from the intent the previous one started. Tests put replacement bodies
 * into TestHost.replaced before building the screen that fetches them, because the @Before call
 * clears earlier ones.
 */
package com.belvavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.channel.ui.UpdateCheckTask;
import app.channel.ui.UpdateChecker;

import com.google.android.exoplayer2.Player;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The video part, from the video home that the secret code opens, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    /**
     * The media location expected for items 0, 3 and 4 and, with the ?two suffix, for item 1.
     */
    private static final String CLIP = "http://localhost:8765/media/clip.wav";

    @Before
    public void serve() throws Exception {
        TestHost.serve();
    }

    /**
     * Advances the main looper's clock by whole seconds, running timers such as countdowns that
     * fall within that time.
     */
    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Takes the next started intent, checks that it targets type, and starts that class with it,
     * so the intent's extras reach the new screen.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static MainActivity home() {
        // The notes list lives in the activities package, while the returned home is this
        // package's MainActivity.
        com.belvavo.activities.MainActivity notes = Robolectric.buildActivity(com.belvavo.activities.MainActivity.class).setup().get();
        EditText search = notes.findViewById(R.id.inputSearch);
        search.requestFocus();
        search.setText("open-tv");
        MainActivity home = next(notes, MainActivity.class);
        // The stub server's home data yields two entries.
        TestHost.waitFor(() -> home.items.size() == 2);
        return home;
    }

    private static RecyclerView homeList(MainActivity home) {
        // The home list has no id to look up, so it is found as the first child of the content
        // frame.
        return (RecyclerView) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static ChannelActivity channel() {
        MainActivity home = home();
        TestHost.itemAt(homeList(home), 0).performClick();
        ChannelActivity channel = next(home, ChannelActivity.class);
        // The first channel's data yields five items; position 2 is the web item.
        TestHost.waitFor(() -> channel.items.size() == 5);
        return channel;
    }

    /** Taps a channel item; all but "web" items show the stream and download dialog. */
    private static AlertDialog tap(ChannelActivity channel, int position) {
        // reset clears the last dialog, so a tap that shows none returns null.
        ShadowAlertDialog.reset();
        TestHost.itemAt(channel.findViewById(R.id.recyclerView), position).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static ChannelViewActivity stream(int position) {
        ChannelActivity channel = channel();
        tap(channel, position).findViewById(R.id.stream).performClick();
        return Robolectric.buildActivity(ChannelViewActivity.class, shadowOf(channel).getNextStartedActivity()).setup().get();
    }

    private static ChannelViewActivity playing(int position) {
        ChannelViewActivity screen = stream(position);
        // The player must both exist and reach STATE_READY, which needs the stub media to load.
        TestHost.waitFor(() -> screen.player != null && screen.player.getPlaybackState() == Player.STATE_READY);
        return screen;
    }

    private static DownloadActivity download(int position) {
        ChannelActivity channel = channel();
        tap(channel, position).findViewById(R.id.download).performClick();
        return next(channel, DownloadActivity.class);
    }

    @Test
    public void homeListsTheServersItems_channelOpensAndUpdateToasts() {
        MainActivity home = home();
        RecyclerView list = homeList(home);
        TextView title = TestHost.itemAt(list, 0).findViewById(R.id.textView);
        assertEquals("Live channels", title.getText().toString());
        // A typeface other than the default shows that a custom font was applied.
        assertNotSame(Typeface.DEFAULT, title.getTypeface());
        assertEquals("channel", ((TextView) TestHost.itemAt(list, 0).findViewById(R.id.type)).getText().toString());
        TestHost.itemAt(list, 1).performClick();
        // The second entry only toasts an update request and starts no screen, so the next started
        // intent below comes from the first entry.
        assertEquals("Please update new version:", ShadowToast.getTextOfLatestToast());
        TestHost.itemAt(list, 0).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ChannelActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Live channels", open.getStringExtra("title"));
        assertEquals("http://localhost:8765/channel.json", open.getStringExtra("URL"));
        assertEquals("channel", open.getStringExtra("type"));
    }

    @Test
    public void homeOffersANewerVersion() {
        MainActivity home = home();
        // The version check finishes later, so this waits until the latest dialog carries the
        // update title.
        TestHost.waitFor(() -> "Update available".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("http://localhost:8765/page.html", shadowOf(home).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
    }

    /** Runs the update check against version info json, and returns the dialog it showed, if any. */
    private static AlertDialog check(Activity activity, String json) throws Exception {
        TestHost.replaced.put("/version.json", json);
        ShadowAlertDialog.reset();
        new UpdateCheckTask(new UpdateChecker(activity, activity.getString(R.string.version_url))).execute().get();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void updateCheckShowsOnlyNewerVersions_forcedStaysOpen() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // %s fills force and %d fills versionCode. Code 5 shows a dialog and code 1 does not, so
        // the app's own version code is at least 1 and below 5.
        String info = "{\"title\": \"T\", \"message\": \"M\", \"link\": \"http://localhost:8765/page.html\", \"force\": %s, \"versionCode\": %d}";
        AlertDialog forced = check(activity, String.format(info, "true", 5));
        forced.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A forced update keeps its dialog open after the positive button and cannot be cancelled.
        assertTrue(forced.isShowing());
        assertFalse(shadowOf(forced).isCancelable());
        assertNull(check(activity, String.format(info, "false", 1)));
        // A body that fails to parse shows no dialog and throws nothing.
        assertNull(check(activity, "not json"));
    }

    @Test
    public void channelCountsDownToAnInterstitialAndShowsANativeAd() {
        ChannelActivity channel = channel();
        assertTrue(channel.countdownText.getText().toString().startsWith("seconds remaining: "));
        assertFalse(ShadowToast.showedToast("Test interstitial ad"));
        // Seven seconds of looper time is enough for the countdown to reach done!, and the
        // interstitial toast appears only after that.
        idleFor(7);
        assertEquals("done!", channel.countdownText.getText().toString());
        assertTrue(ShadowToast.showedToast("Test interstitial ad"));
        NativeAdView ad = (NativeAdView) ((ViewGroup) channel.findViewById(R.id.fl_adplaceholder)).getChildAt(0);
        assertEquals("Test ad", ((TextView) ad.getHeadlineView()).getText().toString());
        assertNotNull(channel.currentAd);
    }

    @Test
    public void webItemOpensItsPage() {
        ChannelActivity channel = channel();
        // The web item shows no dialog and starts WebViewActivity directly.
        assertNull(tap(channel, 2));
        WebViewActivity page = next(channel, WebViewActivity.class);
        assertEquals("Web page", page.getTitle().toString());
        android.webkit.WebView web = (android.webkit.WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://localhost:8765/page.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void itemsOfferStreamAndDownload_myanmarOnlyStream() {
        ChannelActivity channel = channel();
        AlertDialog dialog = tap(channel, 0);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.download).getVisibility());
        dialog = tap(channel, 3);
        // Item 3 offers only streaming: its dialog hides both the download button and dview.
        assertEquals(View.GONE, dialog.findViewById(R.id.download).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.dview).getVisibility());
    }

    @Test
    public void streamPlaysTheApisOrThePagesLinkWithTheSpinner() {
        // Indexed by position. Index 2 is the web item, which is never streamed, hence null.
        String[] expected = {CLIP, CLIP + "?two", null, CLIP};
        for (int position : new int[]{0, 1, 3}) {
            ChannelViewActivity screen = playing(position);
            assertEquals(expected[position], screen.player.getCurrentMediaItem().localConfiguration.uri.toString());
            assertEquals(View.GONE, screen.findViewById(R.id.progress_bar).getVisibility());
            // Each round's viewer is finished, so the next round starts with a fresh channel
            // screen.
            screen.finish();
        }
    }

    @Test
    public void myanmarPageWithoutTheLinkPlaysNothing() {
        // The replaced page still links the clip, but not in the form the app looks for. The
        // player gets an empty URI and reports an error.
        TestHost.replaced.put("/myanmar.html", "<html><body><a href=\"media/clip.wav\">Download</a></body></html>");
        ChannelViewActivity screen = stream(3);
        TestHost.waitFor(() -> screen.player != null && screen.player.getPlayerError() != null);
        assertEquals("", screen.player.getCurrentMediaItem().localConfiguration.uri.toString());
    }

    @Test
    public void backInLandscapeAfterAFailedLoadLeaves() {
        // A body that fails to parse makes the load fail; the wait below covers the progress
        // dialog closing.
        TestHost.replaced.put("/api/one.json", "not json");
        ChannelViewActivity screen = stream(0);
        TestHost.waitFor(() -> !screen.progressDialog.isShowing());
        // +land makes the screen count as landscape, and back still leaves after a failed load.
        RuntimeEnvironment.setQualifiers("+land");
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void playerControlsToggleFullscreenAndLock_andHideWhilePlaying() {
        ChannelViewActivity screen = playing(0);
        View controls = screen.findViewById(R.id.sec_controlvid1);
        // 1.5 s of looper time during playback is enough for the controls to hide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.INVISIBLE, controls.getVisibility());
        ImageView fullscreen = screen.findViewById(R.id.bt_fullscreen);
        fullscreen.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, screen.getRequestedOrientation());
        assertEquals(R.drawable.ic_baseline_fullscreen_exit, shadowOf(fullscreen.getDrawable()).getCreatedFromResId());
        ImageView lock = screen.findViewById(R.id.exo_lock);
        lock.performClick();
        assertEquals(R.drawable.ic_baseline_lock, shadowOf(lock.getDrawable()).getCreatedFromResId());
        // While locked, back neither finishes nor changes anything.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        lock.performClick();
        assertEquals(View.VISIBLE, controls.getVisibility());
        // In landscape, the first back returns to portrait and resets the fullscreen icon; only a
        // back in portrait finishes.
        RuntimeEnvironment.setQualifiers("+land");
        screen.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        assertEquals(R.drawable.ic_baseline_fullscreen, shadowOf(fullscreen.getDrawable()).getCreatedFromResId());
        assertFalse(screen.isFinishing());
        RuntimeEnvironment.setQualifiers("+port");
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void downloadWaitsAsksThePermissionAndDownloadsTheApisFile() {
        DownloadActivity screen = download(0);
        assertEquals(View.GONE, screen.container.getVisibility());
        // The container stays hidden for the first 5 s, then the interstitial toast appears and
        // the permission dialog shows.
        idleFor(5);
        assertEquals(View.VISIBLE, screen.container.getVisibility());
        assertTrue(ShadowToast.showedToast("Test interstitial ad"));
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.allow).performClick();
        assertEquals(7, shadowOf(screen).getLastRequestedPermission().requestCode);
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric does not deliver the permission answer itself, so the test calls the
        // callback with request code 7 as granted.
        screen.onRequestPermissionsResult(7, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertDownloads(screen, CLIP);
    }

    @Test
    public void spankbangItemDownloadsThePagesVideo() {
        // Granting up front skips the permission dialog for this item.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DownloadActivity screen = download(4);
        idleFor(5);
        assertDownloads(screen, CLIP);
    }

    /**
     * The request reaches DownloadManager later, so this waits for exactly one queued request and
     * then checks that its URI is the expected file.
     */
    private static void assertDownloads(DownloadActivity screen, String fileUrl) {
        screen.downloadButton.performClick();
        DownloadManager manager = (DownloadManager) screen.getSystemService(Activity.DOWNLOAD_SERVICE);
        TestHost.waitFor(() -> shadowOf(manager).getRequestCount() == 1);
        assertEquals(fileUrl, shadowOf(shadowOf(manager).getRequest(0)).getUri().toString());
        assertEquals("Download started", ShadowToast.getTextOfLatestToast());
    }
}
