// Stand-in: the phone code's shrunk name for GoogleApiClient (a() connects, c() is isConnected()).
package com.google.android.gms.common.api;

public class f extends GoogleApiClient {

    f(Builder builder) {
        super(builder);
    }

    public void a() {
        connect();
    }

    public boolean c() {
        return isConnected();
    }
}
