package com.valtazo.musiccallplayer;

/**
 * Callback for the play command sent to the phone.
 */
class PlayCommandResultCallback extends SendMessageResultCallback {

    /**
     * Adds nothing to its parent, so a failed send is only logged.
     */
    PlayCommandResultCallback(BasicPlayerActivity activity) {
        super(activity);
    }
}
