// Stand-in for the maker's library com.github.mylibrary (not served): its banner-ad helper. A plain
// banner stand-in: no banner is ever cached or loaded, so the container stays empty.
package com.github.mylibrary.Notification.Ads;

import android.app.Activity;
import android.widget.LinearLayout;

public class Custom_Banner_Ad {

    public Object CheckAdCache() {
        return null;
    }

    public void loadNativeAdFromCache(Activity activity, LinearLayout container) {
    }

    public void reload_admob_banner_Ad(Activity activity, LinearLayout container) {
    }

    public Object Adaptive_CheckAdCache() {
        return null;
    }

    public void Adaptive_loadNativeAdFromCache(Activity activity, LinearLayout container) {
    }

    public void reload_admob_adpative_banner_Ad(Activity activity, LinearLayout container) {
    }

    public void reload_applovin_banner_ad(Activity activity, LinearLayout container) {
    }
}
