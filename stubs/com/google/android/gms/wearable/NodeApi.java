// Stand-in for Google Play services' NodeApi: the connected nodes are the paired device, if any.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

public class NodeApi {

    public interface GetConnectedNodesResult extends Result {
        List<Node> getNodes();
    }

    public static final class ConnectedNodes implements GetConnectedNodesResult {
        private final List<Node> nodes = new ArrayList<Node>();

        public List<Node> getNodes() {
            return nodes;
        }

        public Status getStatus() {
            // Always success in this stub, even for a disconnected client; the real result carries
            // the call's actual status.
            return Status.SUCCESS;
        }
    }

    public PendingResult<ConnectedNodes> getConnectedNodes(GoogleApiClient client) {
        ConnectedNodes result = new ConnectedNodes();
        if (client.isConnected() && Wearable.pairedNode != null) {
            result.nodes.add(Wearable.pairedNode);
        }
        return new PendingResult<ConnectedNodes>(result);
    }
}
