// Stand-in for Facebook Audience Network's NativeBannerAd (the app only declares a field of this type).
package com.facebook.ads;

public class NativeBannerAd implements Ad {
}
