/*
 * Binds the notes list to rows of item_container_note: NoteViewHolder looks up a row's views once,
 * onBindViewHolder fills them from the Note at that position, and a tap calls the
 * NoteActionListener with that note and its current position. The adapter keeps the caller's list
 * rather than a copy, so whoever changes that list must also make the matching notify call.
 */
package adapters;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvavo.R;

import entities.Note;

import java.util.List;

import listeners.NoteActionListener;

/** The notes list: each note's title, subtitle, date, colour and image; a tap goes to the listener. */
public final class NoteAdapter extends RecyclerView.Adapter<NoteAdapter.NoteViewHolder> {
    private final List<Note> notes;
    private final NoteActionListener noteActionListener;

    public NoteAdapter(List<Note> notes, NoteActionListener noteActionListener) {
        this.notes = notes;
        this.noteActionListener = noteActionListener;
    }

    @Override
    public NoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NoteViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_container_note, parent, false));
    }

    @Override
    public void onBindViewHolder(NoteViewHolder holder, int position) {
        Note note = notes.get(position);
        holder.textTitle.setText(note.title);
        holder.textSubtitle.setText(note.subtitle);
        holder.textDateTime.setText(note.dateTime);
        // note.color must be a string that Color.parseColor accepts, such as a preset's "#333333".
        holder.itemView.setBackgroundColor(Color.parseColor(note.color));
        // Both branches set the visibility because rows are recycled. Without GONE, a row reused
        // for a note with no image would keep the previous note's picture. A blank path or one of
        // only spaces counts as no image.
        if (note.imagePath != null && !note.imagePath.trim().isEmpty()) {
            holder.imageNote.setImageBitmap(BitmapFactory.decodeFile(note.imagePath));
            holder.imageNote.setVisibility(View.VISIBLE);
        } else {
            holder.imageNote.setVisibility(View.GONE);
        }
        // The position is read at tap time, not at bind time, so a row moved by
        // notifyItemInserted(0) reports its new index.
        holder.itemView.setOnClickListener(v -> noteActionListener.onNoteClicked(
                notes.get(holder.getAdapterPosition()), holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    public static final class NoteViewHolder extends RecyclerView.ViewHolder {
        final TextView textTitle, textSubtitle, textDateTime;
        final ImageView imageNote;

        NoteViewHolder(View itemView) {
            super(itemView);
            textTitle = itemView.findViewById(R.id.textTitle);
            textSubtitle = itemView.findViewById(R.id.textSubtitle);
            textDateTime = itemView.findViewById(R.id.textDateTime);
            imageNote = itemView.findViewById(R.id.imageNote);
        }
    }
}
