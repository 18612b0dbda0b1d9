// Stand-in for Google Mobile Ads' AdLoader (native ads). The ad network can't be had here, so every load
// answers "no fill" through the AdListener, unless a test hands an ad in through AdLoader.testAd, which
// each later load then delivers. Results arrive on the main thread after loadAd returns, as with the SDK.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    /** The ad each load delivers; null (the default) means "no fill". Only tests set it. */
    public static NativeAd testAd;

    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        nativeListener = builder.nativeListener;
        adListener = builder.adListener;
    }

    /**
     * The request is ignored, as is the Builder's ad unit id; the SDK sends both with the load.
     */
    public void loadAd(AdRequest request) {
        final NativeAd ad = testAd;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ad != null && nativeListener != null) {
                    nativeListener.onNativeAdLoaded(ad);
                } else if (ad == null && adListener != null) {
                    adListener.onAdFailedToLoad(new LoadAdError());
                }
            }
        });
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
