/*
 * Filters a list of song maps by album id or artist id and returns the matching maps.
 */
package com.valtazo.musiccallplayer;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

public class MediaFilter {

    /**
     * Each element is cast to a HashMap and read through String entries "albumID" and "artistID".
     */
    private ArrayList items;
    private ArrayList albumResults;
    private ArrayList artistResults;

    public MediaFilter(ArrayList list) {
        items = list;
        albumResults = new ArrayList();
        artistResults = new ArrayList();
    }

    /**
     * Key 1 compares albumID and key 2 compares artistID with the constraint using equals. Any
     * other key, a null or empty items list, or no match returns null. The returned list is this
     * object's own result list, so the next call with the same key clears and refills it.
     */
    public ArrayList getSongs(int key, final String constraint, Context context) {
        if (items != null && !items.isEmpty()) {
            HashMap currentMap = new HashMap();
            if (key == 1) {
                albumResults.clear();
                for (int i = 0; i < items.size(); i++) {
                    currentMap = ((HashMap) items.get(i));
                    if (((String) currentMap.get("albumID")).equals(constraint)) {
                        albumResults.add(currentMap);
                    }
                }
                if(!albumResults.isEmpty()){
                    return albumResults;
                } else {
                    return null;
                }
            } else if (key == 2) {
                artistResults.clear();
                for (int i = 0; i < items.size(); i++) {
                    currentMap = ((HashMap) items.get(i));
                    if (((String) currentMap.get("artistID")).equals(constraint)) {
                        artistResults.add(currentMap);
                    }
                }
                if(!artistResults.isEmpty()){
                    return artistResults;
                } else {
                    return null;
                }
            }
        }

        return null;
    }
}
