/*
 * Builds the video home in code, with no layout: a RecyclerView whose MainAdapter shares items,
 * which ListItem.load fills in the background from the home_url string. The update check against
 * version_url starts at the same time and does not wait for the list.
 */
package com.belvavo;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.channel.ui.ListItem;
import app.channel.ui.MainAdapter;
import app.channel.ui.UpdateChecker;

import java.util.ArrayList;

/** The video home: the content server's list, and the update check. */
public class MainActivity extends AppCompatActivity {
    public final ArrayList<ListItem> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        MainAdapter adapter = new MainAdapter(this, items);
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
        ListItem.load(this, getString(R.string.home_url), ListItem::new, items, adapter);
        new UpdateChecker(this, getString(R.string.version_url)).check();
    }
}
