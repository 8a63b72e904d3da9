// Stand-in: the phone code's shrunk name for ConnectionResult.
package com.google.android.gms.common;

public class a extends ConnectionResult {
}
