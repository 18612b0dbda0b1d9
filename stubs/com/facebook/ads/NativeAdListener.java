// Stand-in for Facebook Audience Network's NativeAdListener: the outcome of NativeAd.loadAd.
package com.facebook.ads;

/**
 * Only two callbacks; the SDK's listener also has onAdClicked, onLoggingImpression and
 * onMediaDownloaded.
 */
public interface NativeAdListener {
    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError error);
}
