/*
 * Loads a saved playlist. It reads the chosen file as alternating title and path lines and adds a
 * song map to the activity's songs list for each entry whose file still exists. It then returns
 * that list with result code 3 and finishes the activity.
 */
package com.valtazo.musiccallplayer;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Scanner;

class PlaylistItemClickListener implements AdapterView.OnItemClickListener {

    final ListOfPlayListActivity activity;
    final ArrayList playlists;


    PlaylistItemClickListener(ListOfPlayListActivity activity, ArrayList playlists) {
        this.activity = activity;
        this.playlists = playlists;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String playlistPath = ((HashMap<String, String>) playlists.get(position)).get("playlistPath");
        File playlistFile = new File(playlistPath);



        try {
            activity.scanner = new Scanner(playlistFile);
            // Splitting on newline matches the writers, which put each title and each path on its
            // own line.
            activity.scanner.useDelimiter("\n");

            while (activity.scanner.hasNext()) {
                activity.songTitle = activity.scanner.next();
                // Each pass consumes two tokens, the title followed by its path.
                activity.songPath = activity.scanner.next();

                File check = new File(activity.songPath);

                // Entries whose audio file has been moved or deleted are dropped without notice.
                if (check.exists()) {
                    HashMap song = new HashMap();
                    song.put("songTitle", activity.songTitle);
                    song.put("songPath", activity.songPath);
                    activity.songs.add(song);
                }
                }
        } catch (IOException e) {
        Toast.makeText(activity.getApplicationContext(), "Error while reading playlist", Toast.LENGTH_SHORT).show();
        } finally {
            if (activity.scanner != null) {
                activity.scanner.close();
            }
        }
        // This is reached even after a read error, so the caller receives whatever songs were
        // collected up to that point.
        Intent intent = new Intent(activity.getApplicationContext(), OptionsInPlaylistsActivity.class);
        intent.putExtra("songsListFromPlaylist", activity.songs);
        // Result code 3 matches the request code OptionsItemClickListener used to open this list.
        activity.setResult(3, intent);
        activity.finish();
    }
}
