/*
 * Saves the songs checked in PlayListActivity2's list as a playlist file named after the typed
 * name, in the app's folder on external storage. Each checked song is appended as a title line
 * followed by a path line. If the file ends up empty it is deleted and a toast is shown; otherwise
 * a toast is shown and the screen closes.
 */
package com.valtazo.musiccallplayer;

import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Toast;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;

class SavePlaylistClickListener implements View.OnClickListener {

    final PlayListActivity2 activity;



        SavePlaylistClickListener(PlayListActivity2 activity) {
        this.activity=activity;

        }

        public void onClick(View v) {
            String path = Environment.getExternalStorageDirectory().toString() + File.separator + "Android" + File.separator + "data"
                    + File.separator + "com.valtazo.musiccallplayer";
            // The folder is created before the name is checked, so it exists even when nothing
            // gets saved.
            File dir = new File(path);
            if (!dir.exists())
                dir.mkdirs();


            String playlistName = activity.nameInput.getText().toString();
            // An empty name writes nothing and leaves the screen open.
            if (playlistName.equals("")) {
                Toast.makeText(activity.getApplicationContext(), "Write your playlist name",
                        Toast.LENGTH_LONG).show();
            } else {

                BufferedWriter fileBuffer = null;
                File playlistFile = null;
                FileWriter playlistWriter;

                try {
                    playlistFile = new File(dir, playlistName + ".txt");
                    // With append set to true, saving under an existing name adds the new songs
                    // after the old ones.
                    playlistWriter = new FileWriter(playlistFile, true);
                    fileBuffer = new BufferedWriter(playlistWriter);

                    // The array can hold positions that were checked and later unchecked with
                    // value false, which is why valueAt is tested below.
                    SparseBooleanArray listCheckedItemPositions = activity.listView.getCheckedItemPositions();

                    for (int i = 0; i < listCheckedItemPositions.size(); i++) {
                        // keyAt gives the list position, which indexes activity.songs directly.
                        int position = listCheckedItemPositions.keyAt(i);

                        if (listCheckedItemPositions.valueAt(i)) {

                            String name = ((String) ((HashMap) activity.songs.get(position)).get("songTitle"));
                            String songPath = ((String) ((HashMap) activity.songs.get(position)).get("songPath"));

                            // Songs missing a title or a path are skipped, keeping the file in
                            // strict title/path pairs.
                            if (name != null && songPath != null){
                                fileBuffer.write(name);
                                fileBuffer.write("\n");
                                fileBuffer.write(songPath);
                                fileBuffer.write("\n");
                            }

                        }

                    }

                    // Closing flushes the buffered text, so the length check below sees what was
                    // actually written.
                    fileBuffer.close();

                    // A length of 0 means no checked song had both a title and a path, and the
                    // file had no earlier content.
                    if (playlistFile != null && playlistFile.exists() && playlistFile.length() == 0) {
                        Toast.makeText(activity.getApplicationContext(), "Playlist is empty!",
                                Toast.LENGTH_SHORT).show();
                        playlistFile.delete();
                    } else {
                        Toast.makeText(activity.getApplicationContext(),
                                "Playlist: \"" + playlistName + "\" created!", Toast.LENGTH_SHORT)
                                .show();
                        activity.finish();
                    }
                } catch (Exception e) {

                    // Any write failure closes and removes the file, including earlier contents
                    // of an appended playlist, and tells the user.
                    try {
                        if (fileBuffer != null) fileBuffer.close();
                    } catch (Exception closeError) {
                    }
                    if (playlistFile != null && playlistFile.exists()) {
                        playlistFile.delete();
                    }
                    Toast.makeText(activity.getApplicationContext(), "Error (can't save playlist)", Toast.LENGTH_SHORT).show();
                }
            }

        }

    }
