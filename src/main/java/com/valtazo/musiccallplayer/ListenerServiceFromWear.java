package com.valtazo.musiccallplayer;

import android.content.Intent;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;

import java.nio.ByteBuffer;

/**
 * Takes the watch's messages: the launch request opens PlayerMainActivity, and each command
 * becomes the broadcast that PlayerCommandReceiver reads (ID 1 play, 2 next, 3 previous, 8 music
 * volume, 9 voice volume; a volume comes as a 4-byte big-endian int).
 */
public class ListenerServiceFromWear extends WearableListenerService {

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        String path = messageEvent.getPath();
        // The launch path returns before any broadcast is built, so it never reaches
        // PlayerCommandReceiver.
        if (path.equals("/launch-main-activity-from-phone")) {
            Intent intent = new Intent(this, PlayerMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return;
        }
        // The action is the activity's class name, and setPackage keeps the broadcast inside this
        // app's package.
        Intent command = new Intent(PlayerMainActivity.class.getName());
        command.setPackage(getPackageName());
        if (path.equals("/button-play-pressed")) {
            command.putExtra("ID", 1);
        } else if (path.equals("/button-next-pressed")) {
            command.putExtra("ID", 2);
        } else if (path.equals("/button-previous-pressed")) {
            command.putExtra("ID", 3);
        } else if (path.equals("/music-volume-progress-path")) {
            command.putExtra("ID", 8);
            // getInt reads the first four bytes in big-endian order: 00 00 00 0A gives 10. A
            // payload under four bytes throws BufferUnderflowException.
            command.putExtra("musicVolumeProgress", ByteBuffer.wrap(messageEvent.getData()).getInt());
        } else if (path.equals("/voice-volume-progress-path")) {
            command.putExtra("ID", 9);
            command.putExtra("voiceVolumeProgress", ByteBuffer.wrap(messageEvent.getData()).getInt());
        } else {
            // Unknown paths send nothing.
            return;
        }
        sendBroadcast(command);
    }
}
