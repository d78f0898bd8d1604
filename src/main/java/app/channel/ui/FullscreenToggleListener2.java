/*
 * Switches the ChannelViewActivity reached through an XChannelJsonTask between landscape
 * fullscreen and portrait, using the activity's isPaused field as the fullscreen flag. The flag
 * lives on the activity, so its value persists across listener instances.
 */
package app.channel.ui;

import android.content.pm.ActivityInfo;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.belvavo.ChannelViewActivity;
import com.belvavo.R;

public final class FullscreenToggleListener2 implements View.OnClickListener {
    public final ChannelViewActivity.XChannelJsonTask holder;

    public FullscreenToggleListener2(ChannelViewActivity.XChannelJsonTask holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The branch is chosen from the value before the flip: false sets the exit icon and sensor
        // landscape, and true restores the fullscreen icon and portrait.
        if (!holder.activity.isPaused) {
            holder.activity.fullscreenButton.setImageDrawable(ContextCompat.getDrawable(holder.activity.getApplicationContext(), R.drawable.ic_baseline_fullscreen_exit));
            holder.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            holder.activity.fullscreenButton.setImageDrawable(ContextCompat.getDrawable(holder.activity.getApplicationContext(), R.drawable.ic_baseline_fullscreen));
            holder.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Flipped last so the branch above sees the previous state.
        holder.activity.isPaused = !holder.activity.isPaused;
    }
}
