/*
 * Moves to the next playlist song, either in sequence with wrap-around or through a stored shuffle
 * order, and plays it.
 */
package com.valtazo.musiccallplayer;

import android.view.View;

import java.util.Collections;

// Next button listener
class NextTrackClickListener implements View.OnClickListener {

	final PlayerMainActivity activity;

	NextTrackClickListener(PlayerMainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if ( !activity.mediaPlayer.isPlaying() ) {
			// When stopped, the hint shows only if no playlist is active; otherwise the press does
			// nothing.
			if ( !activity.playlistActive ) activity.popupSongTitle.setText("Before call\nprepare your music!");
		} else if ( activity.shuffleEnabled ) {
			if ( activity.songList.size() >= 3 ) {
				int listSize = activity.songList.size();
				// The order is every index except the current one, shuffled, then the current
				// index last, so it repeats only after all others; with 4 songs and current 2 it
				// is a shuffle of 0, 1, 3 followed by 2.
				if ( activity.shuffleOrder.isEmpty() ) {
					for ( int i = 0; i < listSize; i++ ) {
						if ( i != activity.currentIndex ) {
							activity.shuffleOrder.add(i);
						}
					}
					Collections.shuffle(activity.shuffleOrder);
					activity.shuffleOrder.add(activity.currentIndex);
				}
				activity.currentIndex = (Integer) activity.shuffleOrder.get(activity.shuffleIndex);
				if ( activity.shuffleIndex < listSize - 1 ) {
					activity.shuffleIndex++;
				} else {
					activity.shuffleIndex = 0;
				}
				activity.playSong(activity.currentIndex);
			} else {
				activity.playSong(activity.currentIndex);
			} 
		} else if ( activity.currentIndex < (activity.songList.size() - 1) ) {
			activity.currentIndex++;
			activity.playSong(activity.currentIndex);
		} else {
			activity.currentIndex = 0;
			activity.playSong(activity.currentIndex);
		}
	}

}
