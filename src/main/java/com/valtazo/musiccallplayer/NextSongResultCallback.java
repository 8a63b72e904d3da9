package com.valtazo.musiccallplayer;

import android.util.Log;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.MessageApi;

/**
 * Callback for a watch message send. It logs the status code when the send did not succeed.
 */
class NextSongResultCallback implements ResultCallback<MessageApi.SendMessageResult> {

    final PlayerMainActivity activity;

    NextSongResultCallback(PlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(MessageApi.SendMessageResult result) {
        onSendResult(result);
    }

    /**
     * Success is silent. A failed send logs its status code under "TAG" and is not sent again.
     */
    public void onSendResult(MessageApi.SendMessageResult result) {
        if (!result.getStatus().isSuccess()) {
            Log.e("TAG", "Failed to send message with status code: " + result.getStatus().getStatusCode());
        }
    }

}
