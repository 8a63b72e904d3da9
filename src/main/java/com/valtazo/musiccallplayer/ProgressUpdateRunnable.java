/*
 * Reads position and duration from the player's mediaPlayer, formats them with seekCalculator, and
 * writes them to the main labels and bar, and to the popup copies when those exist.
 */
package com.valtazo.musiccallplayer;

// Updates the time labels and progress bars, then reposts itself every 100 ms
class ProgressUpdateRunnable implements Runnable {

	final PlayerMainActivity activity;

	ProgressUpdateRunnable(PlayerMainActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			long totalDuration = activity.mediaPlayer.getDuration();
			long currentDuration = activity.mediaPlayer.getCurrentPosition();
			activity.totalDurationLabel.setText("" + activity.seekCalculator.formatTime(totalDuration));
			// Only the popup views are checked for null; the main labels and bar are used
			// unchecked.
			if ( activity.popupTotalDuration != null ) activity.popupTotalDuration.setText("" + activity.seekCalculator.formatTime(totalDuration));
			activity.currentDurationLabel.setText("" + activity.seekCalculator.formatTime(currentDuration));
			if ( activity.popupCurrentDuration != null ) activity.popupCurrentDuration.setText("" + activity.seekCalculator.formatTime(currentDuration));
			int progress = activity.seekCalculator.getProgress(currentDuration, totalDuration);
			activity.progressBar.setProgress(progress);
			if ( activity.popupProgressBar != null ) activity.popupProgressBar.setProgress(progress);
			activity.handler.postDelayed(this, 100);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

}
