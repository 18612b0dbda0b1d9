package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

/** Fills a list screen's native-banner slot from the network the "Mediation" setting picks. */
public class NativeAdLoader {

    public void showNativeAd(Activity activity, ViewGroup container) {
        // An unset setting counts as "0", which means AdMob. Any other value picks AppLovin MAX.
        if (AppSettings.getString("Mediation", "0").equals("0")) {
            new NativeAdManager().loadAdmobNativeBanner(activity, container);
        } else {
            new NativeAdManager().loadApplovinNativeBanner(activity, container);
        }
    }
}
