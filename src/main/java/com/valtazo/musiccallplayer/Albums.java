/*
 * Lists the albums from AlbumsLoader in two-line rows of title and artist, and passes taps to
 * AlbumsItemClickListener. When the song screen it opens finishes with result code 5, that code
 * and intent are handed on to this screen's caller and this screen closes.
 */
package com.valtazo.musiccallplayer;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * The albums; a tap opens the album's songs, whose pick (result code 5) goes on to the caller.
 */
public class Albums extends ListActivity {

    ArrayList albums;
    ArrayList albumLists;
    MediaFilter albumIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList albumGroups = new AlbumsLoader().loadAlbums(this);
        // A null result means no albums were found; the screen closes before any field is set.
        if (albumGroups == null) {
            Toast.makeText(getApplicationContext(), "no music found!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        albums = (ArrayList) albumGroups.get(0);
        // Index 0 of the loader's result holds the rows shown, index 1 the list wrapped in the
        // MediaFilter.
        albumIndex = new MediaFilter((ArrayList) albumGroups.get(1));
        setListAdapter(new SimpleAdapter(this, albums, android.R.layout.simple_list_item_2,
                new String[]{"albumTitle", "artist"}, new int[]{android.R.id.text1, android.R.id.text2}));
        getListView().setOnItemClickListener(new AlbumsItemClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code leaves this list open for another choice.
        if (resultCode == 5) {
            setResult(resultCode, data);
            finish();
        }
    }
}
