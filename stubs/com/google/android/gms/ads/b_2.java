// Stand-in: the phone code's shrunk name for the ad request (a names the emulator as a test device).
package com.google.android.gms.ads;

public class b_2 {

    public static final String a = "emulator";
}
