package com.belvavo;

import android.view.View;
import android.widget.ProgressBar;

import com.google.android.exoplayer2.Player;

public final class PlaybackBufferingListener implements Player.Listener {

    public final ProgressBar progressBar;
    public final ChannelViewActivity.ChannelHost owner;

    public PlaybackBufferingListener(ChannelViewActivity.ChannelHost channelHost, ProgressBar progressBar) {
        this.owner = channelHost;
        this.progressBar = progressBar;
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
        // 2 = buffering, 3 = ready
        if (i == 2) {
            this.progressBar.setVisibility(View.VISIBLE);
        } else if (i == 3) {
            this.progressBar.setVisibility(View.GONE);
        }
        if (this.owner.activity.player.getPlayWhenReady()) {
            this.owner.activity.scheduleProgressUpdate();
        } else {
            ChannelViewActivity channelViewActivity = this.owner.activity;
            channelViewActivity.handler.removeCallbacks(channelViewActivity.hideControlsRunnable);
        }
    }
}
