// Stand-in: the phone code's shrunk name for GoogleApiClient (a() connects, b() disconnects, c() is
// isConnected()).
package com.google.android.gms.common.api;

public class f extends GoogleApiClient {

    f(Builder builder) {
        super(builder);
    }

    public void a() {
        connect();
    }

    public void b() {
        disconnect();
    }

    public boolean c() {
        return isConnected();
    }
}
