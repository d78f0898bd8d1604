/*
 * One notes-table row as fields. Id 0 marks a note that is not yet stored, and insertNote then
 * gives it a new id.
 */
package entities;

import java.io.Serializable;

/** One saved note. It is handed to CreateNoteActivity as the "note" extra. */
public class Note implements Serializable {
    public int id;
    public String title;
    public String subtitle;
    public String dateTime;
    public String noteText;
    public String imagePath;
    public String color;
    public String webUrl;
}
