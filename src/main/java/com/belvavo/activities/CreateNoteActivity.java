package com.belvavo.activities;

import a7.ix;
import a7.z30;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.channel.ui.AdLoadCallback;

import com.belvavo.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import entities.Note;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import notes.AddImageClickListener;
import notes.AddUrlClickListener;
import notes.BottomSheetToggleListener;
import notes.ColorPresetFiveListener;
import notes.ColorPresetFourListener;
import notes.ColorPresetOneListener;
import notes.ColorPresetThreeListener;
import notes.ColorPresetTwoListener;
import notes.DeleteNoteClickListener;
import notes.InterstitialLoadListener;
import notes.NativeAdLoadListener;
import notes.SaveNoteTask;

import t5.e_2;

public class CreateNoteActivity extends AppCompatActivity {

    public EditText inputNoteTitle, inputNoteSubtitle, inputNoteText;
    public TextView textDateTime;
    public View viewSubtitleIndicator;
    public ImageView imageNote;
    public TextView textWebURL;
    public LinearLayout layoutWebURL;
    public String selectedNoteColor;
    public String selectedImagePath;
    public static final int DEFAULT_STATE = 0;
    private static final int REQUEST_CODE_STORAGE_PERMISSION = 1;
    private static final int REQUEST_CODE_SEL_IMAGE = 2;
    public AlertDialog dialogAddURL;
    public AlertDialog dialogDeleteNote;
    public Note alreadyAvailableNote;

    public g6.b_2 admobADHolder;

    private void initADLoader() {
        t5.d_2.a_2 adLoaderBuilder = new t5.d_2.a_2(this, getString(com.belvavo.R.string.admob_native_advance));
        NativeAdLoadListener nativeAdLoadListener = new NativeAdLoadListener(this);
        try {
            adLoaderBuilder.b.O1(new ix(nativeAdLoadListener));
        } catch (RemoteException e) {
            z30.h("Failed to add google native ad listener", e);
        }
        adLoaderBuilder.a();
        adLoaderBuilder.c(new w5.d_2(new w5.d_2.a_2()));
        adLoaderBuilder.b(new AdLoadCallback());
        t5.d_2 adLoader = adLoaderBuilder.a();
        adLoader.a(new e_2(new e_2.a_2()));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_note);

        inputNoteTitle = findViewById(R.id.inputNoteTitle);
        inputNoteSubtitle = findViewById(R.id.inputNoteSubtitle);
        inputNoteText = findViewById(R.id.inputNote);
        textDateTime = findViewById(R.id.textDateTime);
        imageNote = findViewById(R.id.imageNote);
        textWebURL = findViewById(R.id.textWebURL);
        layoutWebURL = findViewById(R.id.layoutWebURL);
        viewSubtitleIndicator = findViewById(R.id.viewSubtitleIndicator);

        textDateTime.setText(
                new SimpleDateFormat("EEEE, dd MM yyyy HH:mm a", Locale.getDefault())
                        .format(new Date())
        );

        ImageView imageSave = findViewById(R.id.imageSave);
        imageSave.setOnClickListener(v -> {
            saveNote();
        });

        ImageView imageBack = findViewById(R.id.imageBack);
        imageBack.setOnClickListener(v -> onBackPressed());

        selectedNoteColor = "#333333";
        selectedImagePath = "";

        if (getIntent().getBooleanExtra("isViewOrUpdate", false)){
            alreadyAvailableNote = (Note) getIntent().getSerializableExtra("note");
            setViewOrUpdateNote();
        }

        findViewById(R.id.imageRemoveWebURL).setOnClickListener(v -> {
            textWebURL.setText(null);
            layoutWebURL.setVisibility(View.GONE);
        });
        findViewById(R.id.imageRemoveImage).setOnClickListener(v -> {
            imageNote.setImageBitmap(null);
            imageNote.setVisibility(View.GONE);
            findViewById(R.id.imageRemoveImage).setVisibility(View.GONE);
            selectedImagePath = "";
        });

