/*
 * Loads every song through SongsLoader, shows the titles, and hands taps to
 * PlaylistSongsItemClickListener with the same list the adapter displays, so a row position
 * indexes that list.
 */
package com.valtazo.musiccallplayer;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * All songs: a tap plays the whole list from that song.
 */
public class PlayListActivity extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList songs = new SongsLoader().loadSongs(this);
        // A null list from the loader means no music, so the screen closes after the toast.
        if (songs == null) {
            Toast.makeText(getApplicationContext(), "no music found!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        setListAdapter(new SimpleAdapter(this, songs, android.R.layout.simple_list_item_1,
                new String[]{"songTitle"}, new int[]{android.R.id.text1}));
        getListView().setOnItemClickListener(new PlaylistSongsItemClickListener(this, songs));
    }
}
