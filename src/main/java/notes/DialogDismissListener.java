/*
 * Dismisses the android.app.AlertDialog it was built with. The androidx dialogs the note listeners
 * create are a different type and can't be passed here.
 */
package notes;

import android.app.AlertDialog;
import android.view.View;

/** Closes its dialog. */
public final class DialogDismissListener implements View.OnClickListener {
    private final AlertDialog dialog;

    public DialogDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
