package com.valtazo.musiccallplayer;

import android.media.AudioManager;
import android.widget.SeekBar;

// Volume seek bar change listener
class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final PlayerMainActivity activity;

	VolumeSeekBarListener(PlayerMainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only user drags change the stream volume, so calling setProgress from code elsewhere does
	 * not feed back into the audio manager.
	 */
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if ( fromUser ) {
			activity.musicVolume = progress;
			activity.audioManager.setStreamVolume (AudioManager.STREAM_MUSIC, activity.musicVolume, 0);
			// Message 8 is sent only when wear is on, synced and the client object exists and its
			// isConnected() check passes.
			if ( activity.isAndroidWearOn && activity.wearSynced && (activity.googleApiClient != null && activity.googleApiClient.isConnected()) ) activity.sendWearMessage(8);
		}
	}

	public void onStartTrackingTouch(SeekBar seekBar) { }

	public void onStopTrackingTouch(SeekBar seekBar) { }

}
