/*
 * Drives the notes list and the note editor end to end, checking both the screens and the database
 * behind them. start seeds the database directly, launches the list and waits until it holds the
 * seeded notes. opened turns the list's next started-for-result intent into a running editor and
 * keeps that request in a field. finish presses a button on the editor and feeds the editor's
 * result back to the list with that request. Because of this, openAt or openNew must run before
 * each finish.
 */
package com.belvavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.belvavo.activities.CreateNoteActivity;
import com.belvavo.activities.MainActivity;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import database.NotesDatabase;

import entities.Note;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The notes screens, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    /**
     * Every helper opens NotesDatabase on this application context, both to seed notes and to read
     * them back.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    /**
     * Set by opened and read by finish. Passing this intent to receiveResult lets the list match
     * the editor's answer to its own request.
     */
    private ShadowActivity.IntentForResult request;

    /**
     * Inserts one note per title, in order, each with the same subtitle, text and the first
     * palette colour. The list shows the latest insertion first, so start("First", "Second") puts
     * Second at position 0 and First at 1.
     */
    private MainActivity start(String... savedTitles) {
        for (String title : savedTitles) {
            Note note = new Note();
            note.title = title;
            note.subtitle = "subtitle";
            note.noteText = "text";
            note.color = "#333333";
            new NotesDatabase(app).insertNote(note);
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup() returning does not mean the notes are on screen, so this keeps running the
        // looper until the loaded count matches the seeded count.
        TestHost.waitFor(() -> main.notes.size() == savedTitles.length);
        return main;
    }

    /**
     * Reads straight from the database rather than the list, to prove a change reached storage.
     */
    private List<Note> stored() {
        return new NotesDatabase(app).getAllNotes();
    }

    /** The note screen that the list's last tap, or +, asked for. */
    private CreateNoteActivity opened() {
        // Takes the oldest unread started-for-result intent out of the queue, so each tap on an
        // entry or on + should be followed by exactly one opened call.
        request = shadowOf(main).getNextStartedActivityForResult();
        return Robolectric.buildActivity(CreateNoteActivity.class, request.intent).setup().get();
    }

    private CreateNoteActivity openAt(int position) {
        // itemAt lays the list out first; without a layout, no view holder exists for the
        // position.
        TestHost.itemAt(main.notesRecyclerView, position).performClick();
        return opened();
    }

    private CreateNoteActivity openNew() {
        main.findViewById(R.id.imageAddNoteMain).performClick();
        return opened();
    }

    private static void fill(CreateNoteActivity screen, String title, String subtitle, String text) {
        screen.inputNoteTitle.setText(title);
        screen.inputNoteSubtitle.setText(subtitle);
        screen.inputNoteText.setText(text);
    }

    /** Saves (or deletes) through button and hands the screen's result back to the list, as the system does. */
    private void finish(CreateNoteActivity screen, View button) {
        button.performClick();
        // Reads the result only once the editor is finishing, which may come after work the click
        // started.
        TestHost.waitFor(screen::isFinishing);
        // Robolectric does not carry results between activities by itself. This hands the editor's
        // result code and data to the list, as the system would.
        shadowOf(main).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void startShowsBannersAdAndSavedNotesInTwoColumns() {
        start("Saved");
        ImageView slider = main.findViewById(R.id.imageSlider);
        // getCreatedFromResId tells which drawable resource the slider's image was built from.
        assertEquals(R.drawable.rate, shadowOf(slider.getDrawable()).getCreatedFromResId());
        assertEquals("Test ad", ((TextView) main.findViewById(R.id.ad_view)).getText().toString());
        // A span count of 2 is the two-column grid.
        assertEquals(2, ((StaggeredGridLayoutManager) main.notesRecyclerView.getLayoutManager()).getSpanCount());
        assertEquals("Saved", main.notes.get(0).title);
        assertEquals(1, main.notesAdapter.getItemCount());
    }

    @Test
    public void offlineStartWarnsAndOkClosesTheDialog() {
        // A null active network makes the app see no connection at startup.
        shadowOf((ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        start();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.Ok).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void bannerTapOpensTheStorePage() {
        start();
        main.findViewById(R.id.imageSlider).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.belvavo", store.getDataString());
    }

    @Test
    public void addedNoteIsStoredAndListedFirst_emptyFieldsOnlyWarn() {
        start("Older");
        CreateNoteActivity screen = openNew();
        assertFalse(screen.textDateTime.getText().toString().isEmpty());
        View save = screen.findViewById(R.id.imageSave);
        // Each row holds title, subtitle, text and the expected toast, with exactly one field
        // missing. A subtitle of a single space still triggers its warning, so blank counts as
        // empty.
        String[][] cases = {{"", "s", "t", "Please fill Note Title:"}, {"T", " ", "t", "Please fill Note Subtitle:"}, {"T", "s", "", "Please fill Notes:"}};
        for (String[] c : cases) {
            fill(screen, c[0], c[1], c[2]);
            save.performClick();
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // None of the refused saves closed the editor.
        assertFalse(screen.isFinishing());
        fill(screen, "New", "Sub", "Text");
        finish(screen, save);
        TestHost.waitFor(() -> main.notes.size() == 2);
        assertEquals("New", main.notes.get(0).title);
        assertEquals("Older", main.notes.get(1).title);
        // The store also returns notes newest first.
        assertEquals("New", stored().get(0).title);
    }

    @Test
    public void openedNoteIsUpdatedInPlace() {
        start("First", "Second");
        // Position 1 holds First, because the later insertion, Second, is listed at 0.
        CreateNoteActivity screen = openAt(1);
        assertEquals("First", screen.inputNoteTitle.getText().toString());
        screen.inputNoteTitle.setText("First, edited");
        finish(screen, screen.findViewById(R.id.imageSave));
        // The edited note stays at position 1, and the store still holds two notes. The save
        // updated the existing row instead of adding a new one listed first.
        TestHost.waitFor(() -> main.notes.get(1).title.equals("First, edited"));
        assertEquals(2, main.notes.size());
        assertEquals("Second", main.notes.get(0).title);
        assertEquals(2, stored().size());
    }

    @Test
    public void deletedNoteLeavesTheStoreAndTheList() {
        start("Doomed", "Kept");
        CreateNoteActivity screen = openAt(1);
        View delete = screen.findViewById(R.id.layoutDeleteNote);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // Cancel must only close the dialog. The second tap then reopens the same dialog field,
        // and its delete button finishes the editor.
        screen.dialogDeleteNote.findViewById(R.id.textCancel).performClick();
        assertFalse(screen.dialogDeleteNote.isShowing());
        delete.performClick();
        finish(screen, screen.dialogDeleteNote.findViewById(R.id.textDeleteNote));
        TestHost.waitFor(() -> main.notes.size() == 1);
        assertEquals("Kept", main.notes.get(0).title);
        assertEquals(1, stored().size());
    }

    @Test
    public void colourIsMarkedSavedAndRestored() {
        start();
        CreateNoteActivity screen = openNew();
        screen.findViewById(R.id.viewColor3).performClick();
        assertMarked(screen, 3);
        // The stored colour string #ff4842 shows here as the opaque int 0xFFFF4842 on the subtitle
        // marker.
        assertEquals(0xFFFF4842, ((GradientDrawable) screen.viewSubtitleIndicator.getBackground()).getColor().getDefaultColor());
        fill(screen, "Red", "s", "t");
        finish(screen, screen.findViewById(R.id.imageSave));
        assertEquals("#ff4842", stored().get(0).color);
        TestHost.waitFor(() -> main.notes.size() == 1);
        // Reopening the saved note must mark the same palette slot again and restore the same
        // colour string.
        assertMarked(openAt(0), 3);
    }

    /**
     * Only the chosen slot's check image has a drawable. Slot numbers start at 1, so chosen 3
     * expects imageColor3 set, the others empty, and the colour string at index 2.
     */
    private static void assertMarked(CreateNoteActivity screen, int chosen) {
        int[] images = {R.id.imageColor1, R.id.imageColor2, R.id.imageColor3, R.id.imageColor4, R.id.imageColor5};
        for (int i = 0; i < images.length; i++) {
            ImageView image = screen.findViewById(images[i]);
            assertEquals(i + 1 == chosen, image.getDrawable() != null);
        }
        assertEquals(new String[]{"#333333", "#fdbe3b", "#ff4842", "#3a52fc", "#000000"}[chosen - 1], screen.selectedNoteColor);
    }

    @Test
    public void imageAsksPermissionThenIsPickedSavedAndRemoved() throws Exception {
        start();
        CreateNoteActivity screen = openNew();
        View addImage = screen.findViewById(R.id.layoutAddImage);
        addImage.performClick();
        // Without the permission, the first tap only requests it, with request code 1. The picker
        // appears only after the grant, on the second tap.
        assertEquals(1, shadowOf(screen).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        addImage.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(2, pick.requestCode);
        File image = File.createTempFile("picked", ".png");
        // A real PNG copied to a temp file gives the picker result a file URI that the editor can
        // read and decode.
        Files.copy(Paths.get("src/main/res/drawable/title.png"), image.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        shadowOf(screen).receiveResult(pick.intent, CreateNoteActivity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertEquals(View.VISIBLE, screen.imageNote.getVisibility());
        fill(screen, "Picture", "s", "t");
        finish(screen, screen.findViewById(R.id.imageSave));
        // For a file URI, the stored image path is that file's own path.
        assertEquals(image.getPath(), stored().get(0).imagePath);
        TestHost.waitFor(() -> main.notes.size() == 1);
        screen = openAt(0);
        assertEquals(View.VISIBLE, screen.imageNote.getVisibility());
        screen.findViewById(R.id.imageRemoveImage).performClick();
        assertEquals(View.GONE, screen.imageNote.getVisibility());
        // Removing the image clears the path to an empty string, not to null.
        assertEquals("", screen.selectedImagePath);
    }

    /** A picker's provider that, as on recent platforms, has no file path column. */
    public static class PathlessImages extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_display_name"});
            cursor.addRow(new Object[]{"title.png"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        /**
         * Writes are not needed by the test; they change nothing and report nothing.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void imageWithoutAFilePathIsCopiedAndSaved() throws Exception {
        Uri picked = Uri.parse("content://pathless/images/1");
        // The authority in the URI matches the one registered here, so queries on picked reach
        // PathlessImages. registerInputStreamSupplier serves the PNG bytes when the URI is opened
        // as a stream.
        Robolectric.setupContentProvider(PathlessImages.class, "pathless");
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/title.png"));
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(png));
        // Granting up front makes the first tap on add image go straight to the picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        start();
        CreateNoteActivity screen = openNew();
        screen.findViewById(R.id.layoutAddImage).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(pick.intent, CreateNoteActivity.RESULT_OK, new Intent().setData(picked));
        fill(screen, "Picture", "s", "t");
        finish(screen, screen.findViewById(R.id.imageSave));
        String path = stored().get(0).imagePath;
        // The stored path must point to a byte-for-byte copy of the picked image. The path is the
        // assertion message, so a failure shows which file was compared.
        assertTrue(path, Arrays.equals(png, Files.readAllBytes(Paths.get(path))));
    }

    @Test
    public void webLinkIsCheckedShownRemovedAndSaved() {
        start();
        CreateNoteActivity screen = openNew();
        screen.findViewById(R.id.layoutAddUrl).performClick();
        EditText input = screen.dialogAddURL.findViewById(R.id.inputURL);
        View add = screen.dialogAddURL.findViewById(R.id.textAdd);
        // A blank entry and text that is not a link each toast and leave the dialog open.
        String[][] cases = {{" ", "Enter URL"}, {"not a link", "Enter valid URL"}};
        for (String[] c : cases) {
            input.setText(c[0]);
            add.performClick();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            assertTrue(screen.dialogAddURL.isShowing());
        }
        input.setText("https://example.com/page");
        add.performClick();
        assertFalse(screen.dialogAddURL.isShowing());
        assertEquals(View.VISIBLE, screen.layoutWebURL.getVisibility());
        assertEquals("https://example.com/page", screen.textWebURL.getText().toString());
        screen.findViewById(R.id.imageRemoveWebURL).performClick();
        assertEquals(View.GONE, screen.layoutWebURL.getVisibility());
        screen.findViewById(R.id.layoutAddUrl).performClick();
        // The dialog keeps its last text, so pressing Add without typing restores the same link.
        add.performClick();
        fill(screen, "Link", "s", "t");
        finish(screen, screen.findViewById(R.id.imageSave));
        assertEquals("https://example.com/page", stored().get(0).webUrl);
    }

    @Test
    public void bottomSheetHeaderToggles() {
        start();
        CreateNoteActivity screen = openNew();
        View sheet = screen.findViewById(R.id.layoutMiscellaneous);
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheet);
        sheet.performClick();
        // The sheet reaches its new state through settling, so the test waits rather than checking
        // at once; each tap on the header flips between expanded and collapsed.
        TestHost.waitFor(() -> behavior.getState() == BottomSheetBehavior.STATE_EXPANDED);
        sheet.performClick();
        TestHost.waitFor(() -> behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Test
    public void noteScreenShowsNativeAndInterstitialAds() {
        start();
        CreateNoteActivity screen = openNew();
        // The native ad arrives later. Once admobADHolder is set, the placeholder's first child is
        // the inflated NativeAdView.
        TestHost.waitFor(() -> screen.admobADHolder != null);
        NativeAdView ad = (NativeAdView) ((android.view.ViewGroup) screen.findViewById(R.id.fl_adplaceholder)).getChildAt(0);
        assertEquals("Test ad", ((TextView) ad.getHeadlineView()).getText().toString());
        assertNotNull(ad.getMediaView().getDrawable());
        // showedToast searches every toast shown, not just the latest one.
        assertTrue(ShadowToast.showedToast("Test interstitial ad"));
    }

    @Test
    public void eitherSecretCodeOpensTheVideoPartAndOtherTextDoesNot() {
        for (String code : new String[]{"open-tv", "9999"}) {
            start();
            EditText search = main.findViewById(R.id.inputSearch);
            search.requestFocus();
            search.setText("open");
            // A partial match such as "open" starts nothing and leaves the list running.
            assertNull(shadowOf(main).getNextStartedActivity());
            assertFalse(main.isFinishing());
            search.setText(code);
            // The code opens com.belvavo.MainActivity, a different class from the imported notes
            // list in com.belvavo.activities, and then finishes the list.
            assertEquals(com.belvavo.MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertTrue(main.isFinishing());
        }
    }
}
