/*
 * Handles the dialog's stream button: it closes the dialog and opens ChannelViewActivity for the
 * tapped channel item, passing its title, its link as "URL" and its type under the lower-case key
 * "type".
 */
package app.channel.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.belvavo.ChannelViewActivity;

public final class StreamClickListener implements View.OnClickListener {
    public final ChannelAdapter.ChannelViewHolder holder;
    public final AlertDialog dialog;

    public StreamClickListener(ChannelAdapter.ChannelViewHolder holder, AlertDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissed before the activity starts; the item is still read afterwards through the
        // holder's current adapter position.
        dialog.dismiss();
        Intent intent = new Intent(holder.adapter.context, ChannelViewActivity.class);
        intent.putExtra("title", holder.adapter.items.get(holder.getAdapterPosition()).title);
        intent.putExtra("URL", holder.adapter.items.get(holder.getAdapterPosition()).link);
        intent.putExtra("type", holder.adapter.items.get(holder.getAdapterPosition()).type);
        holder.adapter.context.startActivity(intent);
    }
}
