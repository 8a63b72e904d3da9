/*
 * Finds ".txt" playlist files under the app's external data folder and turns each one into a map
 * holding a display name and a path. findPlaylistFiles walks folders recursively, using
 * fileExtension as its filter, and loadPlaylists wraps what it finds into the maps.
 */
package com.valtazo.musiccallplayer;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

public class PlaylistLoader {

    /**
     * The path is external storage plus Android/data/com.valtazo.musiccallplayer, built when the
     * object is created.
     */
    final String appDataPath = Environment.getExternalStorageDirectory().toString()
            + File.separator + "Android" + File.separator + "data" + File.separator + "com.valtazo.musiccallplayer";

    private ArrayList playlists = new ArrayList();

    /**
     * Returns the text from the last dot onward, dot included: "Road.txt" gives ".txt" and
     * "README" gives "".
     */
    public static String fileExtension(String filePath) {
        int dot = filePath.lastIndexOf(".");
        return (dot == -1) ? "" : filePath.substring(dot);
    }

    public static ArrayList playlistExtensions() {
        ArrayList extensions = new ArrayList();
        extensions.add(".txt");
        return extensions;
    }

    public static LinkedList findPlaylistFiles(final File folder, ArrayList extensions) {
        LinkedList playlistFiles = new LinkedList();
        // listFiles returns null for a folder that is missing or cannot be read, and the method
        // then returns an empty list instead of failing.
        File[] files = folder.listFiles();
        if (files == null) {
            return playlistFiles;
        }
        for (final File playlist : files) {
            if (playlist.isDirectory()) {
                if (playlist.listFiles() != null) {
                    playlistFiles.addAll(findPlaylistFiles(playlist, extensions));
                }
            } else {
                // Extensions match regardless of case, so "Mix.TXT" counts; "AllSongs.txt" is left
                // out only on an exact name match.
                for (String extension : (ArrayList<String>)extensions) {
                    if (extension.equalsIgnoreCase(fileExtension(playlist.getName()))) {
                        if(!playlist.getName().equals("AllSongs.txt")) {
                            playlistFiles.add(playlist);
                        }
                    }
                }
            }
        }
        return playlistFiles;
    }

    public ArrayList loadPlaylists (){
        LinkedList playlistResults = findPlaylistFiles(new File(appDataPath), playlistExtensions());
        // Returns null, not an empty list, when no playlist file is found.
        if(playlistResults.isEmpty()){
            return null;
        } else {
            for (Iterator iterator = playlistResults.iterator(); iterator.hasNext(); ) {
                final File playlist = (File) iterator.next();
                HashMap playlistInfo = new HashMap();
                // Drops the last four characters, which are the extension: "Road.txt" becomes
                // "Road".
                String playlistName = playlist.getName().substring(0, playlist.getName().length() - 4);
                String playlistPath = playlist.getPath();
                playlistInfo.put("playlistName", playlistName);
                playlistInfo.put("playlistPath", playlistPath);
                if(!playlistInfo.isEmpty()){
                    playlists.add(playlistInfo);
                }
            }
            return playlists;
        }
    }

}
