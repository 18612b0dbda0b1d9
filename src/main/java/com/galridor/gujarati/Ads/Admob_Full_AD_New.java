package com.galridor.gujarati.Ads;

import android.app.Activity;

import unnamed.AdStatus;

/**
 * The interstitial gate in front of navigation. showInter / showInterBack show the loaded
 * interstitial and call the callback when it is closed; with none loaded (or another full-screen
 * ad on screen) they call it at once, and the next interstitial is requested if none is loaded.
 */
public class Admob_Full_AD_New {

    /**
     * One instance per process, so every screen shares one preloaded interstitial.
     */
    private static Admob_Full_AD_New instance;
    private final Custom_Full_Ad_Timer interstitial = new Custom_Full_Ad_Timer();

    public interface AdDismissCallback {
        void onAdDismissed();
    }

    public static Admob_Full_AD_New getInstance() {
        if (instance == null) {
            instance = new Admob_Full_AD_New();
        }
        return instance;
    }

    public void showInter(Activity activity, final AdDismissCallback callback) {
        // With no ad loaded, or another full-screen ad already up, navigation goes ahead at once.
        // A load is requested only when none is held.
        if (!interstitial.isLoaded() || AdStatus.isShowing) {
            // The callback runs before the load is requested, so navigation never waits on the
            // network.
            callback.onAdDismissed();
            if (!interstitial.isLoaded()) {
                interstitial.reload_admob_full_Ad(activity);
            }
            return;
        }
        // The callback waits until the user closes the ad. show clears the held ad, so a second
        // call meanwhile passes straight through.
        interstitial.show(activity, new Runnable() {
            @Override
            public void run() {
                callback.onAdDismissed();
            }
        });
    }

    /**
     * Behaves exactly like showInter.
     */
    public void showInterBack(Activity activity, AdDismissCallback callback) {
        showInter(activity, callback);
    }
}
