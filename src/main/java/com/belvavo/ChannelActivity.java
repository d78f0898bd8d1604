/*
 * Builds one channel screen from the intent's "title" and "URL" extras. The list fills in the
 * background through ListItem.load into items, while the InterstitialCountdownTimer and the native
 * ad request start at once. The ad setup runs in order: a builder made from the
 * admob_native_advance string, a listener wrapping NativeAdLoadedListener, an AdLoadCallback, and
 * then the request.
 */
package com.belvavo;

import a7.hx;
import a7.ix;
import a7.z30;

import android.os.Bundle;
import android.os.RemoteException;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.channel.ui.AdLoadCallback;
import app.channel.ui.ChannelAdapter;
import app.channel.ui.ChannelItem;
import app.channel.ui.InterstitialCountdownTimer;
import app.channel.ui.ListItem;
import app.channel.ui.NativeAdLoadedListener;

import java.util.ArrayList;

import t5.e_2;

/** One channel: its items from the intent's URL, a countdown to an interstitial, and a native ad. */
public class ChannelActivity extends AppCompatActivity {
    public TextView countdownText;
    public hx currentAd;
    /**
     * Shared with ChannelAdapter and filled later by ListItem.load, so the list starts out empty.
     */
    public final ArrayList<ChannelItem> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel);
        setTitle(getIntent().getStringExtra("title"));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ChannelAdapter adapter = new ChannelAdapter(this, items);
        recyclerView.setAdapter(adapter);
        ListItem.load(this, getIntent().getStringExtra("URL"), ChannelItem::new, items, adapter);

        // Assigned before the timer is given this activity.
        countdownText = findViewById(R.id.countdownText);
        new InterstitialCountdownTimer(this).start();

        t5.d_2.a_2 adLoaderBuilder = new t5.d_2.a_2(this, getString(R.string.admob_native_advance));
        try {
            adLoaderBuilder.b.O1(new ix(new NativeAdLoadedListener(this)));
        } catch (RemoteException e) {
            // A RemoteException while adding the listener is only logged, and the rest of the ad
            // setup still runs.
            z30.h("Failed to add google native ad listener", e);
        }
        adLoaderBuilder.b(new AdLoadCallback());
        adLoaderBuilder.a().a(new e_2(new e_2.a_2()));
    }
}
