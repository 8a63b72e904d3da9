package com.valtazo.musiccallplayer;

import com.google.android.gms.common.api.m;
import com.google.android.gms.wearable.l;

import java.util.List;

class ConnectedNodesResultCallback implements com.google.android.gms.common.api.n {

    final PlayerMainActivity activity;

    ConnectedNodesResultCallback(PlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(m mResult) {
        com.google.android.gms.wearable.n nodes = (com.google.android.gms.wearable.n) mResult;
        storeNodes(nodes);
    }

    // Keeps the last connected node of the result
    public void storeNodes(com.google.android.gms.wearable.n result) {
        // Each pass overwrites wearableNodeClient, so only the last entry is kept. An empty list
        // leaves the previous value in place.
        for (l node : (List<l>) result.b()) {
            activity.wearableNodeClient = node;
        }
    }

}
