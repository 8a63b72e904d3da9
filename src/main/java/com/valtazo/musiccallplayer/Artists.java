/*
 * Lists the artists from ArtistsLoader in one-line rows and passes taps to
 * ArtistsItemClickListener. When the song screen it opens finishes with result code 6, that code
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
 * The artists; a tap opens the artist's songs, whose pick (result code 6) goes on to the caller.
 */
public class Artists extends ListActivity {

    ArrayList artists;
    ArrayList artistLists;
    MediaFilter artistIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList artistGroups = new ArtistsLoader().loadArtists(this);
        // A null result means no artists were found; the screen closes before any field is set.
        if (artistGroups == null) {
            Toast.makeText(getApplicationContext(), "no music found!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        artists = (ArrayList) artistGroups.get(0);
        // Index 0 of the loader's result holds the rows shown, index 1 the list wrapped in the
        // MediaFilter.
        artistIndex = new MediaFilter((ArrayList) artistGroups.get(1));
        setListAdapter(new SimpleAdapter(this, artists, android.R.layout.simple_list_item_1,
                new String[]{"artist"}, new int[]{android.R.id.text1}));
        getListView().setOnItemClickListener(new ArtistsItemClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code leaves this list open for another choice.
        if (resultCode == 6) {
            setResult(resultCode, data);
            finish();
        }
    }
}
