/*
 * Forwards a tap on its view to the player's playNextSong, ignoring which view was tapped.
 */
package com.valtazo.musiccallplayer;

import android.view.View;

class NextButtonClickListener implements View.OnClickListener {

    final PlayerMainActivity activity;

    NextButtonClickListener(PlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.playNextSong();
    }

}
