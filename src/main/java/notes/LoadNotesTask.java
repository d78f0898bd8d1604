/*
 * Reloads the whole store in the background, then applies one change to MainActivity's notes and
 * notesAdapter on the UI thread.
 */
package notes;

import android.os.AsyncTask;

import com.belvavo.activities.MainActivity;

import database.NotesDatabase;

import entities.Note;

import java.util.List;

/**
 * Reads every note, newest first, and updates MainActivity's list for its request code: 3 fills
 * it, 1 puts the new note at the top, 2 replaces or removes the note at noteClickedPosition.
 */
public final class LoadNotesTask extends AsyncTask<Void, Void, List<Note>> {
    private final MainActivity activity;
    private final int requestCode;
    private final boolean isNoteDeleted;

    public LoadNotesTask(MainActivity activity, int requestCode, boolean isNoteDeleted) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.isNoteDeleted = isNoteDeleted;
    }

    @Override
    protected List<Note> doInBackground(Void... voids) {
        return new NotesDatabase(activity).getAllNotes();
    }

    @Override
    protected void onPostExecute(List<Note> loaded) {
        // Code 3 appends, so on a list that already has notes each one would appear twice. Codes
        // other than 1, 2 and 3 change nothing.
        if (requestCode == 3) {
            activity.notes.addAll(loaded);
            activity.notesAdapter.notifyDataSetChanged();
        } else if (requestCode == 1) {
            // The new note has the highest id, so it comes first in the newest-first result.
            activity.notes.add(0, loaded.get(0));
            activity.notesAdapter.notifyItemInserted(0);
            activity.notesRecyclerView.smoothScrollToPosition(0);
        } else if (requestCode == 2) {
            int position = activity.noteClickedPosition;
            activity.notes.remove(position);
            if (isNoteDeleted) {
                activity.notesAdapter.notifyItemRemoved(position);
            } else {
                // An edit keeps the note's id and so its place, which makes loaded.get(position)
                // the edited note. With ids 9, 7, 5 and position 2, note 5 is removed and its
                // stored version is put back at index 2.
                activity.notes.add(position, loaded.get(position));
                activity.notesAdapter.notifyItemChanged(position);
            }
        }
    }
}
