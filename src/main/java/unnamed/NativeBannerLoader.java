package unnamed;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/** Fills a native-banner slot from AdMob or from Facebook Audience Network. */
public class NativeBannerLoader {

    public void loadAdmobBanner(Activity activity, ViewGroup container) {
        new NativeAdManager().loadAdmobNativeBanner(activity, container);
    }

    /**
     * "banner" is the placement name. Unlike the AdMob path, this one needs a LinearLayout.
     */
    public void loadFacebookBanner(Activity activity, LinearLayout container) {
        new FacebookNativeAdManager().loadAd(activity, container, "banner");
    }
}
