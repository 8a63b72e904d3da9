package com.valtazo.musiccallplayer;

/**
 * Callback for the voice volume command sent to the phone.
 */
class PlaylistLongClickListener extends VolumeKeyListener {

    PlaylistLongClickListener(BasicPlayerActivity activity) {
        super(activity);
    }
}
