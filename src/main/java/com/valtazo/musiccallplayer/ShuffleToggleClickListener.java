/*
 * Toggles shuffle on the player and swaps the button image. Turning shuffle on also turns repeat
 * off and resets the repeat image, mirroring RepeatToggleClickListener so the two modes stay
 * exclusive.
 */
package com.valtazo.musiccallplayer;

import android.view.View;

class ShuffleToggleClickListener implements View.OnClickListener {

    final PlayerMainActivity activity;


    ShuffleToggleClickListener(PlayerMainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.shuffleEnabled) {
            activity.shuffleEnabled = false;
            activity.shuffleButton.setImageResource(R.drawable.btn_shuffle);
        } else {
            activity.shuffleEnabled = true;
            activity.repeatEnabled = false;
            activity.shuffleButton.setImageResource(R.drawable.btn_shuffle_focused);
            activity.repeatButton.setImageResource(R.drawable.btn_repeat);
        }

    }

}
