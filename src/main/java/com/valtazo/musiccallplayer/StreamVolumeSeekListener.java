/*
 * Applies the user's drag on the popup music-volume bar to the music stream and sends watch
 * message code 8 when the watch is on, synced and connected.
 */
package com.valtazo.musiccallplayer;

import android.media.AudioManager;
import android.widget.SeekBar;

class StreamVolumeSeekListener implements SeekBar.OnSeekBarChangeListener {

    final PlayerMainActivity activity;

    StreamVolumeSeekListener(PlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar popupMusicVolumeBar, int progress, boolean fromUser) {
        // Calls made by setProgress from code arrive with fromUser false and are ignored.
        if (fromUser) {
            // PhoneCallStateListener lowers the music volume from musicVolume when a call starts
            // and restores it to musicVolume when the call ends, so a drag here changes that base
            // level.
            activity.musicVolume = progress;
            activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            if (activity.isAndroidWearOn && activity.wearSynced && activity.googleApiClient != null && activity.googleApiClient.isConnected()) {
                activity.sendWearMessage(8);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
