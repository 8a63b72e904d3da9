/*
 * Jumps playback ahead by the activity's forward step, clamped at the duration; when stopped it
 * may only show a hint.
 */
package com.valtazo.musiccallplayer;

import android.view.View;

// Forward button listener
class SeekForwardClickListener implements View.OnClickListener {

	final PlayerMainActivity activity;

	SeekForwardClickListener(PlayerMainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if ( !activity.mediaPlayer.isPlaying() ) {
			if ( !activity.playlistActive ) activity.popupSongTitle.setText("Before call\nprepare your music!");
		} else {
			int currentPosition = activity.mediaPlayer.getCurrentPosition();
			// If the target passes the end, the seek lands exactly on the duration instead.
			if ( (currentPosition + activity.forwardStepMs) <= activity.mediaPlayer.getDuration() ) {
				activity.mediaPlayer.seekTo(currentPosition + activity.forwardStepMs);
			} else {
				activity.mediaPlayer.seekTo(activity.mediaPlayer.getDuration());
			}
		}
	}
}
