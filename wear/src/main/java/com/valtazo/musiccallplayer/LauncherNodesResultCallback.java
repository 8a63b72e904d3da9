package com.valtazo.musiccallplayer;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;

/**
 * Keeps a connected node (the phone), then asks the phone to open its player.
 */
class LauncherNodesResultCallback implements ResultCallback<NodeApi.GetConnectedNodesResult> {

    final LauncherActivity activity;

    LauncherNodesResultCallback(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(NodeApi.GetConnectedNodesResult result) {
        // The last node listed wins; an empty list leaves node as it was.
        for (Node node : result.getNodes()) {
            activity.node = node;
        }
        // Called even with no node, so the toast reports that case.
        activity.launchMainActivityOnPhone();
    }
}
