/*
 * Queries the MediaStore audio table for music rows ordered by album and turns each row into a map
 * of album id, album title, artist, song title and path. It then groups the rows. The returned
 * list has two elements: index 0 holds one representative song map per distinct album id, and
 * index 1 holds every song map. When the query yields no rows, null is returned instead.
 */
package com.valtazo.musiccallplayer;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;

public class AlbumsLoader {

    /**
     * Every song row read by loadAlbums, in cursor order; it becomes element 1 of the result.
     */
    private  ArrayList entries = new ArrayList(); // Songs
    private ArrayList albumGroups = new ArrayList(2);

    // song list:
    public ArrayList loadAlbums(Context context) {


        // A projection of "*" requests all columns, so the TITLE, ARTIST, ALBUM, ALBUM_ID and DATA
        // lookups below all resolve.
        String[] projection = { "*" };

        Uri uri = android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

        Cursor cursor = context.getContentResolver().query(uri, projection, MediaStore.Audio.Media.IS_MUSIC + " != 0", null,
                MediaStore.Audio.Media.ALBUM + " COLLATE LOCALIZED ASC");


        if(cursor != null) {
            if(cursor.moveToFirst()) {
                do {
                    String songTitle = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                    String songArtist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                    // MediaStore reports a missing artist as "<unknown>"; this replaces it with
                    // readable text.
                    if (songArtist.equals("<unknown>")) {songArtist = "Unknown artist";}
                    String albumTitle = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
                    String albumID = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                    String songPath = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));

                    HashMap album = new HashMap();
                    album.put("albumID", albumID);
                    album.put("albumTitle", albumTitle);
                    album.put("artist", songArtist);
                    album.put("songTitle", songTitle);
                    album.put("songPath", songPath);

                    entries.add(album);

                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        if (!entries.isEmpty()) {

            ArrayList albums = new ArrayList();
            ArrayList<String> ids = new ArrayList<String>();

            HashMap<String, String> song;
            String id;

            // Keeps the first row seen for each album id. ids.contains is a linear scan, so this
            // pass is quadratic in the number of songs. Example: album ids A, A, B give two
            // representatives, the first A row and the B row.
            for (int i = 0; i < entries.size(); i++) {
                song = (HashMap<String, String>) entries.get(i);
                id = song.get("albumID");
                if(!ids.contains(id)) {
                    albums.add(song);
                    ids.add(id);
                }
            }

            // The order is fixed: album representatives go at index 0 and all songs at index 1.
            albumGroups.add(albums);
            albumGroups.add(entries);
            return albumGroups;
          } else {
            return null;
        }
    }
}
