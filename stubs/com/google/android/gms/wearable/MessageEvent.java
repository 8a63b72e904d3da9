// Stand-in for Google Play services' MessageEvent: a message's node, path and bytes. For a message
// kept in Wearable.sent, the node is the one it was sent to.
package com.google.android.gms.wearable;

public class MessageEvent {

    private final String nodeId;
    private final String path;
    private final byte[] data;

    public MessageEvent(String nodeId, String path, byte[] data) {
        this.nodeId = nodeId;
        this.path = path;
        this.data = data;
    }

    public String getSourceNodeId() {
        return nodeId;
    }

    public String getPath() {
        return path;
    }

    public byte[] getData() {
        return data;
    }
}
