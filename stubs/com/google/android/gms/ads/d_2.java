// Stand-in: the phone code's shrunk name for the ad request's builder (b() adds a test device,
// a() builds).
package com.google.android.gms.ads;

public class d_2 {

    public d_2 b(String testDevice) {
        return this;
    }

    public b_2 a() {
        return new b_2();
    }
}
