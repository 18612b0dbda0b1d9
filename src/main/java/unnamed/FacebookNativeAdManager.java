/*
 * loadAd creates an Audience Network NativeAd using the placement id from settings. On load, it
 * stores the ad, draws it into the container through showAd, and notifies listener; on error, only
 * listener hears of it. showAd builds a column from the ad's headline, body and call-to-action
 * using NativeAdManager.column and replaces whatever the container held.
 */
package unnamed;

import android.app.Activity;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

/**
 * Loads a Facebook Audience Network native ad (placement id: setting "Facebook_native") into a
 * container; the loaded ad is kept in nativeAd for showAd.
 */
public class FacebookNativeAdManager {

    public NativeAd nativeAd;
    /**
     * Optional; it is read when a callback fires, so it must be set before the load finishes.
     */
    public FbNativeAdListener listener;

    public interface FbNativeAdListener {
        void onAdLoaded();

        void onAdOpened();

        /**
         * These default bodies make failure and click callbacks optional for implementers.
         */
        default void onAdFailedToLoad() {
        }

        default void onAdClicked() {
        }
    }

    public void loadAd(final Activity activity, final LinearLayout container, final String placement) {
        NativeAd ad = new NativeAd(activity, AppSettings.getString("Facebook_native", ""));
        ad.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad loaded) {
                // Kept so the same ad can be passed to showAd again later.
                nativeAd = (NativeAd) loaded;
                showAd(nativeAd, activity, container, placement);
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onError(Ad failed, AdError error) {
                if (listener != null) {
                    listener.onAdFailedToLoad();
                }
            }
        });
        ad.loadAd();
    }

    public void showAd(NativeAd ad, Activity activity, LinearLayout container, String placement) {
        LinearLayout column = NativeAdManager.column(activity, ad.getAdHeadline(), ad.getAdBodyText(), ad.getAdCallToAction());
        // Clears the container's previous content, so repeated loads do not stack ads.
        container.removeAllViews();
        container.addView(column);
    }
}
