// Stand-in for Google Mobile Ads' InterstitialAd. Loads answer "no fill" unless a test hands an ad in
// through InterstitialAd.testAd. show() draws nothing; it tells the callback the ad is on screen, and
// the ad stays "open" until getFullScreenContentCallback().onAdDismissedFullScreenContent() is called
// (a test's own call, standing for the user closing it).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    /** The ad each load delivers; null (the default) means "no fill". Only tests set it. */
    public static InterstitialAd testAd;

    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, final InterstitialAdLoadCallback loadCallback) {
        // Every load gets this same instance, callback and all; the SDK makes a fresh ad per load.
        final InterstitialAd ad = testAd;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ad != null) {
                    loadCallback.onAdLoaded(ad);
                } else {
                    loadCallback.onAdFailedToLoad(new LoadAdError());
                }
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return callback;
    }

    public void show(Activity activity) {
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
        }
    }
}
