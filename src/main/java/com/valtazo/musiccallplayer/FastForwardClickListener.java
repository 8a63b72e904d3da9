/*
 * Seeks the playing track forward by forwardStepMs, stopping at the end of the track.
 */
package com.valtazo.musiccallplayer;

import android.view.View;

class FastForwardClickListener implements View.OnClickListener {

    final PlayerMainActivity activity;

    FastForwardClickListener(PlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When nothing is playing, the click does nothing unless no playlist is active, in which
        // case it shows a hint.
        if (!activity.mediaPlayer.isPlaying()) {
            if(!activity.playlistActive) {
                activity.songTitleView.setText("Select your playlist --->");
            }
        } else {
            int position = activity.mediaPlayer.getCurrentPosition();
            // Example: at 170000 ms into a 172000 ms track with a 5000 ms step, the sum passes the
            // duration, so playback seeks to 172000.
            if ((position + activity.forwardStepMs) <= activity.mediaPlayer.getDuration()) {
                activity.mediaPlayer.seekTo(position + activity.forwardStepMs);
            } else {
                activity.mediaPlayer.seekTo(activity.mediaPlayer.getDuration());
            }
        }
    }

}
