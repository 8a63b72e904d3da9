// Stand-in: the phone code's shrunk name for Wearable (f is API, b is MessageApi, c is NodeApi,
// each a() the one call the phone makes of it).
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

public final class p {

    public static final Object f = Wearable.API;
    public static final Messages b = new Messages();
    public static final Nodes c = new Nodes();

    private p() {
    }

    public static final class Messages {
        public PendingResult<MessageApi.Sent> a(GoogleApiClient client, String nodeId, String path, byte[] data) {
            return Wearable.MessageApi.sendMessage(client, nodeId, path, data);
        }
    }

    public static final class Nodes {
        public PendingResult<NodeApi.ConnectedNodes> a(GoogleApiClient client) {
            return Wearable.NodeApi.getConnectedNodes(client);
        }
    }
}
