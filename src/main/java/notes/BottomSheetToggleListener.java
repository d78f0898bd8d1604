/*
 * Toggles a bottom sheet on each tap, based on the state the behaviour reports at that moment.
 */
package notes;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** Expands a collapsed sheet and collapses an expanded one. */
public final class BottomSheetToggleListener implements View.OnClickListener {
    private final BottomSheetBehavior<?> behavior;

    public BottomSheetToggleListener(BottomSheetBehavior<?> behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onClick(View view) {
        // Any state other than expanded, dragging and settling included, counts as collapsed, so
        // the tap expands the sheet.
        if (behavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }
}
