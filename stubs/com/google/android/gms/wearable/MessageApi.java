// Stand-in for Google Play services' MessageApi: a message to the paired device is kept in
// Wearable.sent and answers success; to any other node it answers TARGET_NODE_NOT_CONNECTED.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public class MessageApi {

    public static final int TARGET_NODE_NOT_CONNECTED = 4000;

    public interface SendMessageResult extends Result {
    }

    public static final class Sent implements SendMessageResult {
        private final Status status;

        Sent(Status status) {
            this.status = status;
        }

        public Status getStatus() {
            return status;
        }
    }

    public PendingResult<Sent> sendMessage(GoogleApiClient client, String nodeId, String path, byte[] data) {
        Node paired = Wearable.pairedNode;
        if (!client.isConnected() || paired == null || !paired.getId().equals(nodeId)) {
            return new PendingResult<Sent>(new Sent(new Status(TARGET_NODE_NOT_CONNECTED)));
        }
        Wearable.sent.add(new MessageEvent(nodeId, path, data));
        return new PendingResult<Sent>(new Sent(Status.SUCCESS));
    }
}
