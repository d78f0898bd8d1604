/*
 * First swatch: picks "#333333" and checks image 0, the first of checkImages.
 */
package notes;

import android.widget.ImageView;

import com.belvavo.activities.CreateNoteActivity;

public final class ColorPresetOneListener extends ColorPresetListener {
    public ColorPresetOneListener(CreateNoteActivity activity, ImageView... checkImages) {
        super(activity, "#333333", 0, checkImages);
    }
}
