/*
 * Handles the add-URL option. It collapses the sheet and shows a dialog built on first use and
 * kept in the activity's dialogAddURL, so later taps reopen the same dialog with its earlier text.
 * Only input that passes both checks reaches textWebURL and makes layoutWebURL visible.
 */
package notes;

import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.belvavo.R;
import com.belvavo.activities.CreateNoteActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** Add URL: a dialog whose valid web URL is shown under the note. */
public final class AddUrlClickListener implements View.OnClickListener {
    private final CreateNoteActivity activity;
    private final BottomSheetBehavior<?> behavior;

    public AddUrlClickListener(CreateNoteActivity activity, BottomSheetBehavior<?> behavior) {
        this.activity = activity;
        this.behavior = behavior;
    }

    @Override
    public void onClick(View view) {
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        if (activity.dialogAddURL == null) {
            // Inflated with no parent, because the dialog supplies its own container.
            View dialogView = activity.getLayoutInflater().inflate(R.layout.layout_add_url, null);
            activity.dialogAddURL = new AlertDialog.Builder(activity).setView(dialogView).create();
            EditText inputURL = dialogView.findViewById(R.id.inputURL);
            dialogView.findViewById(R.id.textAdd).setOnClickListener(v -> {
                // The text is trimmed first. Empty input and input that Patterns.WEB_URL rejects
                // each get a toast, and the dialog stays open. "example.com" passes because no
                // scheme is required, while "my link" fails on the space.
                String url = inputURL.getText().toString().trim();
                if (url.isEmpty()) {
                    Toast.makeText(activity, "Enter URL", Toast.LENGTH_SHORT).show();
                } else if (!Patterns.WEB_URL.matcher(url).matches()) {
                    Toast.makeText(activity, "Enter valid URL", Toast.LENGTH_SHORT).show();
                } else {
                    activity.textWebURL.setText(url);
                    activity.layoutWebURL.setVisibility(View.VISIBLE);
                    activity.dialogAddURL.dismiss();
                }
            });
            dialogView.findViewById(R.id.textCancel).setOnClickListener(v -> activity.dialogAddURL.dismiss());
        }
        activity.dialogAddURL.show();
    }
}
