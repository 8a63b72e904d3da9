/*
 * Click handler for the play control; every click calls the activity's togglePlayback.
 */
package com.valtazo.musiccallplayer;

import android.view.View;

class PlayerControlClickListener implements View.OnClickListener {

    final PlayerMainActivity activity;


    PlayerControlClickListener(PlayerMainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.togglePlayback();

    }

}
