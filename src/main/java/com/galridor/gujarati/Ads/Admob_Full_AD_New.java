package com.galridor.gujarati.Ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import unnamed.AdStatus;
import unnamed.AppSettings;

/**
 * The interstitial gate in front of navigation. showInter / showInterBack show the loaded
 * interstitial and call the callback when it is closed; with none loaded (or another full-screen
 * ad on screen) they call it at once. Either way the next interstitial is requested.
 */
public class Admob_Full_AD_New {

    private static Admob_Full_AD_New instance;
    private InterstitialAd interstitialAd;

    public interface AdDismissCallback {
        void onAdDismissed();
    }

    public static Admob_Full_AD_New getInstance() {
        if (instance == null) {
            instance = new Admob_Full_AD_New();
        }
        return instance;
    }

    public void showInter(final Activity activity, final AdDismissCallback callback) {
        final InterstitialAd ad = interstitialAd;
        if (ad == null || AdStatus.isShowing) {
            callback.onAdDismissed();
            load(activity);
            return;
        }
        interstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                AdStatus.isShowing = false;
                load(activity);
                callback.onAdDismissed();
            }
        });
        AdStatus.isShowing = true;
        ad.show(activity);
    }

    public void showInterBack(Activity activity, AdDismissCallback callback) {
        showInter(activity, callback);
    }

    private void load(Context context) {
        if (interstitialAd != null) {
            return;
        }
        InterstitialAd.load(context, AppSettings.getString("Google_full", ""), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }
        });
    }
}
