package com.valtazo.musiccallplayer;

/**
 * Callback for the voice volume command sent to the phone.
 */
class VoiceVolumeCommandResultCallback extends SendMessageResultCallback {

    /**
     * Adds nothing to its parent, so a failed send is only logged.
     */
    VoiceVolumeCommandResultCallback(BasicPlayerActivity activity) {
        super(activity);
    }
}
