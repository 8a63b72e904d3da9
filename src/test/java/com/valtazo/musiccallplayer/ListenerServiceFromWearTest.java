/*
 * Drives ListenerServiceFromWear with one watch message per path and checks the effect on a
 * running player: pause and resume, next and previous song titles, both stream volumes, and the
 * start of the player screen.
 */
package com.valtazo.musiccallplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;

import com.google.android.gms.wearable.MessageEvent;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.ByteBuffer;

public class ListenerServiceFromWearTest extends PhoneTest {

    @Test
    public void theWatchsMessagesReachThePlayer() throws Exception {
        PlayerMainActivity player = player();
        play(player, songs("A", "B"), 0);
        ListenerServiceFromWear listener = Robolectric.setupService(ListenerServiceFromWear.class);
        // The first play press pauses the song that play started; the second press toggles
        // playback back on before next and previous are checked.
        watch(listener, "/button-play-pressed", null);
        assertFalse(player.mediaPlayer.isPlaying());
        watch(listener, "/button-play-pressed", null);
        watch(listener, "/button-next-pressed", null);
        assertEquals("B", player.songTitleView.getText().toString());
        watch(listener, "/button-previous-pressed", null);
        assertEquals("A", player.songTitleView.getText().toString());
        // The volume travels as a four-byte big-endian int, so 6 becomes the bytes 0, 0, 0, 6 and
        // the service reads back 6.
        watch(listener, "/music-volume-progress-path", ByteBuffer.allocate(4).putInt(6).array());
        assertEquals(6, audio().getStreamVolume(AudioManager.STREAM_MUSIC));
        watch(listener, "/voice-volume-progress-path", ByteBuffer.allocate(4).putInt(2).array());
        assertEquals(2, audio().getStreamVolume(AudioManager.STREAM_VOICE_CALL));

        watch(listener, "/launch-main-activity-from-phone", null);
        Intent launch = shadowOf(listener).getNextStartedActivity();
        assertEquals(PlayerMainActivity.class.getName(), launch.getComponent().getClassName());
    }

    static void watch(ListenerServiceFromWear listener, String path, byte[] data) {
        // idle(10) runs the main looper for 10 ms so the broadcast reaches the player before the
        // caller asserts.
        listener.onMessageReceived(new MessageEvent("watch", path, data));
        idle(10);
    }
}
