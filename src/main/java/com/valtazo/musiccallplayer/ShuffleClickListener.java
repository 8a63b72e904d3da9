/*
 * Toggles shuffle from the popup; turning shuffle on turns repeat off.
 */
package com.valtazo.musiccallplayer;

import android.view.View;

class ShuffleClickListener implements View.OnClickListener {

    final PlayerMainActivity activity;

    ShuffleClickListener(PlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.shuffleEnabled) {
            activity.shuffleEnabled = false;
            activity.popupShuffleButton.setImageResource(R.drawable.btn_shuffle);
        } else {
            // shuffleOrder is not built here; PreviousTrackClickListener uses it only when it is
            // not empty.
            activity.shuffleEnabled = true;
            activity.repeatEnabled = false;
            activity.popupShuffleButton.setImageResource(R.drawable.btn_shuffle_focused);
            activity.popupRepeatButton.setImageResource(R.drawable.btn_repeat);
        }
    }
}
