/*
 * Handles the delete option. It collapses the sheet and shows a confirm dialog built on first use
 * and kept in dialogDeleteNote. Confirming runs DeleteNoteTask, which deletes in the background,
 * then dismisses the dialog and finishes the activity on the UI thread.
 */
package notes;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.belvavo.R;
import com.belvavo.activities.CreateNoteActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import database.NotesDatabase;

/** Delete note: after a confirm dialog, removes the open note from the store and closes the screen. */
public final class DeleteNoteClickListener implements View.OnClickListener {
    private final CreateNoteActivity activity;
    private final BottomSheetBehavior<?> behavior;

    public DeleteNoteClickListener(CreateNoteActivity activity, BottomSheetBehavior<?> behavior) {
        this.activity = activity;
        this.behavior = behavior;
    }

    @Override
    public void onClick(View view) {
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        if (activity.dialogDeleteNote == null) {
            View dialogView = activity.getLayoutInflater().inflate(R.layout.layout_delete_note, null);
            activity.dialogDeleteNote = new AlertDialog.Builder(activity).setView(dialogView).create();
            // Each tap starts a new task. alreadyAvailableNote must be set before confirming,
            // because its id selects the row to delete.
            dialogView.findViewById(R.id.textDeleteNote).setOnClickListener(v -> new DeleteNoteTask().execute());
            dialogView.findViewById(R.id.textCancel).setOnClickListener(v -> activity.dialogDeleteNote.dismiss());
        }
        activity.dialogDeleteNote.show();
    }

    private final class DeleteNoteTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            new NotesDatabase(activity).deleteNote(activity.alreadyAvailableNote);
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            activity.dialogDeleteNote.dismiss();
            // The "isNoteDeleted" extra lets the caller tell a deletion from a save, whose result
            // intent carries no extras.
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("isNoteDeleted", true));
            activity.finish();
        }
    }
}
