/*
 * Toggles the isLocked flag of the ChannelViewActivity reached through a ChannelHost, updating the
 * lock icon and hiding or showing the player controls to match.
 */
package app.channel.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.belvavo.ChannelViewActivity;
import com.belvavo.R;

public final class LockToggleListener3 implements View.OnClickListener {
    public final ChannelViewActivity.ChannelHost holder;
    public final ImageView lockIcon;

    public LockToggleListener3(ChannelViewActivity.ChannelHost holder, ImageView lockIcon) {
        this.holder = holder;
        this.lockIcon = lockIcon;
    }

    @Override
    public void onClick(View v) {
        // The icon is picked from the value before the flip: unlocked switches to the closed lock
        // icon, and locked switches to the open one.
        lockIcon.setImageDrawable(ContextCompat.getDrawable(
                holder.activity.getApplicationContext(),
                !holder.activity.isLocked
                        ? R.drawable.ic_baseline_lock
                        : R.drawable.ic_outline_lock_open
        ));

        holder.activity.isLocked = !holder.activity.isLocked;
        // Called after the flip, so the controls are hidden exactly when the activity is now
        // locked.
        holder.activity.setControlsHidden(holder.activity.isLocked);
    }
}
