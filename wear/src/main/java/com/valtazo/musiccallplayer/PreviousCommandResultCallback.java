package com.valtazo.musiccallplayer;

/**
 * Callback for the previous command sent to the phone.
 */
class PreviousCommandResultCallback extends SendMessageResultCallback {

    /**
     * Adds nothing to its parent, so a failed send is only logged.
     */
    PreviousCommandResultCallback(BasicPlayerActivity activity) {
        super(activity);
    }
}
