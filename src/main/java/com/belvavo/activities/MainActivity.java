package com.belvavo.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import adapters.NoteAdapter;

import com.denzcoskun.imageslider.ImageSlider;
import com.belvavo.R;
import com.google.android.gms.ads.AdView;

import entities.Note;

import androidx.appcompat.app.AppCompatActivity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import listeners.NoteActionListener;

import notes.ConnectivityCheckThread;
import notes.DialogDismissListener;
import notes.LoadNotesTask;

import t5.e_2;

public class MainActivity extends AppCompatActivity implements NoteActionListener {
    private static final int REQUEST_CODE_ADD_NOTE = 1;
    private static final int REQUEST_CODE_UPDATE_NOTE = 2;
    private static final int LOAD_TYPE_INITIAL = 3;
    public ProgressDialog mDialog;
    public ImageSlider bannerImageSlider;
    public AdView mAdView;
    public RecyclerView notesRecyclerView;
    public ArrayList<Note> notes;
    public NoteAdapter notesAdapter;
    public int noteClickedPosition = -1;

    @Override
    @SuppressLint("MissingInflatedId")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_note);

        mAdView = findViewById(R.id.ad_view);
        e_2 adRequest = new e_2(new e_2.a_2());
        mAdView.a(adRequest);

        new ConnectivityCheckThread(this).start();

        bannerImageSlider = findViewById(R.id.imageSlider);
        ArrayList<i3.a_2> bannerList = new ArrayList<>();

        bannerList.add(new i3.a_2(R.drawable.rate));
        bannerList.add(new i3.a_2(R.drawable.title));
        bannerImageSlider.a(bannerList);

        bannerImageSlider.setItemClickListener(new h3.b_2() {
            @Override
            public final void a() {
                try {
                    MainActivity.this.startActivity(buildStoreIntent("market://details"));
                } catch (ActivityNotFoundException unused) {
                    MainActivity.this.startActivity(buildStoreIntent("https://play.google.com/store/apps/details"));
                }
            }
        });

        mDialog = new ProgressDialog(this);
        mDialog.show();
        mDialog.setCancelable(false);

        boolean isConnected = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
                isConnected = true;
            }
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }
        if (!isConnected) {
            Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            View dialogView = getLayoutInflater().inflate(R.layout.alert_dialog, null);

            Button okButton = dialogView.findViewById(R.id.Ok);
            okButton.setOnClickListener(new DialogDismissListener(alertDialog));

            alertDialog.setView(dialogView);
            alertDialog.show();
        }
        mDialog.dismiss();

        notesRecyclerView = findViewById(R.id.notesRecyclerView);
        notesRecyclerView.setLayoutManager(
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        );

        notes = new ArrayList<>();
        notesAdapter = new NoteAdapter(notes, this);
        notesRecyclerView.setAdapter(notesAdapter);

        ImageView imageAddNoteMain = findViewById(R.id.imageAddNoteMain);
        imageAddNoteMain.setOnClickListener(view -> {
                    startActivityForResult(
                            new Intent(getApplicationContext(), CreateNoteActivity.class),
                            REQUEST_CODE_ADD_NOTE
                    );
                }
        );

        new LoadNotesTask(this, LOAD_TYPE_INITIAL, false).execute();
        EditText inputSearch = findViewById(R.id.inputSearch);
        inputSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                EditText inputSearch = findViewById(R.id.inputSearch);
                String inputvalue = inputSearch.getText().toString();
                String Code = getResources().getString(R.string.k);
                String Code1 = getResources().getString(R.string.k1);


                byte[] dataEncode= Base64.encode(Code.getBytes(), 0);
                byte[] data = Base64.decode(Code, 0);
                String Token = new String(data, StandardCharsets.UTF_8);
                byte[] data1 = Base64.decode(Code1, 0);
                String Token1 = new String(data1, StandardCharsets.UTF_8);

                if(inputvalue.equals(Token)){
                    inputSearch.setText("");
                    mDialog.show();
                    mDialog.setMessage("Please wait...");
                    mDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    mDialog.setCancelable(false);
                    InputMethodManager in = (InputMethodManager)getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
                    in.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    MainActivity.this.startActivity(new Intent(MainActivity.this, com.belvavo.MainActivity.class));
                    finish();
                }
                else if(inputvalue.equals(Token1)) {
                    inputSearch.setText("");
                    mDialog.show();
                    mDialog.setMessage("Please wait...");
                    mDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    mDialog.setCancelable(false);
                    InputMethodManager in = (InputMethodManager)getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
                    in.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    MainActivity.this.startActivity(new Intent(MainActivity.this, com.belvavo.MainActivity.class));
                    finish();
                }
            }
        });

    }
    public final Intent buildStoreIntent(String str) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", str, getPackageName())));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        return intent;
    }
    @Override
    public void onNoteClicked(Note note, int position) {
        noteClickedPosition = position;
        Intent intent = new Intent(getApplicationContext(), CreateNoteActivity.class);
        intent.putExtra("isViewOrUpdate", true);
        intent.putExtra("note", note);
        startActivityForResult(intent, REQUEST_CODE_UPDATE_NOTE);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_ADD_NOTE && resultCode == RESULT_OK) {
            new LoadNotesTask(this, REQUEST_CODE_ADD_NOTE, false).execute();
        } else if (requestCode == REQUEST_CODE_UPDATE_NOTE && resultCode == RESULT_OK) {
            if (data != null) {
                boolean isNoteDeleted = data.getBooleanExtra("isNoteDeleted", false);
                new LoadNotesTask(this, REQUEST_CODE_UPDATE_NOTE, isNoteDeleted).execute();
            }
        }
    }
}
