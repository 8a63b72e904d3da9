// Stand-in: the phone code's shrunk name for Result.
package com.google.android.gms.common.api;

public interface m extends Result {
}
