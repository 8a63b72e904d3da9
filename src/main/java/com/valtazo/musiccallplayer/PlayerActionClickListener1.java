package com.valtazo.musiccallplayer;

import android.view.View;

class PlayerActionClickListener1 implements View.OnClickListener {

    final PlayerMainActivity activity;

    PlayerActionClickListener1(PlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only delegates; all state checks for the next track happen in playNextSong.
        activity.playNextSong();
    }

}
