package com.valtazo.musiccallplayer;

/**
 * Callback for the play command sent to the phone.
 */
class AlbumsItemClickListener extends VolumeKeyListener {

    AlbumsItemClickListener(BasicPlayerActivity activity) {
        super(activity);
    }
}
