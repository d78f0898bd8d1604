package com.belvavo;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

import app.channel.ui.InterstitialAdCallback;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import t5.e_2;

public final class DownloadCountdownTimer extends CountDownTimer {

    public final DownloadActivity activity;

    @Override
    public final void onFinish() {
        this.activity.progressDialog.dismiss();
        DownloadActivity downloadActivity = this.activity;
        e_2 adRequest = new e_2(new e_2.a_2());
        c6.a_2.b(downloadActivity, downloadActivity.getString(R.string.admob_interstitial_id), adRequest, new InterstitialAdCallback(downloadActivity));
        this.activity.container.setVisibility(View.VISIBLE);
        if (ContextCompat.checkSelfPermission(this.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = this.activity.getIntent();
            DownloadActivity downloadActivity2 = this.activity;
            downloadActivity2.videoUrl = intent.getStringExtra("URL");
            String stringExtra = intent.getStringExtra("TYPE");
            this.activity.downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    DownloadCountdownTimer.this.activity.progressDialog.setMessage("Starting download...");
                    DownloadCountdownTimer.this.activity.progressDialog.show();
                    if (stringExtra.equals("spankbang")) {
                        DownloadCountdownTimer.this.activity.new SpankbangDownloadTask().execute(new String[0]);
                    } else {
                        DownloadCountdownTimer.this.activity.new DefaultDownloadTask().execute(new String[0]);
                    }
                }
            });
            return;
        }
        AlertDialog alert = new AlertDialog.Builder(this.activity).create();
        View permissionDialogView = this.activity.getLayoutInflater().inflate(R.layout.permission_dialog, null);

        ((Button) permissionDialogView.findViewById(R.id.allow)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DownloadActivity downloadActivity = DownloadCountdownTimer.this.activity;
                ActivityCompat.requestPermissions(downloadActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, DownloadActivity.REQUEST_CODE_STORAGE_PERMISSION);
                alert.dismiss();
            }
        });
        alert.setView(permissionDialogView);
        alert.show();
    }

    public DownloadCountdownTimer(DownloadActivity downloadActivity) {
        super(5000L, 1000L);
        this.activity = downloadActivity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
