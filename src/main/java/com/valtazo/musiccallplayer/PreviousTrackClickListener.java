/*
 * Steps back one track from the popup while music plays, following the shuffle order when shuffle
 * is on and wrapping around at the start.
 */
package com.valtazo.musiccallplayer;

import android.view.View;

class PreviousTrackClickListener implements View.OnClickListener {

    final PlayerMainActivity activity;

    PreviousTrackClickListener(PlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When nothing is playing the click does nothing, apart from showing a hint when no
        // playlist is active.
        if (!activity.mediaPlayer.isPlaying()) {
            if(!activity.playlistActive) {
                activity.popupSongTitle.setText("Before call\nprepare your music!");
            }
        } else {
            // shuffleIndex walks through shuffleOrder, whose entries are song indexes, and
            // currentIndex takes the entry. Example with 5 entries: shuffleIndex 0 wraps to 4, and
            // the song index stored there is played.
            if (activity.shuffleEnabled && !activity.shuffleOrder.isEmpty()) {
                if (activity.shuffleIndex > 0) {
                    activity.shuffleIndex -= 1;
                    activity.currentIndex = (Integer) activity.shuffleOrder.get(activity.shuffleIndex);
                    activity.playSong(activity.currentIndex);
                } else {
                    activity.shuffleIndex = activity.shuffleOrder.size() - 1;
                    activity.currentIndex = (Integer) activity.shuffleOrder.get(activity.shuffleOrder.size() - 1);
                    activity.playSong(activity.currentIndex);
                }
            } else {
                // In list order, index 0 wraps around to the last song in songList.
                if (activity.currentIndex > 0) {
                    activity.currentIndex -= 1;
                    activity.playSong(activity.currentIndex);
                } else {
                    activity.currentIndex = activity.songList.size() - 1;
                    activity.playSong(activity.songList.size() - 1);
                }
            }
        }
    }
}
