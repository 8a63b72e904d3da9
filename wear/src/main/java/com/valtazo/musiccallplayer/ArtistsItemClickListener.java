package com.valtazo.musiccallplayer;

/**
 * Callback for the previous command sent to the phone.
 */
class ArtistsItemClickListener extends VolumeKeyListener {

    ArtistsItemClickListener(BasicPlayerActivity activity) {
        super(activity);
    }
}
