/*
 * Shows ListItem rows with title, link and type text and a Glide-loaded image from imageURL. A tap
 * branches on the item's type: "update" shows a short toast, and "channel" opens ChannelActivity
 * with the item's title, its link as "URL" and its type. Both list fields start out pointing at
 * the list object passed to the constructor.
 */
package app.channel.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belvavo.ChannelActivity;
import com.belvavo.MainActivity;
import com.belvavo.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;

public final class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Drives the row count, the binding and the click lookups.
     */
    public List<ListItem> items;
    public List<ListItem> allItems;

    public MainAdapter(MainActivity context, ArrayList<ListItem> items) {
        this.context = context;
        this.items = items;
        // The same object as items, not a copy, so a change made through either field shows
        // through the other until one of them is reassigned.
        allItems = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_layout, parent, false);
        return new MainViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MainViewHolder holder = (MainViewHolder) viewHolder;
        holder.titleView.setText(items.get(position).title);

        holder.linkView.setText(items.get(position).link);

        holder.typeView.setText(items.get(position).type);

        // Load the item's image into the view with Glide.
        RequestManager requestManager = Glide.with(context);
        String imageURL = items.get(position).imageURL;
        RequestBuilder<Drawable> requestBuilder = requestManager.load(imageURL);
        requestBuilder.into(holder.imageView);
    }

    @SuppressLint("NonConstantResourceId")
	public final class MainViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView titleView;
        public TextView linkView;
        public TextView typeView;
        public ImageView imageView;

        public MainViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.textView);
            titleView.setTypeface(ResourcesCompat.getFont(context, R.font.yoryar_one_bold));
            linkView = itemView.findViewById(R.id.link);
            typeView = itemView.findViewById(R.id.type);
            imageView = itemView.findViewById(R.id.imageView);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The type is read once at click time from the item at the holder's current position;
            // a null type throws NullPointerException at the equals call.
            final String type = items.get(getAdapterPosition()).type;
            if (type.equals("update")) {
                // For "update" only a toast is shown and no activity is started.
                Toast.makeText(context, "Please update new version:", Toast.LENGTH_SHORT).show();

            } else if (type.equals("channel")) {
                Intent intent = new Intent(context, ChannelActivity.class);
                intent.putExtra("title", items.get(getAdapterPosition()).title);
                intent.putExtra("URL", items.get(getAdapterPosition()).link);
                intent.putExtra("type", items.get(getAdapterPosition()).type);
                context.startActivity(intent);
            }
        }
    }
}
