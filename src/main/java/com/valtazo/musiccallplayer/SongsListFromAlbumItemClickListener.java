/*
 * On a tap in an album's song list, returns the activity's songs and the tapped index with result
 * code 5 and finishes. Code 5 matches the request code used when opening this screen.
 */
package com.valtazo.musiccallplayer;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SongsListFromAlbumItemClickListener implements AdapterView.OnItemClickListener {

    final SongsListFromAlbum activity;

    SongsListFromAlbumItemClickListener(SongsListFromAlbum activity) {
        this.activity = activity;

    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          Intent intent = new Intent(activity.getApplicationContext(), Albums.class);
           intent.putExtra("songsList",activity.songs );
           intent.putExtra("songIndex",position);
           activity.setResult(5, intent);
           activity.finish();
    }

}
