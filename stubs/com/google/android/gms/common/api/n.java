// Stand-in: the phone code's shrunk name for ResultCallback (a() is onResult()).
package com.google.android.gms.common.api;

public interface n {
    void a(m result);
}
