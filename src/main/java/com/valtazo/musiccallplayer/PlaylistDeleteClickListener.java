/*
 * Positive-button handler of the delete dialog built by PlaylistLongClickListener. It deletes the
 * playlist file and, only if that succeeds, removes the row captured when the dialog opened from
 * the shared playlists list and refreshes the adapter.
 */
package com.valtazo.musiccallplayer;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

class PlaylistDeleteClickListener implements DialogInterface.OnClickListener {

        final PlaylistLongClickListener listener;
        final File file;
        final int position;


    PlaylistDeleteClickListener(PlaylistLongClickListener listener,
                                File file, int position) {
        this.listener = listener;
        this.file = file;
        this.position = position;
    }


        public void onClick(DialogInterface dialog, int which) {

            if (!file.delete()) {

                // On failure the list is left unchanged, so it still matches the files on disk.
                Toast.makeText(listener.activity.getApplicationContext(), "Error (can't remove playlist)", Toast.LENGTH_SHORT).show();
                return;
            }

            // The row is removed only once the file is gone.
            listener.playlists.remove(position);
            listener.adapter.notifyDataSetChanged();
        }
    }
