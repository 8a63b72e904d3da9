/*
 * On a tap in the all-songs list, returns the whole song list and the tapped index with result
 * code 4 and closes the screen. Result code 4 matches the request code used to open
 * PlayListActivity.
 */
package com.valtazo.musiccallplayer;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class PlaylistSongsItemClickListener implements AdapterView.OnItemClickListener {

    final PlayListActivity activity;
    final ArrayList songs;

    PlaylistSongsItemClickListener(PlayListActivity activity, ArrayList songs) {
        this.activity = activity;
        this.songs = songs;

    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(activity.getApplicationContext(), OptionsInPlaylistsActivity.class);
        intent.putExtra("songsList", songs );
        intent.putExtra("songIndex", position);
        activity.setResult(4, intent);
        activity.finish();
    }

}