        if (getResources().getBoolean(com.belvavo.R.bool.ads_flag)) {
            initADLoader();
        }

        LinearLayout layoutMiscellaneous = findViewById(R.id.layoutMiscellaneous);
        ViewGroup.LayoutParams layoutParams = layoutMiscellaneous.getLayoutParams();
        if (!(layoutParams instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) layoutParams).getBehavior();
        if (!(behavior instanceof BottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
        }
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
        layoutMiscellaneous.findViewById(R.id.layoutMiscellaneous).setOnClickListener(new BottomSheetToggleListener(bottomSheetBehavior));

        final ImageView ColorImg1 = layoutMiscellaneous.findViewById(R.id.imageColor1);
        final ImageView ColorImg2 = layoutMiscellaneous.findViewById(R.id.imageColor2);
        final ImageView ColorImg3 = layoutMiscellaneous.findViewById(R.id.imageColor3);
        final ImageView ColorImg4 = layoutMiscellaneous.findViewById(R.id.imageColor4);
        final ImageView ColorImg5 = layoutMiscellaneous.findViewById(R.id.imageColor5);
        layoutMiscellaneous.findViewById(R.id.viewColor1).setOnClickListener(new ColorPresetOneListener(this , ColorImg1 , ColorImg2 , ColorImg3 , ColorImg4 , ColorImg5));
        layoutMiscellaneous.findViewById(R.id.viewColor2).setOnClickListener(new ColorPresetTwoListener(this , ColorImg1 , ColorImg2 , ColorImg3 , ColorImg4, ColorImg5));
        layoutMiscellaneous.findViewById(R.id.viewColor3).setOnClickListener(new ColorPresetThreeListener(this , ColorImg1 , ColorImg2 , ColorImg3 , ColorImg4, ColorImg5));
        layoutMiscellaneous.findViewById(R.id.viewColor4).setOnClickListener(new ColorPresetFourListener(this , ColorImg1 , ColorImg2 , ColorImg3 , ColorImg4 , ColorImg5));
        layoutMiscellaneous.findViewById(R.id.viewColor5).setOnClickListener(new ColorPresetFiveListener(this , ColorImg1 , ColorImg2 , ColorImg3 , ColorImg4 , ColorImg5));

        if (alreadyAvailableNote != null && alreadyAvailableNote.color != null && !alreadyAvailableNote.color.trim().isEmpty()) {
            switch (alreadyAvailableNote.color) {
                case "#000000":
                    layoutMiscellaneous.findViewById(R.id.viewColor5).performClick();
                    break;
                case "#fdbe3b":
                    layoutMiscellaneous.findViewById(R.id.viewColor2).performClick();
                    break;
                case "#ff4842":
                    layoutMiscellaneous.findViewById(R.id.viewColor3).performClick();
                    break;
                case "#3a52fc":
                    layoutMiscellaneous.findViewById(R.id.viewColor4).performClick();
                    break;
            }
        }

        layoutMiscellaneous.findViewById(R.id.layoutAddImage).setOnClickListener(new AddImageClickListener(this , bottomSheetBehavior));
        layoutMiscellaneous.findViewById(R.id.layoutAddUrl).setOnClickListener(new AddUrlClickListener(this , bottomSheetBehavior));
        if (alreadyAvailableNote != null) {
            layoutMiscellaneous.findViewById(R.id.layoutDeleteNote).setVisibility(View.VISIBLE);
            layoutMiscellaneous.findViewById(R.id.layoutDeleteNote).setOnClickListener(new DeleteNoteClickListener(this, bottomSheetBehavior));
        }
        applyNoteColor();

        e_2 adRequest = new e_2(new e_2.a_2());
        c6.a_2.b(this, getString(com.belvavo.R.string.admob_interstitial_id), adRequest, new InterstitialLoadListener(this));

    }

