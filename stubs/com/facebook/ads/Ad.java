// Stand-in for Facebook Audience Network's Ad: the common type of its ads (the served 5.8.0 SDK lacks
// AdSettings.setDataProcessingOptions, so the whole network is stood in).
package com.facebook.ads;

/**
 * Declares no methods, unlike the SDK's Ad, which has loadAd and destroy.
 */
public interface Ad {
}
