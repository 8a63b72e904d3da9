/*
 * On a tap in an artist's song list, returns sortedSongs and the tapped index with result code 6
 * and finishes. The index refers to sortedSongs, the list this screen displays.
 */
package com.valtazo.musiccallplayer;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SongsListFromArtistItemClickListener implements AdapterView.OnItemClickListener {

    final SongsListFromArtist activity;

    SongsListFromArtistItemClickListener(SongsListFromArtist activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
         Intent intent = new Intent(activity.getApplicationContext(), Artists.class);
         intent.putExtra("songsList", activity.sortedSongs);
         intent.putExtra("songIndex",position);
         activity.setResult(6, intent);
         activity.finish();
    }

}
