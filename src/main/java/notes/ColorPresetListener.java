/*
 * Base of the five swatch listeners. Each subclass fixes a colour and its index into a shared
 * array of check images, and a tap stores the colour in selectedNoteColor.
 */
package notes;

import android.view.View;
import android.widget.ImageView;

import com.belvavo.activities.CreateNoteActivity;

/** A colour swatch: picks its colour for the note and shows the check mark on its own image only. */
abstract class ColorPresetListener implements View.OnClickListener {
    private final CreateNoteActivity activity;
    private final String color;
    private final int index;
    private final ImageView[] checkImages;

    ColorPresetListener(CreateNoteActivity activity, String color, int index, ImageView[] checkImages) {
        this.activity = activity;
        this.color = color;
        this.index = index;
        this.checkImages = checkImages;
    }

    @Override
    public final void onClick(View view) {
        activity.selectedNoteColor = color;
        for (int i = 0; i < checkImages.length; i++) {
            // Resource 0 clears an image. An index past the end of the array leaves every image
            // cleared, with no exception.
            checkImages[i].setImageResource(i == index ? android.R.drawable.checkbox_on_background : 0);
        }
        // Runs after the field is set, so applyNoteColor sees the new colour.
        activity.applyNoteColor();
    }
}
