/*
 * Backs both test authorities with an in-memory SQLite database: media queries read the audio
 * table, and every other query reads contacts. Rows go in through insert, with the table chosen by
 * authority; delete and update change nothing and report zero rows.
 */
package com.valtazo.musiccallplayer;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.List;

/**
 * The host's media store ("media") and contacts ("com.android.contacts") for the tests: a SQLite
 * table each, filled by the test, queried as the app queries the real providers.
 */
public class HostProvider extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database, so each provider instance starts empty and its
        // rows vanish with it.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE audio (title TEXT, artist TEXT, album TEXT, album_id TEXT, artist_id TEXT,"
                + " _data TEXT, _display_name TEXT, is_music INTEGER)");
        db.execSQL("CREATE TABLE contacts (_id TEXT, contact_id TEXT, display_name TEXT, has_phone_number TEXT,"
                + " data1 TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        List<String> path = uri.getPathSegments();
        if (uri.getAuthority().equals("media")) {
            return db.query("audio", projection, selection, args, null, null, sort);
        } else if (path.get(0).equals("phone_lookup")) {
            return db.query("contacts", projection, "data1 = ?", new String[]{path.get(1)}, null, null, null);
        } else if (path.get(0).equals("contacts")) {
            return db.query("contacts", projection, "_id = ?", new String[]{path.get(1)}, null, null, null);
        }
        return db.query("contacts", projection, selection, args, null, null, sort);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        db.insert(uri.getAuthority().equals("media") ? "audio" : "contacts", null, values);
        return uri;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
