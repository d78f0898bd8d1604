/*
 * position is the adapter position read at the moment of the tap.
 */
package listeners;

import entities.Note;

/** Told when a note in the list is tapped. */
public interface NoteActionListener {
    void onNoteClicked(Note note, int position);
}
