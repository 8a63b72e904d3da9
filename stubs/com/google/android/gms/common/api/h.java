// Stand-in: the phone code's shrunk name for GoogleApiClient.ConnectionCallbacks.
package com.google.android.gms.common.api;

import android.os.Bundle;

public interface h {
    void a_(Bundle connectionHint);

    void a(int cause);
}
