/*
 * Long-press handler for the saved-playlists list. It looks up the pressed row's name and file
 * path and shows a confirmation dialog. The dialog's Ok button hands the file and row position to
 * PlaylistDeleteClickListener, which uses the playlists list and adapter held here.
 */
package com.valtazo.musiccallplayer;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

class PlaylistLongClickListener implements AdapterView.OnItemLongClickListener {

    final ListOfPlayListActivity activity;
    /**
     * Shared with PlaylistDeleteClickListener, which removes the deleted row from this list.
     */
    final ArrayList playlists;
    /**
     * Refreshed by PlaylistDeleteClickListener after a successful delete.
     */
    final SimpleAdapter adapter;


    PlaylistLongClickListener(ListOfPlayListActivity activity, ArrayList playlists, SimpleAdapter adapter) {
        this.activity = activity;
        this.playlists = playlists;
        this.adapter = adapter;
    }

    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        String playlistName = ((HashMap<String, String>) playlists.get(position)).get("playlistName");
        String playlistPath = ((HashMap<String, String>) playlists.get(position)).get("playlistPath");
        File fileToDelete = new File(playlistPath);


        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle("Delete?");
        dialog.setMessage("Do you want to delete: "+playlistName+"?");
        // A null listener makes Cancel simply dismiss the dialog.
        dialog.setNegativeButton("Cancel", null);
        dialog.setPositiveButton("Ok", new PlaylistDeleteClickListener(this, fileToDelete,
                position));

        dialog.show();


        // Returning true consumes the long press, so no normal item click follows it.
        return true;

    }

}
