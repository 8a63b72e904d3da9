/*
 * Drives PlayerMainActivity under Robolectric and checks playback, seeking, shuffle and repeat,
 * volume, contact picking, calls with the in-call popup, watch messages and broadcast commands.
 * Most tests load a song list and then act by clicking views, feeding listeners directly or
 * changing the shadowed telephony and audio state. They assert on the activity's fields and on the
 * system services. The static helpers idle the main looper after each action, so work the activity
 * posted has run before the next assertion. Tests that need the lifecycle, such as destroy, build
 * the activity with an ActivityController.
 */
package com.valtazo.musiccallplayer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import com.google.android.gms.wearable.Wearable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class PlayerMainActivityTest extends PhoneTest {

    /**
     * Reads the main screen's song title, which the tests use to tell which song is current.
     */
    static String title(PlayerMainActivity player) {
        return player.songTitleView.getText().toString();
    }

    /**
     * Clicks the view with this id inside screen, which may be the activity's decor or the popup,
     * then idles the main looper so whatever the click posted has run before the caller asserts.
     */
    static void click(View screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Calls the bar's registered listener directly with fromUser true, as a user drag would; this
     * helper neither sets the bar's progress itself nor idles the looper, so only what the
     * listener does at once is visible.
     */
    static void drag(SeekBar bar, int progress) {
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
    }

    /**
     * Sets the shadowed call state and number, which the activity's call listener receives, then
     * idles so its handling has run.
     */
    static void callState(int state, String number) {
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setCallState(state, number);
        idle(10);
    }

    static boolean popupShown(PlayerMainActivity player) {
        // A popup that was never created counts as not shown, and one that exists counts only
        // while it is attached to a parent.
        return player.popupView != null && player.popupView.getParent() != null;
    }

    /**
     * Inserts one contact row into the contacts provider under raw column names; a null number
     * stores has_phone_number as "0", which the pick test uses for the no-number case.
     */
    static void contact(String id, String name, String number) {
        ContentValues row = new ContentValues();
        row.put("_id", id);
        row.put("contact_id", id);
        row.put("display_name", name);
        row.put("has_phone_number", number == null ? "0" : "1");
        row.put("data1", number);
        RuntimeEnvironment.getApplication().getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, row);
    }

    @Test
    public void startsOnTheMainScreenAndAsksForAPlaylist() {
        PlayerMainActivity player = player();
        // Play with no list loaded must not start the player and instead prompts for a playlist.
        click(player.getWindow().getDecorView(), R.id.btnPlay);
        assertEquals("Select your playlist --->", title(player));
        assertFalse(player.mediaPlayer.isPlaying());
    }

    @Test
    public void aListHandedBackPlaysAndTheControlsActOnThePlayer() throws Exception {
        PlayerMainActivity player = player();
        View screen = player.getWindow().getDecorView();
        // Plays a three-song list from index 1, so B is current.
        play(player, songs("A", "B", "C"), 1);
        assertEquals("B", title(player));
        assertTrue(player.mediaPlayer.isPlaying());

        // At 65050 ms the labels read 1:05 of 3:00, and the bar reads 36, since 65050 / 180000 ×
        // 100 ≈ 36.1.
        idle(65050);
        assertEquals("1:05", player.currentDurationLabel.getText().toString());
        assertEquals("3:00", player.totalDurationLabel.getText().toString());
        assertEquals(36, player.progressBar.getProgress());
        int position = player.mediaPlayer.getCurrentPosition();
        // Forward and backward each move the position by 10000 ms, so the pair returns to where it
        // started.
        click(screen, R.id.btnForward);
        assertEquals(position + 10000, player.mediaPlayer.getCurrentPosition());
        click(screen, R.id.btnBackward);
        assertEquals(position, player.mediaPlayer.getCurrentPosition());
        // The seek takes effect when the touch ends: 50 on the bar moves to half of the 180000 ms
        // song, 90000.
        player.progressBar.setProgress(50);
        player.onStopTrackingTouch(player.progressBar);
        shadowOf(getMainLooper()).idle();
        assertEquals(90000, player.mediaPlayer.getCurrentPosition());

        // Play toggles: the first click pauses and the second resumes.
        click(screen, R.id.btnPlay);
        assertFalse(player.mediaPlayer.isPlaying());
        click(screen, R.id.btnPlay);
        assertTrue(player.mediaPlayer.isPlaying());
        // Next and previous wrap at the ends of the list: from B, next gives C and then A, and
        // previous from A goes back to C.
        click(screen, R.id.btnNext);
        assertEquals("C", title(player));
        click(screen, R.id.btnNext);
        assertEquals("A", title(player));
        click(screen, R.id.btnPrevious);
        assertEquals("C", title(player));
        // When C plays to its end, playback moves on by itself and wraps to A.
        idle(DURATION + 100);
        assertEquals("A", title(player));

        // a list whose files are all gone is skipped through once, not forever
        ArrayList gone = songs("X", "Y");
        // Deletes the file behind each song, so no song in the new list can be played.
        for (Object song : gone) new File((String) ((HashMap) song).get("songPath")).delete();
        play(player, gone, 0);
        // The title still shows A after the unplayable list is handed over.
        assertEquals("A", title(player));
    }

    @Test
    public void shuffleVisitsEachOtherSongOnceAndRepeatReplaysOnCompletion() throws Exception {
        PlayerMainActivity player = player();
        View screen = player.getWindow().getDecorView();
        // Starts a four-song list at A, then turns shuffle on.
        play(player, songs("A", "B", "C", "D"), 0);
        click(screen, R.id.btnShuffle);
        ArrayList<String> seen = new ArrayList<String>();
        // Three shuffled nexts from A must land on B, C and D in some order, each once, so the
        // check compares sets rather than order.
        for (int i = 0; i < 3; i++) {
            click(screen, R.id.btnNext);
            seen.add(title(player));
        }
        assertEquals(new HashSet<String>(Arrays.asList("B", "C", "D")), new HashSet<String>(seen));
        // Previous under shuffle goes back to the song visited before, the second entry of seen.
        click(screen, R.id.btnPrevious);
        assertEquals(seen.get(1), title(player));

        // Turning repeat on switches shuffle off, and at the song's end the same song starts again
        // instead of the player moving on.
        click(screen, R.id.btnRepeat);
        assertFalse(player.shuffleEnabled);
        idle(DURATION + 100);
        assertEquals(seen.get(1), title(player));
    }

    @Test
    public void theVolumeBarAndKeysSetTheMusicVolume() throws Exception {
        // The stream is set before the activity starts, so the bar reading 5 shows it takes its
        // starting value from the music stream.
        audio().setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        PlayerMainActivity player = player();
        assertEquals(5, player.volumeBar.getProgress());
        play(player, songs("A"), 0);
        // Dragging the volume bar to 9 sets the music stream to 9.
        drag(player.volumeBar, 9);
        assertEquals(9, audio().getStreamVolume(AudioManager.STREAM_MUSIC));
        // The activity also handles a volume-up key: the bar and musicVolume both step from 9 to
        // 10.
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(10, player.volumeBar.getProgress());
        assertEquals(10, player.musicVolume);
        // the key goes on to the system, which keeps the stream at 9 here
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        // Expects 8: one step below the stream's 9, not one below the bar's 10.
        assertEquals(8, player.volumeBar.getProgress());
    }

    @Test
    public void aPickedContactFillsTheNumberAndKeepsTheName() {
        // Anna has a number; Bob's row is stored with none.
        contact("1", "Anna", "555123");
        contact("2", "Bob", null);
        PlayerMainActivity player = player();
        click(player.getWindow().getDecorView(), R.id.contacts_button);
        // The contacts button starts a pick activity, whose result is then fed back below as if a
        // contact had been chosen.
        Intent pick = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri anna = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "1");
        // A picked contact with a number fills the number field and keeps the display name in
        // callerName.
        shadowOf(player).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(anna));
        assertEquals("555123", player.getPhoneNumberText());
        assertEquals("Anna", player.callerName);

        Uri bob = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "2");
        // A contact without a number puts placeholder text in the field instead.
        shadowOf(player).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(bob));
        assertEquals("NO Phone Number", player.getPhoneNumberText());
    }

    @Test
    public void theCallButtonCallsAndPutsThePopupOverTheCallUntilItsEndButton() throws Exception {
        PlayerMainActivity player = player();
        View screen = player.getWindow().getDecorView();
        // With no list loaded, the call button only prompts for a playlist, as play does.
        click(screen, R.id.call_button);
        assertEquals("Select your playlist --->", title(player));
        play(player, songs("A", "B"), 0);
        // With songs loaded but an empty number field, the call button shows a toast.
        click(screen, R.id.call_button);
        assertEquals("Pick contact/write number", ShadowToast.getTextOfLatestToast());

        ((EditText) player.findViewById(R.id.fild_phone_nr)).setText("555123");
        // With a number in the field, the button starts ACTION_CALL with "tel:" followed by that
        // number.
        click(screen, R.id.call_button);
        Intent call = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:555123", call.getDataString());
        // Going off-hook puts the popup on screen, showing the typed number because no contact was
        // picked.
        callState(TelephonyManager.CALL_STATE_OFFHOOK, null);
        assertTrue(popupShown(player));
        assertEquals("555123", player.popupTalkerText.getText().toString());

        // The popup buttons act on the same player as the main screen: play toggles, next and
        // previous move between A and B, and forward moves from the start to 10000 ms.
        click(player.popupView, R.id.btnPlay_popup);
        assertFalse(player.mediaPlayer.isPlaying());
        click(player.popupView, R.id.btnPlay_popup);
        click(player.popupView, R.id.btnNext_popup);
        assertEquals("B", player.popupSongTitle.getText().toString());
        click(player.popupView, R.id.btnPrevious_popup);
        assertEquals("A", player.popupSongTitle.getText().toString());
        click(player.popupView, R.id.btnForward_popup);
        assertEquals(10000, player.mediaPlayer.getCurrentPosition());
        // Repeat and shuffle exclude each other: turning shuffle on clears repeat.
        click(player.popupView, R.id.btnRepeat_popup);
        assertTrue(player.repeatEnabled);
        click(player.popupView, R.id.btnShuffle_popup);
        assertTrue(player.shuffleEnabled);
        assertFalse(player.repeatEnabled);
        // The popup's two bars set the music stream and the voice-call stream separately.
        drag(player.popupMusicVolumeBar, 4);
        assertEquals(4, audio().getStreamVolume(AudioManager.STREAM_MUSIC));
        drag(player.popupVoiceVolumeBar, 3);
        assertEquals(3, audio().getStreamVolume(AudioManager.STREAM_VOICE_CALL));
        // With the popup focused, a volume-up key raises the music stream from 4 to 5.
        player.popupView.requestFocus();
        player.popupView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(5, audio().getStreamVolume(AudioManager.STREAM_MUSIC));

        // The end button closes the popup and stops playback, and the main volume bar then shows
        // the stream's 5.
        click(player.popupView, R.id.bZakoncz);
        assertFalse(popupShown(player));
        assertFalse(player.mediaPlayer.isPlaying());
        assertEquals(5, player.volumeBar.getProgress());
    }

    @Test
    public void anIncomingCallShowsTheCallerOverTheCallAndLowersTheMusicUntilHangUp() throws Exception {
        // Anna's number is the one that rings below, so the popup can show her name.
        contact("1", "Anna", "555123");
        audio().setStreamVolume(AudioManager.STREAM_MUSIC, 12, 0);
        // Built with a controller so the test can destroy the activity later.
        ActivityController<PlayerMainActivity> controller = Robolectric.buildActivity(PlayerMainActivity.class).setup();
        PlayerMainActivity player = controller.get();
        play(player, songs("A"), 0);
        // Ringing and then off-hook for a known number: the popup names the caller, and the music
        // stream drops from 12 to 8.
        callState(TelephonyManager.CALL_STATE_RINGING, "555123");
        callState(TelephonyManager.CALL_STATE_OFFHOOK, null);
        assertTrue(popupShown(player));
        assertEquals("Anna", player.popupTalkerText.getText().toString());
        assertEquals(8, audio().getStreamVolume(AudioManager.STREAM_MUSIC));
        // Hang-up removes the popup and sets the music stream to 10, not back to 12.
        callState(TelephonyManager.CALL_STATE_IDLE, null);
        assertFalse(popupShown(player));
        assertEquals(10, audio().getStreamVolume(AudioManager.STREAM_MUSIC));

        // After togglePlayback, a call from a number with no contact shows the raw number.
        player.togglePlayback();
        callState(TelephonyManager.CALL_STATE_RINGING, "777");
        callState(TelephonyManager.CALL_STATE_OFFHOOK, null);
        assertEquals("777", player.popupTalkerText.getText().toString());

        callState(TelephonyManager.CALL_STATE_IDLE, null);
        // After destroy, a new ringing call from 888 leaves pendingText at the earlier 777.
        controller.destroy();
        callState(TelephonyManager.CALL_STATE_RINGING, "888");
        assertEquals("777", player.pendingText);
    }

    @Test
    public void withTheWatchOnThePlayerTellsTheWatchItsState() throws Exception {
        // With this flag set before the activity starts, the activity sends its state to the
        // watch.
        RuntimeEnvironment.getApplication().getSharedPreferences("McpWearDataFile", Context.MODE_PRIVATE).edit()
                .putBoolean("isAndroidWearOn", true).commit();
        audio().setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        ActivityController<PlayerMainActivity> controller = Robolectric.buildActivity(PlayerMainActivity.class).setup();
        PlayerMainActivity player = controller.get();
        play(player, songs("A"), 0);
        click(player.getWindow().getDecorView(), R.id.btnPlay);
        ((EditText) player.findViewById(R.id.fild_phone_nr)).setText("555123");
        click(player.getWindow().getDecorView(), R.id.call_button);
        callState(TelephonyManager.CALL_STATE_OFFHOOK, null);
        click(player.popupView, R.id.bZakoncz);
        controller.destroy();

        // The full sequence of messages in exact order; the count is checked first, so an extra or
        // missing message fails the test.
        String[] paths = {"/open-basic-palyer-on-wear", "/textview-songtitle-chnaged", "/button-play-pressed",
                "/max-music-volume-progress-path", "/music-volume-progress-path", "/max-voice-volume-progress-path",
                "/voice-volume-progress-path", "/button-play-pressed", "/notice-is-calling-path",
                "/notice-end-calling-path", "/notice-phone-working-path"};
        assertEquals(paths.length, Wearable.sent.size());
        for (int i = 0; i < paths.length; i++) {
            assertEquals(paths[i], Wearable.sent.get(i).getPath());
            // Every message must carry "paired-device" as its node id.
            assertEquals("paired-device", Wearable.sent.get(i).getSourceNodeId());
        }
        // Payloads: the title as bytes; 1 in the first play message and 0 in the second, after the
        // pause click; then the music maximum 15 and the current volume 7 as big-endian ints,
        // which is ByteBuffer's default.
        assertEquals("A", new String(Wearable.sent.get(1).getData()));
        assertEquals(1, Wearable.sent.get(2).getData()[0]);
        assertEquals(15, ByteBuffer.wrap(Wearable.sent.get(3).getData()).getInt());
        assertEquals(7, ByteBuffer.wrap(Wearable.sent.get(4).getData()).getInt());
        assertEquals(0, Wearable.sent.get(7).getData()[0]);
    }

    @Test
    public void broadcastCommandsActOnThePlayer() throws Exception {
        PlayerMainActivity player = player();
        play(player, songs("A", "B"), 0);
        // The ID extra picks the action: 1 toggles play, 2 is next, 3 is previous, 8 sets the
        // music volume and 9 the voice volume, each taking its value from an extra.
        command(player, new Intent().putExtra("ID", 1));
        assertFalse(player.mediaPlayer.isPlaying());
        command(player, new Intent().putExtra("ID", 1));
        command(player, new Intent().putExtra("ID", 2));
        assertEquals("B", title(player));
        command(player, new Intent().putExtra("ID", 3));
        assertEquals("A", title(player));
        command(player, new Intent().putExtra("ID", 8).putExtra("musicVolumeProgress", 6));
        assertEquals(6, audio().getStreamVolume(AudioManager.STREAM_MUSIC));
        // A volume change made by a command also moves the main screen's bar.
        assertEquals(6, player.volumeBar.getProgress());
        command(player, new Intent().putExtra("ID", 9).putExtra("voiceVolumeProgress", 3));
        assertEquals(3, audio().getStreamVolume(AudioManager.STREAM_VOICE_CALL));
    }

    /**
     * Sends the intent with the activity's class name as its action, which the activity's receiver
     * picks up, then idles so the receiver has run.
     */
    static void command(PlayerMainActivity player, Intent intent) {
        player.sendBroadcast(intent.setAction(PlayerMainActivity.class.getName()));
        idle(10);
    }
}
