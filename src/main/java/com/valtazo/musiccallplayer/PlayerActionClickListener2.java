package com.valtazo.musiccallplayer;

import android.view.View;

class PlayerActionClickListener2 implements View.OnClickListener {

    final PlayerMainActivity activity;

    PlayerActionClickListener2(PlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only delegates; all state checks for the previous track happen in playPreviousSong.
        activity.playPreviousSong();
    }

}
