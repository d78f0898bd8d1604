/*
 * Handles the sheet's add-image option. It collapses the sheet first, then either asks for
 * READ_EXTERNAL_STORAGE or, once that is granted, opens the system picker on the shared images
 * collection.
 */
package notes;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.belvavo.activities.CreateNoteActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Add image: asks for the storage permission (request 1) when it is missing, else opens the image
 * picker (request 2); CreateNoteActivity handles both answers.
 */
public final class AddImageClickListener implements View.OnClickListener {
    private final CreateNoteActivity activity;
    private final BottomSheetBehavior<?> behavior;

    public AddImageClickListener(CreateNoteActivity activity, BottomSheetBehavior<?> behavior) {
        this.activity = activity;
        this.behavior = behavior;
    }

    @Override
    public void onClick(View view) {
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        // Without the permission, this tap only asks for it and no picker opens.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        } else {
            // The picker's answer reaches the activity with request code 2, and the chosen image's
            // content Uri is its data.
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
        }
    }
}
