// Stand-in: the phone code's shrunk name for NodeApi.GetConnectedNodesResult (b() is getNodes()).
package com.google.android.gms.wearable;

import java.util.List;

public interface n extends com.google.android.gms.common.api.m {
    List b();
}
