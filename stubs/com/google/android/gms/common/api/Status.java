// Stand-in for Google Play services' Status; e() and f() are the phone code's shrunk names for
// isSuccess() and getStatusCode().
package com.google.android.gms.common.api;

public final class Status {

    public static final Status SUCCESS = new Status(0);

    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isSuccess() {
        return statusCode <= 0;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean e() {
        return isSuccess();
    }

    public int f() {
        return getStatusCode();
    }
}
