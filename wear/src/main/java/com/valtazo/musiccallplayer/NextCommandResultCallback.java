package com.valtazo.musiccallplayer;

/**
 * Callback for the next command sent to the phone.
 */
class NextCommandResultCallback extends SendMessageResultCallback {

    /**
     * Adds nothing to its parent, so a failed send is only logged.
     */
    NextCommandResultCallback(BasicPlayerActivity activity) {
        super(activity);
    }
}
