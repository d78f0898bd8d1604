/*
 * Handles the dialog's download button: it opens DownloadActivity for the tapped channel item,
 * passing its link as "URL" and its type under the upper-case key "TYPE", then closes the dialog.
 */
package app.channel.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.belvavo.DownloadActivity;

public final class DownloadClickListener implements View.OnClickListener {
    public final ChannelAdapter.ChannelViewHolder holder;
    public final AlertDialog dialog;

    public DownloadClickListener(ChannelAdapter.ChannelViewHolder holder, AlertDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.adapter.context, DownloadActivity.class);
        intent.putExtra("URL", holder.adapter.items.get(holder.getAdapterPosition()).link);
        intent.putExtra("TYPE", holder.adapter.items.get(holder.getAdapterPosition()).type);
        holder.adapter.context.startActivity(intent);
        // Dismissed only after startActivity, the reverse of StreamClickListener's order.
        dialog.dismiss();
    }
}
