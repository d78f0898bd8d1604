/*
 * Shows ChannelItem rows in a RecyclerView, each with a title, link text and an image that Glide
 * fetches from the item's imageURL. A tap reads the item at the holder's current adapter position.
 * Type "web" opens WebViewActivity with title and URL extras. Any other type opens a dialog with
 * stream and download buttons, whose StreamClickListener and DownloadClickListener reach the same
 * items list through holder.adapter.
 */
package app.channel.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belvavo.ChannelActivity;
import com.belvavo.R;
import com.belvavo.WebViewActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;

public final class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Held by reference, not copied; the holder and both dialog listeners index into it at click
     * time.
     */
    public List<ChannelItem> items;

    public ChannelAdapter(ChannelActivity context, ArrayList<ChannelItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = inflater.inflate(R.layout.channel_item_layout, parent, false);
        return new ChannelViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChannelViewHolder holder = (ChannelViewHolder) viewHolder;
        holder.titleView.setText(items.get(position).title);

        holder.linkView.setText(items.get(position).link);

        // Load the item's image into the view with Glide.
        RequestManager requestManager = Glide.with(context);
        String imageURL = items.get(position).imageURL;
        RequestBuilder<Drawable> requestBuilder = requestManager.load(imageURL);
        requestBuilder.into(holder.imageView);
    }

    @SuppressLint("NonConstantResourceId")
	public final class ChannelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        // Lets the dialog button listeners reach this adapter.
        public final ChannelAdapter adapter = ChannelAdapter.this;

        public TextView titleView;
        public TextView linkView;
        public ImageView imageView;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.textView);
            // The font is looked up each time a holder is created, not on each bind.
            titleView.setTypeface(ResourcesCompat.getFont(context, R.font.yoryar_one_bold));
            linkView = itemView.findViewById(R.id.link);
            imageView = itemView.findViewById(R.id.imageView);

            // The holder is the click listener for the whole row, so binding sets up no listener.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The item is fetched by its position at click time, not from a value saved during
            // bind; a null type throws NullPointerException here.
            if (items.get(getAdapterPosition()).type.equals("web")) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", items.get(getAdapterPosition()).title);
                intent.putExtra("URL", items.get(getAdapterPosition()).link);
                context.startActivity(intent);
            } else {
                // Created before the buttons are wired so both listeners can dismiss this same
                // dialog.
                AlertDialog dialog = new AlertDialog.Builder(context).create();
                View inflate = View.inflate(context, R.layout.item_dialog, null);
                Button stream = inflate.findViewById(R.id.stream);
                Button download = inflate.findViewById(R.id.download);
                ImageView dview = inflate.findViewById(R.id.dview);
                // For "myanmar" items only the stream action is offered: the download button and
                // dview are removed from the layout with GONE.
                if (items.get(getAdapterPosition()).type.equals("myanmar")) {
                    download.setVisibility(View.GONE);
                    dview.setVisibility(View.GONE);
                }
                // Passing the holder rather than an item lets each listener read the item at its
                // current position when the button is pressed.
                stream.setOnClickListener(new StreamClickListener(this, dialog));
                download.setOnClickListener(new DownloadClickListener(this, dialog));
                dialog.setView(inflate);
                dialog.show();
            }
        }
    }
}
