package com.valtazo.musiccallplayer;

import android.util.Log;

import com.google.android.gms.common.api.m;
import com.google.android.gms.common.api.n;
import com.google.android.gms.wearable.j;

/**
 * Callback for a watch message send. It casts the result to j and logs the status code when
 * result.a().e() is false. Any other result type throws ClassCastException.
 */
class PhoneWorkingResultCallback implements n {

    final PlayerMainActivity activity;

    PhoneWorkingResultCallback(PlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(m mResult) {
        j sendResultMessage = (j) mResult;
        onSendResult(sendResultMessage);
    }

    public void onSendResult(j result) {
        if (!result.a().e()) {
            Log.e("TAG", "Failed to send message with status code: " + result.a().f());
        }
    }

}
