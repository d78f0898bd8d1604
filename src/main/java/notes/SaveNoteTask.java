/*
 * Writes the note through NotesDatabase.insertNote on a background thread. It finishes
 * CreateNoteActivity on the UI thread only after the write returns, so a reload by the caller sees
 * the saved note.
 */
package notes;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.belvavo.activities.CreateNoteActivity;

import database.NotesDatabase;

import entities.Note;

/** Stores the note (a new one, or in place of the one with its id), then closes the screen with RESULT_OK. */
public final class SaveNoteTask extends AsyncTask<Void, Void, Void> {
    private final CreateNoteActivity activity;
    private final Note note;

    public SaveNoteTask(CreateNoteActivity activity, Note note) {
        this.activity = activity;
        this.note = note;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        new NotesDatabase(activity).insertNote(note);
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        // The result intent is empty, so "isNoteDeleted" is absent, unlike after a delete.
        activity.setResult(Activity.RESULT_OK, new Intent());
        activity.finish();
    }
}
