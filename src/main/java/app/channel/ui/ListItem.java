/*
 * Loads content-server entries into any ListItem subclass, since the supplier makes each item;
 * ChannelItem lists use the same parser this way. Fetching and parsing run on a new thread, and
 * the list and adapter are touched only inside runOnUiThread.
 */
package app.channel.ui;

import android.app.Activity;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;

/** One entry of the video home's list, as the content server gives it. */
public class ListItem {
    /**
     * Filled from the JSON keys title, link, type and image, and each object must have all four.
     */
    public String title;
    public String link;
    public String type;
    public String imageURL;

    /**
     * Reads the JSON array of {title, link, type, image} at url off the UI thread, then adds its
     * items to list and tells the adapter, on the UI thread.
     */
    public static <T extends ListItem> void load(Activity activity, String url, Supplier<T> newItem, List<T> list, RecyclerView.Adapter<?> adapter) {
        new Thread(() -> {
            List<T> loaded = new ArrayList<>();
            try {
                JSONArray array = new JSONArray(Jsoup.connect(url).ignoreContentType(true).execute().body());
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    T item = newItem.get();
                    item.title = object.getString("title");
                    item.link = object.getString("link");
                    item.type = object.getString("type");
                    item.imageURL = object.getString("image");
                    loaded.add(item);
                }
            } catch (Exception e) {
                // Any failure stops parsing, but items parsed before it are still added. For five
                // objects where the third lacks "type", only the first two appear.
                Log.e("ListItem", "Could not load " + url, e);
            }
            activity.runOnUiThread(() -> {
                // This appends without clearing, so loading twice into the same list shows every
                // item twice.
                list.addAll(loaded);
                adapter.notifyDataSetChanged();
            });
        }).start();
    }
}
