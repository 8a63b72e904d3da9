// Stand-in: the phone code's shrunk name for GoogleApiClient.Builder (a() adds, b() builds).
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;


public class g {

    private final GoogleApiClient.Builder builder;

    public g(Context context) {
        builder = new GoogleApiClient.Builder(context);
    }

    public g a(Object api) {
        builder.addApi(api);
        return this;
    }

    public g a(final h callbacks) {
        builder.addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
            public void onConnected(Bundle connectionHint) {
                callbacks.a_(connectionHint);
            }

            public void onConnectionSuspended(int cause) {
                callbacks.a(cause);
            }
        });
        return this;
    }

    public g a(i listener) {
        return this;
    }

    public f b() {
        return new f(builder);
    }
}
