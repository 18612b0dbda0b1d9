// Stand-in for Facebook Audience Network's NativeAd. The network can't be had here, so loadAd answers
// "no fill" through the listener, unless a test hands an ad in through NativeAd.testAd (a subclass that
// returns its assets), which each later load then delivers. Results arrive on the main thread.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAd implements Ad {
    /** The ad each load delivers; null (the default) means "no fill". Only tests set it. */
    public static NativeAd testAd;

    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final NativeAd ad = testAd;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (ad != null) {
                    // Passes testAd, not this NativeAd; the SDK hands the listener the ad that
                    // loaded.
                    listener.onAdLoaded(ad);
                } else {
                    listener.onError(NativeAd.this, new AdError());
                }
            }
        });
    }

    public String getAdHeadline() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }
}
