// Stand-in: the phone code's shrunk name for Node (a() is getId()).
package com.google.android.gms.wearable;

public interface l {
    String a();
}
