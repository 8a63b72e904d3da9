package com.valtazo.musiccallplayer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Environment;
import android.provider.MediaStore;

import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * What the phone's tests share: the host's storage, media store and contacts, songs on disk that
 * the host's player knows, and the way results travel back through the screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PhoneTest {

    /**
     * Every test song lasts three minutes for the shadow player, which is why the total label
     * reads 3:00.
     */
    static final int DURATION = 180000;
    /**
     * Read once at class load, so setUpHost can put back the paired node that a test may replace.
     */
    static final Node PAIRED = Wearable.pairedNode;

    @Before
    public void setUpHost() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Both authorities are served by HostProvider, so rows inserted by song and contact are
        // what the app's queries return.
        Robolectric.setupContentProvider(HostProvider.class, "media");
        Robolectric.setupContentProvider(HostProvider.class, "com.android.contacts");
        // Messages left over from an earlier test would shift the indexes that the watch test
        // checks.
        Wearable.sent.clear();
        Wearable.pairedNode = PAIRED;
    }

    /** A music file in the media store; its row and its map as the loaders make it. */
    static HashMap<String, String> song(String title, String artist, String album) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "Music/" + title + ".mp3");
        file.getParentFile().mkdirs();
        file.createNewFile();
        // The shadow player can only prepare paths that have registered media info; the 0 is the
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        ContentValues row = new ContentValues();
        row.put("title", title);
        row.put("artist", artist);
        row.put("album", album);
        // The ids come from the names' hash codes, so songs sharing an album or artist name also
        // share its id.
        row.put("album_id", "" + album.hashCode());
        row.put("artist_id", "" + artist.hashCode());
        row.put("_data", file.getPath());
        row.put("_display_name", file.getName());
        row.put("is_music", 1);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("songTitle", title);
        map.put("songPath", file.getPath());
        return map;
    }

    /**
     * Moves the looper clock forward by ms and runs every task that falls due, delayed posts
     * included.
     */
    static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static ArrayList songs(String... titles) throws Exception {
        ArrayList songs = new ArrayList();
        for (String title : titles) {
            songs.add(song(title, "Artist " + title, "Album " + title));
        }
        return songs;
    }

    static AudioManager audio() {
        return (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
    }

    static PlayerMainActivity player() {
        return Robolectric.buildActivity(PlayerMainActivity.class).setup().get();
    }

    /** The screen that from started last, started as the system would. */
    static <T extends Activity> T opened(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Hands the result that from finished with back to the screen that started it. */
    static void returned(Activity from, Activity to) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** The player playing songs from index, handed back by the options screen as result 4. */
    static void play(PlayerMainActivity player, ArrayList songs, int index) {
        player.findViewById(R.id.btnPlaylist).performClick();
        // The started intent is handed back unopened, so the result matches the request the player
        // made.
        Intent options = shadowOf(player).getNextStartedActivity();
        shadowOf(player).receiveResult(options, 4, new Intent().putExtra("songsList", songs).putExtra("songIndex", index));
    }
}