    private void setViewOrUpdateNote() {
        inputNoteTitle.setText(alreadyAvailableNote.title);
        inputNoteSubtitle.setText(alreadyAvailableNote.subtitle);
        inputNoteText.setText(alreadyAvailableNote.noteText);
        textDateTime.setText(alreadyAvailableNote.dateTime);
        if (alreadyAvailableNote.imagePath != null && !alreadyAvailableNote.imagePath.trim().isEmpty()) {
            imageNote.setImageBitmap(BitmapFactory.decodeFile(alreadyAvailableNote.imagePath));
            imageNote.setVisibility(View.VISIBLE);
            findViewById(R.id.imageRemoveImage).setVisibility(View.VISIBLE);
            selectedImagePath = alreadyAvailableNote.imagePath;
        }

        if (alreadyAvailableNote.webUrl != null && !alreadyAvailableNote.webUrl.trim().isEmpty()) {
            textWebURL.setText(alreadyAvailableNote.webUrl);
            layoutWebURL.setVisibility(View.VISIBLE);
        }
    }

    private void saveNote() {
        if (inputNoteTitle.getText().toString().trim().isEmpty()) {
            Toast.makeText(CreateNoteActivity.this, "Please fill Note Title:", Toast.LENGTH_SHORT).show();
            return;
        } else if (inputNoteSubtitle.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "Please fill Note Subtitle:", Toast.LENGTH_SHORT).show();
            return;
        } else if (inputNoteText.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "Please fill Notes:", Toast.LENGTH_SHORT).show();
            return;
        }

        final Note note = new Note();
        note.title = inputNoteTitle.getText().toString();
        note.subtitle = inputNoteSubtitle.getText().toString();
        note.noteText = inputNoteText.getText().toString();
        note.dateTime = textDateTime.getText().toString();
        note.color = selectedNoteColor;
        note.imagePath = selectedImagePath;

        if (layoutWebURL.getVisibility() == View.VISIBLE) {
            note.webUrl = textWebURL.getText().toString();
        }

        if (alreadyAvailableNote != null) {
            note.id = alreadyAvailableNote.id;
        }

        new SaveNoteTask(this, note).execute();
    }

    public final void applyNoteColor() {
        ((GradientDrawable) viewSubtitleIndicator.getBackground()).setColor(Color.parseColor(selectedNoteColor));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_STORAGE_PERMISSION && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(intent, REQUEST_CODE_SEL_IMAGE);
                }
            } else {
                Toast.makeText(this, "Permission Denied!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SEL_IMAGE && resultCode == RESULT_OK) {
            if (data != null) {
                Uri selectedImageUri = data.getData();
                if (selectedImageUri != null) {
                    try (InputStream imageStream = getContentResolver().openInputStream(selectedImageUri)) {
                        Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
                        imageNote.setImageBitmap(bitmap);
                        imageNote.setVisibility(View.VISIBLE);
                        findViewById(R.id.imageRemoveImage).setVisibility(View.VISIBLE);

                        selectedImagePath = getPathFromUri(selectedImageUri);
                    } catch (Exception exception) {
                        Toast.makeText(this, exception.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
    private String getPathFromUri(Uri contentUri) throws IOException {
        String filePath;
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);

        if (cursor == null) {
            filePath = contentUri.getPath();
        } else {
            int index = cursor.getColumnIndex("_data");
            filePath = cursor.moveToFirst() && index >= 0 ? cursor.getString(index) : null;
            cursor.close();
        }
        if (filePath == null) {
            // The provider gives no file path: keep a copy of the image in the app's files.
            File copy = File.createTempFile("image", null, getFilesDir());
            try (InputStream in = getContentResolver().openInputStream(contentUri);
                 OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                for (int count; (count = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, count);
                }
            }
            filePath = copy.getAbsolutePath();
        }
        return filePath;
    }
}
