// Stand-in for Google Mobile Ads' NativeAdOptions: no options are used by the stand-in loader.
package com.google.android.gms.ads.nativead;

public class NativeAdOptions {

    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
