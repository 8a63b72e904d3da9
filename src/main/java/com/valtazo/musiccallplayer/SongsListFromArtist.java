/*
 * Copies the song list passed in the intent, sorts the copy by songTitle with
 * CaseInsensitiveStringComparator, and shows it titled with the artist name.
 */
package com.valtazo.musiccallplayer;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * The songs of one artist, in title order; a tap picks one.
 */
public class SongsListFromArtist extends ListActivity {

    ArrayList sortedSongs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("artist"));
        // Sorting a copy leaves the list inside the intent in its original order; row positions
        // index sortedSongs, not that list.
        sortedSongs = new ArrayList((ArrayList) getIntent().getSerializableExtra("songsListFromArtist"));
        final CaseInsensitiveStringComparator titleOrder = new CaseInsensitiveStringComparator();
        Collections.sort(sortedSongs, new Comparator<HashMap<String, String>>() {
            public int compare(HashMap<String, String> song1, HashMap<String, String> song2) {
                // Only songTitle decides the order; songs with equal titles keep their relative
                // order because Collections.sort is stable.
                return titleOrder.compare(song1.get("songTitle"), song2.get("songTitle"));
            }
        });
        setListAdapter(new SimpleAdapter(this, sortedSongs, android.R.layout.simple_list_item_1,
                new String[]{"songTitle"}, new int[]{android.R.id.text1}));
        getListView().setOnItemClickListener(new SongsListFromArtistItemClickListener(this));
    }
}
