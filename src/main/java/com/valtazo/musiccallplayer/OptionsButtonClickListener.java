/*
 * Opens the playlist options screen, first sending a single sync message to the watch.
 */
package com.valtazo.musiccallplayer;

import android.content.Intent;
import android.view.View;

class OptionsButtonClickListener implements View.OnClickListener {

    final PlayerMainActivity activity;

    OptionsButtonClickListener(PlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Runs only while wearSynced is false, so message 0 goes out once; the other watch
        // messages in these listeners are sent only after wearSynced is set.
        if(activity.isAndroidWearOn && !activity.wearSynced && activity.googleApiClient != null && activity.googleApiClient.isConnected()){
            activity.sendWearMessage(0);
            activity.wearSynced = true;
        }
        Intent createPopupOptions = new Intent(activity.getApplicationContext(),OptionsInPlaylistsActivity.class);
        // Request code 50 marks this result when it returns to the activity.
        activity.startActivityForResult(createPopupOptions, 50);
    }

}
