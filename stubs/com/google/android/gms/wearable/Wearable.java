// Stand-in for Google Play services' wearable data layer (no registry serves it). The paired
// device is a plain node that a test may take away (pairedNode = null); every message sent is
// kept in order in sent, where a test can read it.
package com.google.android.gms.wearable;

import java.util.ArrayList;
import java.util.List;

public final class Wearable {

    public static final Object API = new Object();
    public static final NodeApi NodeApi = new NodeApi();
    public static final MessageApi MessageApi = new MessageApi();

    public static Node pairedNode = new PairedNode("paired-device");
    public static final List<MessageEvent> sent = new ArrayList<MessageEvent>();

    private Wearable() {
    }

    static final class PairedNode implements Node {
        private final String id;

        PairedNode(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
