// Stand-in for Facebook Audience Network's NativeAdsManager (the app only declares a field of this type).
package com.facebook.ads;

public class NativeAdsManager {
}
