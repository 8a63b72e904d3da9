/*
 * Walks the screens reached from the player's playlist button: the options list, creating and
 * deleting playlist files, picking from all songs, from albums and from artists, refreshing the
 * song file, and the about screen's watch switch. Most tests reach the options screen through
 * options(), tap rows with tap, and use opened to get the screen each tap starts. A pick made on
 * an inner screen is passed back one screen at a time with returned until it reaches the player,
 * whose title and song list are then checked. Playlist files live in APP_FOLDER on external
 * storage, with each song written as a title line followed by a path line.
 */
package com.valtazo.musiccallplayer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

public class ScreensTest extends PhoneTest {

    /**
     * The folder the screens check for and write playlists into; tests create it with mkdirs when
     * a screen needs it to exist.
     */
    final File APP_FOLDER = new File(Environment.getExternalStorageDirectory(), "Android/data/com.valtazo.musiccallplayer");

    /**
     * Set by options() and by the about test; backToPlayer passes picks on to it.
     */
    PlayerMainActivity player;

    /**
     * Clicks the player's playlist button and returns the options screen it opens.
     */
    OptionsInPlaylistsActivity options() {
        player = player();
        player.findViewById(R.id.btnPlaylist).performClick();
        return opened(player, OptionsInPlaylistsActivity.class);
    }

