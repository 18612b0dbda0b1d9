/*
 * Drives the home screen with a fake native ad and a fake interstitial placed in the ad library's
 * static testAd hooks. It checks that the home native slot shows the ad's headline, and that a
 * second tap on the web card starts nothing until the interstitial is dismissed. The @After method
 * clears those hooks and Utility's cached ads, so later tests get no fill.
 */
package com.galridor.gujarati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.galridor.gujarati.Activity.FirstActivity;
import com.galridor.gujarati.Activity.WebListActivity;
import com.galridor.gujarati.util.Utility;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

/** An ad that loads fills the home native slot, and the interstitial gate holds navigation until it closes. */
public class AdsJobTest extends AppTestBase {

    @After
    public void noFill() {
        AdLoader.testAd = null;
        InterstitialAd.testAd = null;
        Utility._nativeAdBig = null;
        Utility._nativeAdSmall = null;
    }

    @Test
    public void loadedAdsShowAndTheGateWaitsForTheInterstitial() {
        // Only the asset getters are supplied; the icon is null.
        AdLoader.testAd = new NativeAd() {
            public String getHeadline() { return "Test headline"; }
            public String getBody() { return "Test body"; }
            public String getCallToAction() { return "Open"; }
            public Image getIcon() { return null; }
        };
        InterstitialAd interstitial = new InterstitialAd();
        InterstitialAd.testAd = interstitial;
        FirstActivity home = Robolectric.buildActivity(FirstActivity.class).setup().get();
        View slot = home.findViewById(R.id.load_native_ad_small_minimal);
        waitFor(() -> texts(slot).contains("Test headline"));

        View web = home.findViewById(R.id.cv_web);
        web.performClick();
        next(home, WebListActivity.class);  // nothing loaded yet: the gate opens at once and asks for an interstitial
        // A condition that already holds makes waitFor idle the main looper once and return, so
        // callbacks posted by the first navigation run here.
        waitFor(() -> true);
        web.performClick();
        waitFor(() -> true);
        assertNull(shadowOf(home).getNextStartedActivity());  // the interstitial is on screen
        InterstitialAd.testAd = null;
        interstitial.getFullScreenContentCallback().onAdDismissedFullScreenContent();
        // Dismissing is what releases the held tap: only now does WebListActivity start.
        assertEquals(WebListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
