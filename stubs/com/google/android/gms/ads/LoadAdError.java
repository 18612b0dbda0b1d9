// Stand-in for Google Mobile Ads' LoadAdError: the reason a stand-in load failed (always "no fill").
package com.google.android.gms.ads;

/**
 * Carries no code or message, unlike the SDK's getCode and getMessage.
 */
public class LoadAdError {
}
