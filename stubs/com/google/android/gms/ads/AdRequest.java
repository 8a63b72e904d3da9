// Stand-in for the Google Mobile Ads request (an ad service, not rebuilt): its builder takes the
// test devices and builds a request that asks for nothing.
package com.google.android.gms.ads;

public class AdRequest {

    public static final String DEVICE_ID_EMULATOR = "emulator";

    public static class Builder {

        /**
         * The device is ignored here, unlike the real builder.
         */
        public Builder addTestDevice(String testDevice) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
