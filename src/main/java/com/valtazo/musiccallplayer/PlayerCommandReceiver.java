/*
 * Turns broadcast intents carrying an integer "ID" extra into actions on PlayerMainActivity. ID 1
 * toggles playback, 2 and 3 skip forward and back, 8 sets the music volume and 9 sets the call
 * volume. Any other ID, including a missing extra that reads as -1, is ignored.
 */
package com.valtazo.musiccallplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

class PlayerCommandReceiver extends BroadcastReceiver {

        final PlayerMainActivity activity;

        PlayerCommandReceiver(PlayerMainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {

           // For IDs 8 and 9 the level is written to the audio stream with flags 0, so no system
           // volume panel appears. The value is then mirrored into the volume bars, and the popup
           // bars are updated only when they are non-null.
           if (intent.getIntExtra("ID", -1) == 1) { activity.togglePlayback();
           } else if (intent.getIntExtra("ID", -1) == 2) {activity.playNextSong();
           } else if (intent.getIntExtra("ID", -1) == 3) {activity.playPreviousSong();
           } else if (intent.getIntExtra("ID", -1) == 8) { activity.musicVolume = intent.getIntExtra("musicVolumeProgress", 0); activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, activity.musicVolume, 0); activity.volumeBar.setProgress(activity.musicVolume); if (activity.popupMusicVolumeBar != null) {activity.popupMusicVolumeBar.setProgress(activity.musicVolume);  }
           } else if (intent.getIntExtra("ID", -1) == 9) {activity.voiceVolume = intent.getIntExtra("voiceVolumeProgress", 0); activity.audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, activity.voiceVolume, 0); if (activity.popupVoiceVolumeBar != null) {activity.popupVoiceVolumeBar.setProgress(activity.voiceVolume);} }
        }

    }
