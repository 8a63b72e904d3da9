/*
 * Handles hardware volume key presses by stepping the music stream one level, keeping the popup
 * volume bar and stored music volume in step, and notifying a linked wearable.
 */
package com.valtazo.musiccallplayer;

import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;

// Volume key listener
class VolumeKeyListener implements View.OnKeyListener {

	final PlayerMainActivity activity;

	VolumeKeyListener(PlayerMainActivity activity) {
		this.activity = activity;
	}

	public boolean onKey (View v, int keyCode, KeyEvent event) {
		int currentVolume = activity.audioManager.getStreamVolume (AudioManager.STREAM_MUSIC);
		// Only the press (ACTION_DOWN) of either volume key is handled and consumed; releases and
		// all other keys return false for default handling.
		if ( (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) && (event.getAction() == KeyEvent.ACTION_DOWN) ) {
			if ( activity.mediaPlayer.isPlaying() ) {
				// Raising 0 to 1 makes the result 1 - 1 = 0, so pressing down at silence keeps the
				// volume at 0.
				if ( currentVolume == 0 ) currentVolume = 1;
				activity.popupMusicVolumeBar.setProgress(currentVolume - 1);
				activity.musicVolume = currentVolume - 1;
				activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, activity.musicVolume, 0);
			}
			// The wear message is sent even when nothing is playing and the volume was left
			// unchanged.
			if ( activity.isAndroidWearOn && activity.wearSynced && (activity.googleApiClient != null && activity.googleApiClient.isConnected()) ) activity.sendWearMessage(8);
			return true;
		} else if ( (keyCode == KeyEvent.KEYCODE_VOLUME_UP) && (event.getAction() == KeyEvent.ACTION_DOWN) ) {
			if ( activity.mediaPlayer.isPlaying() ) {
				// Mirrors the down case: at max the value drops by one, so adding one leaves it at
				// max.
				if ( currentVolume == activity.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) )
					currentVolume = activity.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) -1;
				activity.popupMusicVolumeBar.setProgress(currentVolume + 1);
				activity.musicVolume = currentVolume + 1;
				activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, activity.musicVolume, 0);
			}
			if ( activity.isAndroidWearOn && activity.wearSynced && (activity.googleApiClient != null && activity.googleApiClient.isConnected()) ) activity.sendWearMessage(8);
			return true;
		} else return false;
	}

}
