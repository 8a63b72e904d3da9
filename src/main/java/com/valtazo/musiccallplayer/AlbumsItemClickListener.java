/*
 * Handles a tap on an album row. It reads that album's map from the activity's albums list and
 * asks the activity's albumIndex for the songs with that album id. It then either opens
 * SongsListFromAlbum with those songs and the album title, or shows a toast when nothing comes
 * back.
 */
package com.valtazo.musiccallplayer;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.HashMap;

class AlbumsItemClickListener implements AdapterView.OnItemClickListener {

    final Albums activity;

    AlbumsItemClickListener(Albums activity) {
        this.activity = activity;

    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HashMap<String,String> item = (HashMap<String,String>) activity.albums.get(position);

        // The result is stored on the activity rather than in a local, so the song list is still
        // there after the click returns.
        activity.albumLists = activity.albumIndex.getSongs(1, item.get("albumID"), activity.getApplicationContext());
        if (activity.albumLists != null && !activity.albumLists.isEmpty()) {
            Intent intent = new Intent(activity.getApplicationContext(), SongsListFromAlbum.class);
            intent.putExtra("songsListFromAlbum",activity.albumLists );
            intent.putExtra("albumName", item.get("albumTitle"));
            // Request code 5; SongsListFromAlbumItemClickListener replies with result code 5.
            activity.startActivityForResult(intent, 5);
        } else {
            Toast.makeText(activity.getApplicationContext(), "Empty album!", Toast.LENGTH_SHORT).show();}

    }

}
