/*
 * Shows every song from SongsLoader as a checkable row under a name field. The save button's
 * listener gets this activity, whose listView, nameInput and songs fields hold the checked rows,
 * the entered name and the song maps.
 */
package com.valtazo.musiccallplayer;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Creates a playlist: every song to check, a name, and the save button.
 */
public class PlayListActivity2 extends ListActivity {

    ListView listView;
    EditText nameInput;
    ArrayList songs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before getListView so the list inside playlist_create is the one used;
        // a ListActivity layout must contain a list with the android list id.
        setContentView(R.layout.playlist_create);
        songs = new SongsLoader().loadSongs(this);
        if (songs == null) {
            Toast.makeText(getApplicationContext(), "no music found!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        nameInput = (EditText) findViewById(R.id.nameInput);
        listView = getListView();
        // Multiple choice mode makes taps toggle check marks shown by the multiple-choice row
        // layout; checked positions match indexes in songs.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        setListAdapter(new SimpleAdapter(this, songs, android.R.layout.simple_list_item_multiple_choice,
                new String[]{"songTitle"}, new int[]{android.R.id.text1}));
        findViewById(R.id.saveButton).setOnClickListener(new SavePlaylistClickListener(this));
    }
}
