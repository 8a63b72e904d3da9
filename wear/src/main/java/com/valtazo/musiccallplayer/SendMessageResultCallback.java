package com.valtazo.musiccallplayer;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.MessageApi;

/**
 * Callback for a message sent to the phone (here the launch request): a failed status is logged.
 */
class SendMessageResultCallback implements ResultCallback<MessageApi.SendMessageResult> {

    final Activity activity;

    SendMessageResultCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(MessageApi.SendMessageResult result) {
        // A success passes silently; a failure is only logged with its code, never retried or
        // shown.
        if (!result.getStatus().isSuccess()) {
            Log.e("TAG", "Failed to send message with status code: " + result.getStatus().getStatusCode());
        }
    }
}
