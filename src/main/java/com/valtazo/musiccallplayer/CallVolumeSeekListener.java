/*
 * Applies the user's drag on the popup call-volume bar to the voice-call stream, then sends watch
 * message code 9 when the watch is on, synced and connected.
 */
package com.valtazo.musiccallplayer;

import android.media.AudioManager;
import android.widget.SeekBar;

class CallVolumeSeekListener implements SeekBar.OnSeekBarChangeListener {

    final PlayerMainActivity activity;

    CallVolumeSeekListener(PlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar popupVoiceVolumeBar, int progress, boolean fromUser) {
        // SeekBar.setProgress from code calls back with fromUser false, so the correction below
        // does not run this block again.
        if (fromUser) {
            activity.voiceVolume = progress;
            // A drag to 0 moves the bar back to 1.
            if (progress == 0) {
                activity.popupVoiceVolumeBar.setProgress(1);
            }
            activity.audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, progress, 0);
            if (activity.isAndroidWearOn && activity.wearSynced && activity.googleApiClient != null && activity.googleApiClient.isConnected()) {
                activity.sendWearMessage(9);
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
