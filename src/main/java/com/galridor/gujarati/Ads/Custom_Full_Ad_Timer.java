package com.galridor.gujarati.Ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import unnamed.AdStatus;
import unnamed.AppSettings;

/** The timed interstitial of the home screen: loaded ahead, shown when the timer fires, reloaded after it closes. */
public class Custom_Full_Ad_Timer {

    private InterstitialAd interstitialAd;
    private MyNativeAdListener listener;

    public interface MyNativeAdListener {
    }

    public void setMyNativeAdListener(MyNativeAdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return interstitialAd != null;
    }

    public void reload_admob_full_Ad(Activity activity) {
        InterstitialAd.load(activity, AppSettings.getString("Google_full", ""), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                interstitialAd = null;
            }
        });
    }

    public void show_admob_full_Ad(final Activity activity) {
        InterstitialAd ad = interstitialAd;
        if (ad == null) {
            return;
        }
        interstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                AdStatus.isShowing = false;
                reload_admob_full_Ad(activity);
            }
        });
        AdStatus.isShowing = true;
        ad.show(activity);
    }
}
