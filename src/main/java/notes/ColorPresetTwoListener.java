/*
 * Second swatch: picks "#fdbe3b" and checks image 1 of checkImages, counting from 0.
 */
package notes;

import android.widget.ImageView;

import com.belvavo.activities.CreateNoteActivity;

public final class ColorPresetTwoListener extends ColorPresetListener {
    public ColorPresetTwoListener(CreateNoteActivity activity, ImageView... checkImages) {
        super(activity, "#fdbe3b", 1, checkImages);
    }
}
