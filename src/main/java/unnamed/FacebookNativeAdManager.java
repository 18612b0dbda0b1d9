package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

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
    public FbNativeAdListener listener;

    public interface FbNativeAdListener {
        void onAdLoaded();

        void onAdOpened();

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
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        TextView headline = new TextView(activity);
        headline.setText(ad.getAdHeadline());
        TextView body = new TextView(activity);
        body.setText(ad.getAdBodyText());
        Button callToAction = new Button(activity);
        callToAction.setText(ad.getAdCallToAction());
        callToAction.setVisibility(ad.getAdCallToAction() == null ? View.GONE : View.VISIBLE);
        column.addView(headline);
        column.addView(body);
        column.addView(callToAction);
        container.removeAllViews();
        container.addView(column);
    }
}
