/*
 * Shows the album's songs from the list passed in the intent, titled with the album name, and
 * hands taps to SongsListFromAlbumItemClickListener.
 */
package com.valtazo.musiccallplayer;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.SimpleAdapter;

import java.util.ArrayList;

/**
 * The songs of one album; a tap picks one.
 */
public class SongsListFromAlbum extends ListActivity {

    ArrayList songs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("albumName"));
        // The list is shown in the order it arrives; row positions index this songs field.
        songs = (ArrayList) getIntent().getSerializableExtra("songsListFromAlbum");
        setListAdapter(new SimpleAdapter(this, songs, android.R.layout.simple_list_item_1,
                new String[]{"songTitle"}, new int[]{android.R.id.text1}));
        getListView().setOnItemClickListener(new SongsListFromAlbumItemClickListener(this));
    }
}
