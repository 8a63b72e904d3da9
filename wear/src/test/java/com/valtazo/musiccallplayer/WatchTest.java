/*
 * Robolectric tests of the watch app against the Play services stubs. They cover the launcher's
 * launch request, the phone's messages reaching the player's views through
 * ListenerServiceFromPhone, and the player's controls sending commands. Each test reads
 * Wearable.sent to see what went to the phone, and sets pairedNode to null to check the failure
 * toasts. Both of these are static and outlive a test, so setUpPairedPhone resets them before each
 * one.
 */
package com.valtazo.musiccallplayer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.SeekBar;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.ByteBuffer;

@RunWith(RobolectricTestRunner.class)
public class WatchTest {

    /**
     * This is read once, when the class loads, before any test sets pairedNode to null, so it can
     * always be put back.
     */
    static final Node PAIRED = Wearable.pairedNode;

    @Before
    public void setUpPairedPhone() {
        // Without this clear, one test's messages would remain in the list, and the indexes that
        // assertSent uses count from here.
        Wearable.sent.clear();
        Wearable.pairedNode = PAIRED;
    }

    static byte[] bytes(int value) {
        // ByteBuffer is big-endian by default, so bytes(15) is 0, 0, 0, 15.
        return ByteBuffer.allocate(4).putInt(value).array();
    }

    static BasicPlayerActivity player() {
        return Robolectric.buildActivity(BasicPlayerActivity.class).setup().get();
    }

    /**
     * Delivers one message as if from the paired phone, then runs the main looper so anything
     * posted to the main thread is handled before the caller asserts.
     */
    static void phone(ListenerServiceFromPhone listener, String path, byte[] data) {
        listener.onMessageReceived(new MessageEvent(PAIRED.getId(), path, data));
        shadowOf(getMainLooper()).idle();
    }

    static void assertSent(int index, String path, byte[] data) {
        assertEquals(path, Wearable.sent.get(index).getPath());
        assertEquals(PAIRED.getId(), Wearable.sent.get(index).getSourceNodeId());
        assertArrayEquals(data, Wearable.sent.get(index).getData());
    }

    @Test
    public void theLauncherAsksThePairedPhoneToOpenItsPlayer() {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // Exactly one message is sent: the launch request, with no payload.
        assertEquals(1, Wearable.sent.size());
        assertSent(0, "/launch-main-activity-from-phone", null);

        Wearable.sent.clear();
        // The node query now returns no nodes, and the test expects no message and the connection
        // toast instead.
        Wearable.pairedNode = null;
        Robolectric.buildActivity(LauncherActivity.class).setup();
        assertEquals(0, Wearable.sent.size());
        assertEquals("Watch is not connected to your phone!\n(or other connection problem)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePhonesMessagesOpenThePlayerAndShowOnIt() {
        ListenerServiceFromPhone listener = Robolectric.setupService(ListenerServiceFromPhone.class);
        phone(listener, "/open-basic-palyer-on-wear", null);
        Intent open = shadowOf(listener).getNextStartedActivity();
        assertEquals(BasicPlayerActivity.class.getName(), open.getComponent().getClassName());
        // Starting an activity from a service needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The player is built from the very intent the service started, and the phone messages
        // that follow are checked against this instance's views.
        BasicPlayerActivity player = Robolectric.buildActivity(BasicPlayerActivity.class, open).setup().get();

        phone(listener, "/textview-songtitle-chnaged", "Song A".getBytes());
        assertEquals("Song A", player.songTitleView.getText().toString());
        // A first byte of 1 must show btn_pause, and 0 must show btn_play.
        phone(listener, "/button-play-pressed", new byte[]{1});
        assertEquals(R.drawable.btn_pause, shadowOf(player.playButton.getDrawable()).getCreatedFromResId());
        phone(listener, "/button-play-pressed", new byte[]{0});
        assertEquals(R.drawable.btn_play, shadowOf(player.playButton.getDrawable()).getCreatedFromResId());
        // Each maximum is sent before its level, so no level is clamped by a smaller max set
        // earlier.
        phone(listener, "/max-music-volume-progress-path", bytes(15));
        phone(listener, "/music-volume-progress-path", bytes(7));
        phone(listener, "/max-voice-volume-progress-path", bytes(5));
        phone(listener, "/voice-volume-progress-path", bytes(3));
        assertEquals(15, player.musicVolumeBar.getMax());
        assertEquals(7, player.musicVolumeBar.getProgress());
        assertEquals(5, player.voiceVolumeBar.getMax());
        assertEquals(3, player.voiceVolumeBar.getProgress());
        phone(listener, "/notice-is-calling-path", "Anna".getBytes());
        assertEquals("Calling: Anna", player.statusView.getText().toString());
        // Ending the call clears the status, even though a name comes with the message.
        phone(listener, "/notice-end-calling-path", "Anna".getBytes());
        assertEquals("", player.statusView.getText().toString());
        phone(listener, "/notice-phone-working-path", null);
        assertEquals("Player closed on the phone", player.statusView.getText().toString());
    }

    @Test
    public void thePlayersButtonsAndBarsSendCommandsToThePhone() {
        // The clicks go through PlayerControlsListener.onClick, and the drags through its
        // onProgressChanged.
        BasicPlayerActivity player = player();
        player.playButton.performClick();
        player.nextButton.performClick();
        player.previousButton.performClick();
        drag(player.musicVolumeBar, 5);
        drag(player.voiceVolumeBar, 2);
        // The five actions give five messages in order, at indexes 0 to 4, each addressed to the
        // paired node.
        assertSent(0, "/button-play-pressed", null);
        assertSent(1, "/button-next-pressed", null);
        assertSent(2, "/button-previous-pressed", null);
        assertSent(3, "/music-volume-progress-path", bytes(5));
        assertSent(4, "/voice-volume-progress-path", bytes(2));

        // A new player then finds no node, so the click must show the toast and send nothing,
        // leaving the five earlier messages.
        Wearable.pairedNode = null;
        player().playButton.performClick();
        assertEquals("Connection problem (Wear device)!", ShadowToast.getTextOfLatestToast());
        assertEquals(5, Wearable.sent.size());
    }

    /**
     * A setProgress call from code reports fromUser as false, which PlayerControlsListener
     * ignores. The listener is therefore called again by hand with fromUser true, as a finger drag
     * would.
     */
    static void drag(SeekBar bar, int progress) {
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
    }
}
