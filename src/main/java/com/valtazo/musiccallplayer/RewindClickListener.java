/*
 * Seeks the playing track back by backwardStepMs, never going below 0.
 */
package com.valtazo.musiccallplayer;

import android.view.View;

class RewindClickListener implements View.OnClickListener {

    final PlayerMainActivity activity;

    RewindClickListener(PlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.mediaPlayer.isPlaying()) {
            if(!activity.playlistActive) {
                activity.songTitleView.setText("Select your playlist --->");
            }
        } else {
            int position = activity.mediaPlayer.getCurrentPosition();
            // Example: at 3000 ms with a 5000 ms step the result would be -2000, so playback seeks
            // to 0 instead.
            if ((position - activity.backwardStepMs) >= 0) {
                activity.mediaPlayer.seekTo(position - activity.backwardStepMs);
            } else {
                activity.mediaPlayer.seekTo(0);
            }
        }
    }

}
