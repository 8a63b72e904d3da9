package com.valtazo.musiccallplayer;

/**
 * Callback for the music volume command sent to the phone.
 */
class ArtistsLoader extends VolumeKeyListener {

    ArtistsLoader(BasicPlayerActivity activity) {
        super(activity);
    }
}
