/*
 * Toggles repeat on the player and swaps the button image. Turning repeat on also turns shuffle
 * off and resets the shuffle image, so these toggles never leave both modes on together.
 */
package com.valtazo.musiccallplayer;

import android.view.View;

class RepeatToggleClickListener implements View.OnClickListener {

    final PlayerMainActivity activity;


    RepeatToggleClickListener(PlayerMainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {


        if (activity.repeatEnabled) {
            activity.repeatEnabled = false;
            activity.repeatButton.setImageResource(R.drawable.btn_repeat);
        } else {
            activity.repeatEnabled = true;
            activity.shuffleEnabled = false;
            activity.repeatButton.setImageResource(R.drawable.btn_repeat_focused);
            activity.shuffleButton.setImageResource(R.drawable.btn_shuffle);
        }
    }

}
