package com.valtazo.musiccallplayer;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;

/**
 * Receives the connected-nodes query and writes a node into the activity's wearableNode field;
 * nothing else is changed.
 */
class ConnectedNodesResultCallback implements ResultCallback<NodeApi.GetConnectedNodesResult> {

    final PlayerMainActivity activity;

    ConnectedNodesResultCallback(PlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(NodeApi.GetConnectedNodesResult result) {
        storeNodes(result);
    }

    // Keeps the last connected node of the result
    public void storeNodes(NodeApi.GetConnectedNodesResult result) {
        // Each pass overwrites wearableNode, so only the last entry is kept. An empty list
        // leaves the previous value in place.
        for (Node node : result.getNodes()) {
            activity.wearableNode = node;
        }
    }

}
