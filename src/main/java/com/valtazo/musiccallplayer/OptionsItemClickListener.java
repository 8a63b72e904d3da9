/*
 * Dispatches taps on the options list by row position. Rows 0 to 4 set a "Searching..." status and
 * start a child activity for result, and row 5 runs AllSongsExportTask. Request codes 2 to 6
 * identify the reply from PlayListActivity2, ListOfPlayListActivity, PlayListActivity, Albums and
 * Artists. Every row except 4 first checks activity.isStorageMounted and shows a toast instead
 * when storage is unavailable.
 */
package com.valtazo.musiccallplayer;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.io.File;

class OptionsItemClickListener implements AdapterView.OnItemClickListener {

    final OptionsInPlaylistsActivity activity;


    OptionsItemClickListener(OptionsInPlaylistsActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Positions outside 0 to 5 match no case and do nothing.
        switch (position) {

            case 0:
                if (activity.isStorageMounted()) {
                activity.statusText.setText("Searching...");
                Intent playlistCreateIntent = new Intent(activity.getApplicationContext(), PlayListActivity2.class);
                activity.startActivityForResult(playlistCreateIntent, 2);

              } else {

                Toast.makeText(activity.getApplicationContext(), "External Storage is not available!", Toast.LENGTH_SHORT).show();
               }
                break;
            case 1:
                if (activity.isStorageMounted()) {

                    // This is the same folder the playlist saver and the export task write into.
                    // If it does not exist, no playlist has ever been saved.
                    String path = Environment.getExternalStorageDirectory().toString() + File.separator + "Android" + File.separator + "data"
                            + File.separator + "com.valtazo.musiccallplayer";
                    File dir = new File(path);

                    // The break leaves the switch early, so the playlist list screen is not
                    // opened.
                    if (!dir.exists()) { Toast.makeText(activity.getApplicationContext(), "First create your playlist",
                    Toast.LENGTH_LONG).show(); break;}


                // Request code 3 is matched by PlaylistItemClickListener's setResult(3, ...).
                activity.statusText.setText("Searching...");
                Intent playlistsIntent = new Intent(activity.getApplicationContext(), ListOfPlayListActivity.class);
                activity.startActivityForResult(playlistsIntent, 3);

                } else {

                    Toast.makeText(activity.getApplicationContext(), "External Storage is not available!", Toast.LENGTH_SHORT).show();
                }
                break;

                case 2:
                if (activity.isStorageMounted()) {

             activity.statusText.setText("Searching...");
             Intent allSongsIntent = new Intent(activity.getApplicationContext(), PlayListActivity.class);
             // Request code 4 is matched by PlaylistSongsItemClickListener's setResult(4, ...).
             activity.startActivityForResult(allSongsIntent, 4);

                 } else {

               Toast.makeText(activity.getApplicationContext(), "External Storage is not available!", Toast.LENGTH_SHORT).show();
                    }
                break;
                case 3:
            if (activity.isStorageMounted()) {

                activity.statusText.setText("Searching...");
                Intent albumsIntent = new Intent(activity.getApplicationContext(), Albums.class);
                activity.startActivityForResult(albumsIntent, 5);

            } else {

                Toast.makeText(activity.getApplicationContext(), "External Storage is not available!", Toast.LENGTH_SHORT).show();

                    }
                break;

                // Unlike the other rows, this row opens Artists without checking whether storage
                // is mounted.
                case 4:

                activity.statusText.setText("Searching...");
                Intent artistsIntent = new Intent(activity.getApplicationContext(), Artists.class);
                activity.startActivityForResult(artistsIntent, 6);

                break;

                case 5:
                    if (activity.isStorageMounted()) {

                        // A new task is created on each tap because an AsyncTask instance can be
                        // executed only once.
                        AllSongsExportTask allSongsExportTask = new AllSongsExportTask(activity);
                        allSongsExportTask.execute();

                    } else {

                        Toast.makeText(activity.getApplicationContext(), "External Storage is not available!", Toast.LENGTH_SHORT).show();

                    }
                break;
            }
        }
    }
