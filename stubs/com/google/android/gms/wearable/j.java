// Stand-in: the phone code's shrunk name for MessageApi.SendMessageResult (a() is getStatus()).
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Status;

public interface j extends com.google.android.gms.common.api.m {
    Status a();
}
