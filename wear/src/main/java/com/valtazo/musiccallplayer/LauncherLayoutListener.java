package com.valtazo.musiccallplayer;

import android.support.wearable.view.WatchViewStub;

/**
 * The launcher's layout listener: its screen only says that the phone's player is being opened.
 */
class LauncherLayoutListener implements WatchViewStub.OnLayoutInflatedListener {

    final LauncherActivity activity;

    LauncherLayoutListener(LauncherActivity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing: the launcher keeps no views of its own to look up.
     */
    @Override
    public void onLayoutInflated(WatchViewStub stub) {
    }
}
