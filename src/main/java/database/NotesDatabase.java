/*
 * Keeps notes in the single notes table of notes_db at version 1. getAllNotes maps rows to Notes,
 * insertNote writes one, and deleteNote removes one by id, each opening the database and closing
 * it when done.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import entities.Note;

import java.util.ArrayList;
import java.util.List;

/** The notes store: one SQLite table. Call it off the UI thread. */
public final class NotesDatabase extends SQLiteOpenHelper {
    /**
     * getAllNotes reads columns by index in this order, from 0 for id to 7 for web_link, so
     * reorder both together.
     */
    private static final String[] COLUMNS = {"id", "title", "subtitle", "date_time", "note_text", "image_path", "color", "web_link"};

    public NotesDatabase(Context context) {
        super(context, "notes_db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE notes (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, subtitle TEXT,"
                + " date_time TEXT, note_text TEXT, image_path TEXT, color TEXT, web_link TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Every note, newest first. */
    public List<Note> getAllNotes() {
        List<Note> notes = new ArrayList<>();
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.query("notes", COLUMNS, null, null, null, null, "id DESC")) {
            while (cursor.moveToNext()) {
                Note note = new Note();
                note.id = cursor.getInt(0);
                note.title = cursor.getString(1);
                note.subtitle = cursor.getString(2);
                note.dateTime = cursor.getString(3);
                note.noteText = cursor.getString(4);
                note.imagePath = cursor.getString(5);
                note.color = cursor.getString(6);
                note.webUrl = cursor.getString(7);
                notes.add(note);
            }
        }
        return notes;
    }

    /** Adds a new note (id 0), or replaces the note with the same id. */
    public void insertNote(Note note) {
        ContentValues values = new ContentValues();
        // For id 0 the id is left out, so SQLite assigns the next one. Any other id replaces that
        // whole row through CONFLICT_REPLACE, null fields included. A note with id 5 rewrites row
        // 5, which keeps its place in getAllNotes.
        if (note.id != 0) {
            values.put("id", note.id);
        }
        values.put("title", note.title);
        values.put("subtitle", note.subtitle);
        values.put("date_time", note.dateTime);
        values.put("note_text", note.noteText);
        values.put("image_path", note.imagePath);
        values.put("color", note.color);
        values.put("web_link", note.webUrl);
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.insertWithOnConflict("notes", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public void deleteNote(Note note) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            // The id is bound as a string argument, and an id with no row deletes nothing.
            db.delete("notes", "id = ?", new String[]{String.valueOf(note.id)});
        }
    }
}
