/*
 * Jumps playback back by the activity's backward step, clamped at the start; when stopped it may
 * only show a hint.
 */
package com.valtazo.musiccallplayer;

import android.view.View;

// Backward button listener
class SeekBackwardClickListener implements View.OnClickListener {

	final PlayerMainActivity activity;

	SeekBackwardClickListener(PlayerMainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if ( !activity.mediaPlayer.isPlaying() ) {
			if ( !activity.playlistActive ) activity.popupSongTitle.setText("Before call\nprepare your music!");
		} else {
			int currentPosition = activity.mediaPlayer.getCurrentPosition();
			// At 3000 ms with a 5000 ms step the target is negative, so it seeks to 0.
			if ( (currentPosition - activity.backwardStepMs) >= 0 ) {
				activity.mediaPlayer.seekTo(currentPosition - activity.backwardStepMs);
			} else {
				activity.mediaPlayer.seekTo(0);
			}
		}
	}
}