    /**
     * Clicks a list row, passing the row as both position and id, then idles the main looper so
     * the screen it starts or the toast it shows is ready.
     */
    static void tap(ListActivity screen, int row) {
        screen.getListView().performItemClick(null, row, row);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Reads one field of a row; each adapter item is cast to a Map and the value to a String.
     */
    static String row(ListActivity screen, int row, String key) {
        return (String) ((java.util.Map) screen.getListAdapter().getItem(row)).get(key);
    }

    /**
     * Reads the whole file as a string in the platform's default charset.
     */
    static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()));
    }

    /** The pick that from finished with, carried back through options to the player. */
    void backToPlayer(ListActivity from, OptionsInPlaylistsActivity options) {
        // Once the pick reaches it, options finishes itself so the result can go on to the player.
        returned(from, options);
        assertTrue(options.isFinishing());
        returned(options, player);
    }

    @Test
    public void eachOptionsRowOpensItsScreenAndTheStorageChecksHold() {
        OptionsInPlaylistsActivity options = options();
        Class[] screens = {PlayListActivity2.class, ListOfPlayListActivity.class, PlayListActivity.class, Albums.class, Artists.class};
        // Row 1, saved playlists, refuses to open while the app folder is missing.
        tap(options, 1);
        assertEquals("First create your playlist", ShadowToast.getTextOfLatestToast());
        APP_FOLDER.mkdirs();
        // Once the folder exists, rows 0 to 4 open the five screens in list order.
        for (int i = 0; i < screens.length; i++) {
            tap(options, i);
            assertEquals(screens[i].getName(), shadowOf(options).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals("Searching...", options.statusText.getText().toString());

        // With storage removed, rows 0 to 3 and row 5 show the toast and start nothing; the toasts
        // are reset each time so an older toast cannot pass the check.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        for (int i : new int[]{0, 1, 2, 3, 5}) {
            ShadowToast.reset();
            tap(options, i);
            assertEquals("External Storage is not available!", ShadowToast.getTextOfLatestToast());
            assertEquals(null, shadowOf(options).getNextStartedActivity());
        }
    }

    @Test
    public void checkedSongsAndANameMakeAPlaylistFile() throws Exception {
        // song() returns the new song's fields; only its path is needed for the expected file.
        String a = song("A", "Amy", "X").get("songPath");
        song("B", "Amy", "X");
        String c = song("C", "Amy", "X").get("songPath");
        OptionsInPlaylistsActivity options = options();
        tap(options, 0);
        PlayListActivity2 create = opened(options, PlayListActivity2.class);
        // Saving checks the name first and then that some songs are ticked, and a failed check
        // writes no file.
        create.findViewById(R.id.saveButton).performClick();
        assertEquals("Write your playlist name", ShadowToast.getTextOfLatestToast());
        create.nameInput.setText("Empty");
        create.findViewById(R.id.saveButton).performClick();
        assertEquals("Playlist is empty!", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(APP_FOLDER, "Empty.txt").exists());

        // Ticks rows 0 and 2, so only A and C are saved, each as "title - artist" followed by its
        // path, in list order.
        tap(create, 0);
        tap(create, 2);
        create.nameInput.setText("Road");
        create.findViewById(R.id.saveButton).performClick();
        assertEquals("A - Amy\n" + a + "\nC - Amy\n" + c + "\n", read(new File(APP_FOLDER, "Road.txt")));
        assertTrue(create.isFinishing());
    }

    @Test
    public void aSavedPlaylistPlaysOnTapAndGoesOnLongPressAndOk() throws Exception {
        String a = song("A", "Amy", "X").get("songPath");
        String b = song("B", "Amy", "X").get("songPath");
        APP_FOLDER.mkdirs();
        File road = new File(APP_FOLDER, "Road.txt");
        // Writes a playlist file by hand in the same two-lines-per-song format.
        try (FileWriter writer = new FileWriter(road)) {
            writer.write("A\n" + a + "\nB\n" + b + "\n");
        }
        OptionsInPlaylistsActivity options = options();
        tap(options, 1);
        ListOfPlayListActivity playlists = opened(options, ListOfPlayListActivity.class);
        // The list shows the file name without its .txt.
        assertEquals("Road", row(playlists, 0, "playlistName"));
        // Tapping the playlist loads both songs into the player and starts with the first.
        tap(playlists, 0);
        backToPlayer(playlists, options);
        assertEquals("A", player.songTitleView.getText().toString());
        assertEquals(2, player.songList.size());

        tap(options, 1);
        playlists = opened(options, ListOfPlayListActivity.class);
        ListView list = playlists.getListView();
        // A long-press followed by OK in the dialog deletes the file and removes its row at once.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(road.exists());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void aTappedSongPlaysTheWholeListFromThere() throws Exception {
        OptionsInPlaylistsActivity options = options();
        // With no songs at all, the songs screen shows a toast and finishes straight away.
        tap(options, 2);
        assertTrue(opened(options, PlayListActivity.class).isFinishing());
        assertEquals("no music found!", ShadowToast.getTextOfLatestToast());

        song("A", "Amy", "X");
        song("B", "Amy", "X");
        song("C", "Amy", "X");
        tap(options, 2);
        PlayListActivity songs = opened(options, PlayListActivity.class);
        // Tapping row 2 plays C, but the player receives the whole list of three.
        tap(songs, 2);
        backToPlayer(songs, options);
        assertEquals("C - Amy", player.songTitleView.getText().toString());
        assertEquals(3, player.songList.size());
    }

    @Test
    public void anAlbumsSongPlaysFromTheAlbumsList() throws Exception {
        song("A", "Amy", "X");
        // The songs span two albums, X and W, so the albums list has two rows with W first.
        song("B", "Zed", "X");
        song("C", "Amy", "W");
        OptionsInPlaylistsActivity options = options();
        tap(options, 3);
        Albums albums = opened(options, Albums.class);
        assertEquals(2, albums.getListAdapter().getCount());
        assertEquals("W", row(albums, 0, "albumTitle"));
        // Row 1 is X, whose screen uses the album as its title and lists its two songs, A and B.
        tap(albums, 1);
        SongsListFromAlbum album = opened(albums, SongsListFromAlbum.class);
        assertEquals("X", album.getTitle().toString());
        assertEquals(2, album.getListAdapter().getCount());
        tap(album, 1);
        // The pick goes back from album to albums, then through options to the player; the title
        // must equal row 1 of the album screen.
        returned(album, albums);
        backToPlayer(albums, options);
        assertEquals(row(album, 1, "songTitle"), player.songTitleView.getText().toString());
    }

    @Test
    public void anArtistsSongsShowInTitleOrderAndPlay() throws Exception {
        // Mixed-case titles: the artist screen orders them a, b, C, which ignores case, because
        // plain String order would put "C" (67) before "a" (97).
        song("b", "Zed", "X");
        song("C", "Zed", "X");
        song("a", "Zed", "X");
        song("D", "Amy", "X");
        OptionsInPlaylistsActivity options = options();
        tap(options, 4);
        Artists artists = opened(options, Artists.class);
        // Artists are listed Amy and then Zed, so row 1 is Zed.
        assertEquals("Amy", row(artists, 0, "artist"));
        tap(artists, 1);
        SongsListFromArtist artist = opened(artists, SongsListFromArtist.class);
        assertEquals("a", row(artist, 0, "songTitle"));
        assertEquals("b", row(artist, 1, "songTitle"));
        assertEquals("C", row(artist, 2, "songTitle"));
        tap(artist, 1);
        returned(artist, artists);
        backToPlayer(artists, options);
        assertEquals("b", player.songTitleView.getText().toString());
    }

    @Test
    public void refreshWritesEverySongToAllSongs() throws Exception {
        String a = song("A", "Amy", "X").get("songPath");
        String b = song("B", "Zed", "X").get("songPath");
        OptionsInPlaylistsActivity options = options();
        // Clicked without idling, so the status is read while refreshing is still under way.
        options.getListView().performItemClick(null, 5, 5);
        assertEquals("Refreshing...", options.statusText.getText().toString());
        // The refresh finishes off the main thread: the loop polls up to 100 times, 20 ms apart
        // (about 2 s), idling the looper so the finishing toast can post.
        for (int i = 0; i < 100 && !"Refreshed!".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals("Refreshed!", ShadowToast.getTextOfLatestToast());
        assertEquals("", options.statusText.getText().toString());
        // AllSongs.txt holds every song, in the same format as a saved playlist.
        assertEquals("A - Amy\n" + a + "\nB - Zed\n" + b + "\n", read(new File(APP_FOLDER, "AllSongs.txt")));
    }

    @Test
    public void theAboutSwitchKeepsTheWatchSettingAndTheIconLinkOpensTheCredits() {
        player = player();
        player.findViewById(R.id.bt_info_main).performClick();
        AboutApplicationActivity about = opened(player, AboutApplicationActivity.class);
        // The switch stores its state at once in the McpWearDataFile preferences.
        about.findViewById(R.id.wearSwitch).performClick();
        assertTrue(about.getSharedPreferences("McpWearDataFile", Context.MODE_PRIVATE).getBoolean("isAndroidWearOn", false));
        // Back on the player, the setting that is now on makes it connect to the watch and find a
        // node.
        returned(about, player);
        assertEquals("Connecting Android Wear...", ShadowToast.getTextOfLatestToast());
        assertTrue(player.googleApiClient.isConnected());
        assertTrue(player.wearableNode != null);

        // A second click stores the setting as off.
        about.findViewById(R.id.wearSwitch).performClick();
        assertFalse(about.getSharedPreferences("McpWearDataFile", Context.MODE_PRIVATE).getBoolean("isAndroidWearOn", true));
        about.findViewById(R.id.iconsLink).performClick();
        opened(about, IconsAuthorsActivity.class);
    }
}
