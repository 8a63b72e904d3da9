// Stand-in: the phone code's shrunk name for GoogleApiClient.OnConnectionFailedListener.
package com.google.android.gms.common.api;

public interface i {
    void a(com.google.android.gms.common.a result);
}
