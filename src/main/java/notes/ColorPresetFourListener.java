/*
 * Fourth swatch: picks "#3a52fc" and checks image 3 of checkImages, counting from 0.
 */
package notes;

import android.widget.ImageView;

import com.belvavo.activities.CreateNoteActivity;

public final class ColorPresetFourListener extends ColorPresetListener {
    public ColorPresetFourListener(CreateNoteActivity activity, ImageView... checkImages) {
        super(activity, "#3a52fc", 3, checkImages);
    }
}
