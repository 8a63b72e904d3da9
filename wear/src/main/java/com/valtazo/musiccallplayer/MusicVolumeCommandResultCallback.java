package com.valtazo.musiccallplayer;

/**
 * Callback for the music volume command sent to the phone.
 */
class MusicVolumeCommandResultCallback extends SendMessageResultCallback {

    /**
     * Adds nothing to its parent, so a failed send is only logged.
     */
    MusicVolumeCommandResultCallback(BasicPlayerActivity activity) {
        super(activity);
    }
}
