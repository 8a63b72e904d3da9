/*
 * Closes the call popup and returns the player to idle through fields of the shared activity: it
 * lowers the music stream relative to the stored volume, pauses playback, redraws the play,
 * shuffle and repeat buttons from the activity's flags, then syncs the volume bar. It notifies a
 * linked wearable, removes the popup view and clears the per-call wear flags and caller name.
 */
package com.valtazo.musiccallplayer;

import android.media.AudioManager;
import android.view.View;

// Closes the call popup: lowers the volume, pauses playback and restores the main controls
class EndCallClickListener implements View.OnClickListener {

	final PlayerMainActivity activity;

	EndCallClickListener(PlayerMainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		try {
			int currentVolume = activity.audioManager.getStreamVolume (AudioManager.STREAM_MUSIC);
			int maxVolume = activity.audioManager.getStreamMaxVolume (AudioManager.STREAM_MUSIC);
			// Integer forms of the thresholds: above three quarters of max drops three steps,
			// above half drops two; with max 15, current 12 gives 48 > 45 (minus three), current 8
			// gives 16 > 15 (minus two).
			if ( currentVolume * 4 > maxVolume * 3 ) {
				activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, activity.musicVolume -3, 0);
			} else if ( currentVolume * 2 > maxVolume ) {
				activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, activity.musicVolume -2, 0);
			} else {
				activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, activity.musicVolume, 0);
			}
			activity.popupReady = false;
			activity.isCallRinging = false;
			if ( (activity.mediaPlayer != null) && activity.mediaPlayer.isPlaying() ) {
				activity.mediaPlayer.pause();
				activity.isPlaying = false;
				activity.playButton.setImageResource(R.drawable.btn_play);
			}
			if ( activity.isPlaying ) {
				activity.playButton.setImageResource(R.drawable.btn_pause);
			} else {
				activity.playButton.setImageResource(R.drawable.btn_play);
			}
			if ( activity.shuffleEnabled ) {
				activity.shuffleButton.setImageResource(R.drawable.btn_shuffle_focused);
			} else {
				activity.shuffleButton.setImageResource(R.drawable.btn_shuffle);
			}
			if ( activity.repeatEnabled ) {
				activity.repeatButton.setImageResource(R.drawable.btn_repeat_focused);
			} else {
				activity.repeatButton.setImageResource(R.drawable.btn_repeat);
			}
			activity.volumeBar.setProgress(activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
			if ( activity.isAndroidWearOn && activity.wearSynced && (activity.googleApiClient != null && activity.googleApiClient.isConnected()) ) activity.sendWearMessage(7);
			activity.windowManager.removeViewImmediate(activity.popupView);
			activity.wearTrackSent = false;
			activity.wearLaunched = false;
			activity.wearInitSent = false;
			activity.callerName = "";
		} catch (Exception e) {
			// Any exception thrown in these steps finishes the activity.
			activity.finish();
		}
	}

}
