/*
 * Fifth swatch: picks "#000000" and checks image 4, so checkImages needs at least five entries.
 */
package notes;

import android.widget.ImageView;

import com.belvavo.activities.CreateNoteActivity;

public final class ColorPresetFiveListener extends ColorPresetListener {
    public ColorPresetFiveListener(CreateNoteActivity activity, ImageView... checkImages) {
        super(activity, "#000000", 4, checkImages);
    }
}
