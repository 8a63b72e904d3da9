// Stand-in for Google Play services' WearableListenerService: the service that the wearable data
// layer hands each message from the paired device to.
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class WearableListenerService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Returns no binder, unlike the library's service.
        return null;
    }

    public void onMessageReceived(MessageEvent messageEvent) {
    }
}
