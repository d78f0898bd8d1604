package com.belvavo;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

import app.channel.ui.InterstitialAdCallback;

import androidx.core.app.ActivityCompat;

import t5.e_2;

public final class DownloadCountdownTimer extends CountDownTimer {

    public final DownloadActivity activity;

    @Override
    public final void onFinish() {
        this.activity.progressDialog.dismiss();
        DownloadActivity downloadActivity = this.activity;
        e_2 adRequest = new e_2(new e_2.a_2());
        c6.a_2.b(downloadActivity, downloadActivity.getString(R.string.admob_interstitial_id), adRequest, new InterstitialAdCallback(downloadActivity));
        this.activity.container.setVisibility(0);
        if (androidx.core.content.ContextCompat.checkSelfPermission(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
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
                int i = DownloadActivity.NO_FLAG;
                ActivityCompat.requestPermissions(downloadActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 7);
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
