/*
 * Toggles repeat mode from the popup, keeping repeat and shuffle from both being on.
 */
package com.valtazo.musiccallplayer;

import android.view.View;

class RepeatClickListener implements View.OnClickListener {

    final PlayerMainActivity activity;

    RepeatClickListener(PlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.repeatEnabled) {
            activity.repeatEnabled = false;
            activity.popupRepeatButton.setImageResource(R.drawable.btn_repeat);
        } else {
            // Turning repeat on also turns shuffle off and resets its icon; ShuffleClickListener
            // does the reverse.
            activity.repeatEnabled = true;
            activity.shuffleEnabled = false;
            activity.popupRepeatButton.setImageResource(R.drawable.btn_repeat_focused);
            activity.popupShuffleButton.setImageResource(R.drawable.btn_shuffle);
        }
    }
}
