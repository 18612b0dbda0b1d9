package com.galridor.gujarati.util;

import android.content.Context;

import com.github.mylibrary.Notification.Push.FCMActivity;
import com.google.android.gms.ads.nativead.NativeAd;

/** The preloaded AdMob native ads shared by the screens, and the network check. */
public class Utility {

    /**
     * Static, so one preloaded ad can be reused across screens; null until something stores one.
     */
    public static NativeAd _nativeAdSmall;
    public static NativeAd _nativeAdBig;

    public static boolean isConnectivityAvailable(Context context) {
        return FCMActivity.isNetworkAvailable(context);
    }
}
