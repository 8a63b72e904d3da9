/*
 * Loads the saved playlists, shows their names, and gives the same list to the tap listener and
 * the long-press listener.
 */
package com.valtazo.musiccallplayer;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Scanner;

/**
 * The saved playlists: a tap plays one, a long press deletes it.
 */
public class ListOfPlayListActivity extends ListActivity {

    Scanner scanner;
    String songTitle;
    String songPath;
    ArrayList songs = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList playlists = new PlaylistLoader().loadPlaylists();
        // A null list means nothing is saved yet, so the screen shows a hint and closes instead of
        // an empty list.
        if (playlists == null) {
            Toast.makeText(getApplicationContext(), "First create your playlist", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        SimpleAdapter adapter = new SimpleAdapter(this, playlists, android.R.layout.simple_list_item_1,
                new String[]{"playlistName"}, new int[]{android.R.id.text1});
        setListAdapter(adapter);
        // Both listeners receive the adapter's own backing list, so a row position indexes it
        // directly; the long-press listener also gets the adapter that draws those rows.
        getListView().setOnItemClickListener(new PlaylistItemClickListener(this, playlists));
        getListView().setOnItemLongClickListener(new PlaylistLongClickListener(this, playlists, adapter));
    }
}
