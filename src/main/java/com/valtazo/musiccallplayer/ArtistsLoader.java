/*
 * Queries the MediaStore audio table for music rows ordered by artist and maps each row to artist
 * name, artist id, song title and path. The returned list has two elements: index 0 holds the
 * first song seen for each distinct artist id, and index 1 holds all songs. When nothing is found,
 * null is returned instead.
 */
package com.valtazo.musiccallplayer;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;

public class ArtistsLoader {

    /**
     * All song maps in cursor order; it becomes element 1 of the result.
     */
    private  ArrayList entries = new ArrayList(); // Songs
    private ArrayList artistGroups = new ArrayList(2);

    public ArrayList loadArtists(Context context) {


        // "*" requests every column, so the TITLE, ARTIST, ARTIST_ID and data lookups below all
        // resolve.
        String[] projection = { "*" };

        Uri uri = android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

        Cursor cursor = context.getContentResolver().query(uri, projection, MediaStore.Audio.Media.IS_MUSIC + " != 0", null,
                MediaStore.Audio.Media.ARTIST + " COLLATE LOCALIZED ASC");


        if(cursor != null) {
            if(cursor.moveToFirst()) {
                do {
                    String songTitle = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                    String songArtist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                    // MediaStore's "<unknown>" artist placeholder is replaced with readable text.
                    if (songArtist.equals("<unknown>")) {songArtist = "Unknown artist";}
                    String artistID = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID));
                    // "_data" is the column name behind MediaStore.Audio.Media.DATA, which holds
                    // the file path.
                    String songPath = cursor.getString(cursor.getColumnIndex("_data"));

                    HashMap artist = new HashMap();
                    artist.put("artist", songArtist);
                    artist.put("artistID", artistID);
                    artist.put("songTitle", songTitle);
                    artist.put("songPath", songPath);

                    entries.add(artist);

                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        if (!entries.isEmpty()) {

            ArrayList artists = new ArrayList();
            ArrayList<String> ids = new ArrayList<String>();

            HashMap<String, String> song;
            String id;

            // Keeps one representative per artist id, the first row in artist order. Example:
            // artist ids 7, 7, 9 yield two entries.
            for (int i = 0; i < entries.size(); i++) {
                song = (HashMap<String, String>) entries.get(i);
                id = song.get("artistID");
                if(!ids.contains(id)) {
                    artists.add(song);
                    ids.add(id);
                }
            }

            // Representatives go at index 0 and the full song list at index 1.
            artistGroups.add(artists);
            artistGroups.add(entries);
            return artistGroups;
        } else {
            return null;
        }
    }
}
