/*
 * Loads every music row from MediaStore, sorted by title, into maps of display title and file
 * path. It returns null when nothing is found.
 */
package com.valtazo.musiccallplayer;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;

public class SongsLoader {

    /**
     * Accumulates rows across calls on the same instance; each call appends to it.
     */
    private ArrayList songs = new ArrayList(); // Songs

    // song list:
    public ArrayList loadSongs(Context context) {

        String[] projection = { "*" };

        Uri uri = android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

        Cursor cursor = context.getContentResolver().query(uri, projection, MediaStore.Audio.Media.IS_MUSIC + " != 0", null,
                MediaStore.Audio.Media.TITLE + " COLLATE LOCALIZED ASC");


        if(cursor != null) {
            if(cursor.moveToFirst()) {
                do {
                    String songTitle = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                    // The artist is added as a suffix: title "Intro" by "Band" becomes "Intro -
                    // Band". The "<unknown>" placeholder produces no suffix.
                    String songArtist = " - " + cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                    if (songArtist.equals(" - <unknown>")) {songArtist = "";}
                    String songPath = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                    // An empty title falls back to the file's display name, and the artist suffix
                    // is then added when the map is built.
                    if (songTitle.equals("")) { songTitle = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));}

                    HashMap song = new HashMap();
                    song.put("songTitle", songTitle + songArtist);
                    song.put("songPath", songPath);

                    songs.add(song);

                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        if (!songs.isEmpty()) {return songs;} else {return null;}
    }
}
