/*
 * Takes broadcasts whose int extra "ID" picks one thing on the player to change, stores the new
 * value in the player activity's field and then puts it into the matching view. The views it
 * writes to are the ones PlayerControlsListener.onLayoutInflated looks up, so it relies on that
 * lookup having run.
 */
package com.valtazo.musiccallplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Shows on the player what the phone told ListenerServiceFromPhone, chosen by the extra "ID": 1
 * play state, 4 song title, 5 the phone's player closing, 6 a call and 7 its end, 8 and 9 the
 * volume levels, 10 and 11 their maximums.
 */
class PhoneUpdateReceiver extends BroadcastReceiver {

    final BasicPlayerActivity activity;

    PhoneUpdateReceiver(BasicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing ID reads as -1, which, like 2, 3 or any other unlisted number, matches no
        // case, so the broadcast changes nothing.
        switch (intent.getIntExtra("ID", -1)) {
            case 1:
                // Example: true stores playing and shows btn_pause; false or a missing extra shows
                // btn_play.
                activity.playing = intent.getBooleanExtra("czyGra", false);
                activity.playButton.setImageResource(activity.playing ? R.drawable.btn_pause : R.drawable.btn_play);
                break;
            case 4:
                activity.songTitle = intent.getStringExtra("songTitle");
                activity.songTitleView.setText(activity.songTitle);
                break;
            case 5:
                activity.statusView.setText("Player closed on the phone");
                break;
            case 6:
                // A missing personName is joined in as the text "Calling: null".
                activity.statusView.setText("Calling: " + intent.getStringExtra("personName"));
                break;
            case 7:
                // This also clears the "Player closed" text, since both notices share statusView.
                activity.statusView.setText("");
                break;
            case 8:
                // A missing extra gives 0, and setProgress clamps the level to the bar's current
                // max.
                activity.musicVolumeProgress = intent.getIntExtra("musicVolumeProgress", 0);
                activity.musicVolumeBar.setProgress(activity.musicVolumeProgress);
                break;
            case 9:
                activity.voiceVolumeProgress = intent.getIntExtra("voiceVolumeProgress", 0);
                activity.voiceVolumeBar.setProgress(activity.voiceVolumeProgress);
                break;
            case 10:
                activity.maxMusicVolume = intent.getIntExtra("maxMusicVolume", 0);
                // The bar clamps its progress to the new max, so a max of 5 arriving after a level
                // of 7 leaves the bar at 5 while musicVolumeProgress still holds 7.
                activity.musicVolumeBar.setMax(activity.maxMusicVolume);
                break;
            case 11:
                activity.maxVoiceVolume = intent.getIntExtra("maxVoiceVolume", 0);
                activity.voiceVolumeBar.setMax(activity.maxVoiceVolume);
                break;
        }
    }
}
