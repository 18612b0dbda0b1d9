package com.galridor.gujarati.Ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import unnamed.AdStatus;
import unnamed.AppSettings;

/**
 * An interstitial loaded ahead, shown on request and reloaded after it closes: the home screen's timed
 * interstitial, and the one behind Admob_Full_AD_New's gate.
 */
public class Custom_Full_Ad_Timer {

    /**
     * Null until a load succeeds and cleared again when shown, so one ad is never shown twice.
     */
    private InterstitialAd interstitialAd;

    public interface MyNativeAdListener {
    }

    /** MyNativeAdListener declares no callbacks, so there is nothing to keep or call. */
    public void setMyNativeAdListener(MyNativeAdListener listener) {
    }

    public boolean isLoaded() {
        return interstitialAd != null;
    }

    /**
     * The result arrives asynchronously and isLoaded stays false until then. The ad unit id is the
     * "Google_full" setting, empty if settings were never fetched. On failure nothing retries
     * until the next call.
     */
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

    public void show_admob_full_Ad(Activity activity) {
        show(activity, null);
    }

    /** Shows the loaded ad, if any; onClosed (may be null) runs when it is closed, after the next one is requested. */
    void show(final Activity activity, final Runnable onClosed) {
        // The ad is copied to a local and the field is cleared before showing, so a reload
        // finishing during display can hold the next ad.
        InterstitialAd ad = interstitialAd;
        if (ad == null) {
            return;
        }
        interstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // The flag is cleared and a reload requested before onClosed runs, so a showInter
                // call made from onClosed is not blocked by this ad.
                AdStatus.isShowing = false;
                reload_admob_full_Ad(activity);
                if (onClosed != null) {
                    onClosed.run();
                }
            }
        });
        // Set before show; only dismissal clears it.
        AdStatus.isShowing = true;
        ad.show(activity);
    }
}
