package com.valtazo.musiccallplayer;

/**
 * Callback for the next command sent to the phone.
 */
class AlbumsLoader extends VolumeKeyListener {

    AlbumsLoader(BasicPlayerActivity activity) {
        super(activity);
    }
}
