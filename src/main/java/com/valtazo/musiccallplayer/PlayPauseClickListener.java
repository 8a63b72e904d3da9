/*
 * Toggles playback from the in-call popup's play button, updates the popup icon and notifies the
 * watch.
 */
package com.valtazo.musiccallplayer;

import android.view.View;

class PlayPauseClickListener implements View.OnClickListener {

    final PlayerMainActivity activity;

    PlayPauseClickListener(PlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With an empty song list, the popup shows a hint instead of playing.
        if (!activity.songList.isEmpty()) {
            // Both pausing and resuming send watch message code 1, so the watch gets the same code
            // for either change.
            if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
                activity.mediaPlayer.pause();
                activity.isPlaying = false;
                activity.popupPlayButton.setImageResource(R.drawable.btn_play);
                if (activity.isAndroidWearOn && activity.wearSynced && activity.googleApiClient != null && activity.googleApiClient.isConnected()) {
                    activity.sendWearMessage(1);
                }
            } else if (activity.mediaPlayer != null) {
                activity.mediaPlayer.start();
                activity.isPlaying = true;
                activity.popupPlayButton.setImageResource(R.drawable.btn_pause);
                if (activity.isAndroidWearOn && activity.wearSynced && activity.googleApiClient != null && activity.googleApiClient.isConnected()) {
                    activity.sendWearMessage(1);
                }
            }
        } else {
            activity.popupSongTitle.setText("Before call\nprepare your music!");
        }
    }
}
