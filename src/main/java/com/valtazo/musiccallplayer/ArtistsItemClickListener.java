/*
 * Handles a tap on an artist row. It reads the artist map at that position and gets that artist's
 * songs from the activity's artistIndex by artist id. It then opens SongsListFromArtist with the
 * songs and the artist name, or shows a toast when the list is null or empty.
 */
package com.valtazo.musiccallplayer;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.HashMap;

class ArtistsItemClickListener implements AdapterView.OnItemClickListener {

    final Artists activity;

    ArtistsItemClickListener(Artists activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
           HashMap<String, String> item = (HashMap<String, String>) activity.artists.get(position);

           // The result is stored on the activity rather than in a local, so the list remains
           // available after the click.
           activity.artistLists = activity.artistIndex.getSongs(2, item.get("artistID"), activity.getApplicationContext());
           if (activity.artistLists != null && !activity.artistLists.isEmpty()) {
               Intent intent = new Intent(activity.getApplicationContext(), SongsListFromArtist.class);
               intent.putExtra("songsListFromArtist", activity.artistLists);
               intent.putExtra("artist", item.get("artist"));
               // Request code 6; SongsListFromArtistItemClickListener replies with result code 6.
               activity.startActivityForResult(intent, 6);
           } else {
               Toast.makeText(activity.getApplicationContext(), "no songs from artist!", Toast.LENGTH_SHORT).show();
           }
    }

}
