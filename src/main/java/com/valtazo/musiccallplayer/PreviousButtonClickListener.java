/*
 * Forwards a tap on its view to the player's playPreviousSong; the tapped view itself is not used.
 */
package com.valtazo.musiccallplayer;

import android.view.View;

class PreviousButtonClickListener implements View.OnClickListener {

    final PlayerMainActivity activity;

    PreviousButtonClickListener(PlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.playPreviousSong();
    }

}
