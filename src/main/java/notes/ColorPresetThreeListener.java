/*
 * Third swatch: picks "#ff4842" and checks image 2 of checkImages, counting from 0.
 */
package notes;

import android.widget.ImageView;

import com.belvavo.activities.CreateNoteActivity;

public final class ColorPresetThreeListener extends ColorPresetListener {
    public ColorPresetThreeListener(CreateNoteActivity activity, ImageView... checkImages) {
        super(activity, "#ff4842", 2, checkImages);
    }
}
