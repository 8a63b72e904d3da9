/*
 * Handles the answer to a connected-nodes query by storing a node in the player activity's node
 * field, which the player's commands then address.
 */
package com.valtazo.musiccallplayer;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;

/**
 * Keeps a connected node (the phone) for the player's commands.
 */
class PlayerNodesResultCallback implements ResultCallback<NodeApi.GetConnectedNodesResult> {

    final BasicPlayerActivity activity;

    PlayerNodesResultCallback(BasicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(NodeApi.GetConnectedNodesResult result) {
        // With several nodes the last one stays; an empty list leaves node as it was.
        for (Node node : result.getNodes()) {
            activity.node = node;
        }
    }
}
