package com.belvavo;

import android.widget.ProgressBar;

import d5.c_2;

import java.util.List;

import r3.h3_2;
import r3.o_2;
import r3.q1_2;
import r3.q_2;
import r3.r2_2;
import r3.s2_2;
import r3.t1_2;

import r5.s_2;

public final class PlaybackBufferingListener implements s2_2.c_2 {

    public final ProgressBar progressBar;
    public final ChannelViewActivity.ChannelHost owner;

    @Override
    public final void C() {
    }

    @Override
    public final void H(int i) {
    }

    public PlaybackBufferingListener(ChannelViewActivity.ChannelHost channelHost, ProgressBar progressBar) {
        this.owner = channelHost;
        this.progressBar = progressBar;
    }

    @Override
    public final void M(boolean z) {
    }

    @Override
    public final void O(int i, boolean z) {
    }

    @Override
    public final void R(q1_2 mediaItem, int i) {
    }

    @Override
    public final void S(s2_2.a_2 events) {
    }

    @Override
    public final void U(boolean z) {
    }

    @Override
    public final void V(o_2 playbackException) {
    }

    @Override
    public final void W(t1_2 timeline) {
    }

    @Override
    public final void X(q_2 mediaMetadata) {
    }

    @Override
    public final void Y(int i, boolean z) {
    }

    @Override
    public final void a0(int i) {
    }

    @Override
    public final void b(s_2 tracks) {
    }

    @Override
    public final void d0(q_2 mediaMetadata) {
    }

    @Override
    public final void e0(int i) {
    }

    @Override
    public final void f0(int i, s2_2.d_2 positionInfo, s2_2.d_2 positionInfo2) {
    }

    @Override
    public final void h0(s2_2.b_2 commands) {
    }

    @Override
    public final void i0(List list) {
    }

    @Override
    public final void j0(r2_2 playbackParameters) {
    }

    @Override
    public final void k0(int i, boolean z) {
    }

    @Override
    public final void l0(h3_2 videoSize) {
    }

    @Override
    public final void n() {
    }

    @Override
    public final void n0(int i, int i2) {
    }

    @Override
    public final void o0(boolean z) {
    }

    @Override
    public final void v() {
    }

    @Override
    public final void w(j4.a_2 metadata) {
    }

    @Override
    public final void x(c_2 cueGroup) {
    }

    @Override
    public final void y() {
    }

    @Override
    public final void z(boolean z) {
    }

    @Override
    public final void P(int i) {
        // 2 = buffering, 3 = ready
        if (i == 2) {
            this.progressBar.setVisibility(0);
        } else if (i == 3) {
            this.progressBar.setVisibility(8);
        }
        if (this.owner.activity.player.j()) {
            this.owner.activity.scheduleProgressUpdate();
        } else {
            ChannelViewActivity channelViewActivity = this.owner.activity;
            channelViewActivity.handler.removeCallbacks(channelViewActivity.hideControlsRunnable);
        }
    }
}
