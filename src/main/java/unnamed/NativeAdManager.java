/*
 * Requests native ads and turns each one into a view inside a container the caller passes in.
 * Every AdMob path goes through load, which builds an AdLoader for the "Google_native" unit and
 * forwards failure, open, close, click and impression events to the shared listener field. The
 * success callback of each path decides where the ad is kept: on this instance for loadAd, or in
 * Utility's static small or big slot for the home placements. show then wraps the ad in a
 * NativeAdView built from column, and adds a MediaView only in the big variant. The AppLovin paths
 * skip all of this and put MAX's own view into the container.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.galridor.gujarati.util.Utility;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Loads an AdMob native ad (unit id: setting "Google_native") and shows it in a container; the
 * last loaded ad is kept for showAd / getNativeAd. The placement helpers fill a home-screen slot
 * from AdMob (keeping the ad in Utility for reuse) or from AppLovin MAX (unit id: "facebook_dialog").
 */
public class NativeAdManager {

    /**
     * Optional. It is read when each event arrives, not when the load starts, so a listener set
     * after loadAd still receives that load's events; each call into it is null-checked.
     */
    public NativeAdListener listener;
    /**
     * Set only by loadAd's callback. The placement helpers store their ads in Utility instead, so
     * getNativeAd stays null after them.
     */
    private NativeAd nativeAd;

    /**
     * Only onAdLoaded, onAdOpened and onAdClosed must be implemented; the other three default to
     * doing nothing.
     */
    public interface NativeAdListener {
        void onAdLoaded();

        void onAdOpened();

        void onAdClosed();

        default void onAdFailedToLoad() {
        }

        default void onAdClicked() {
        }

        default void onAdImpression() {
        }
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    /**
     * Asynchronous: it returns at once. On success it stores the ad, draws it as a small native
     * with no media view, and only then calls onAdLoaded, so the listener finds the ad already in
     * the container.
     */
    public void loadAd(final Activity activity, final LinearLayout container, final String placement) {
        load(activity, new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd ad) {
                nativeAd = ad;
                showAd(activity, container, placement);
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    /**
     * Before the first successful load this does nothing. Each call builds a fresh view and
     * replaces whatever the container holds.
     */
    public void showAd(Activity activity, LinearLayout container, String placement) {
        if (nativeAd != null) {
            show(nativeAd, container, activity, false);
        }
    }

    /**
     * Delegates to the small native path, so the banner placement also writes
     * Utility._nativeAdSmall.
     */
    public void loadAdmobNativeBanner(final Activity activity, final ViewGroup container) {
        loadAdmobSmallNative(activity, container);
    }

    /**
     * Each new ad overwrites Utility._nativeAdSmall, so that slot holds only the latest one.
     */
    public void loadAdmobSmallNative(final Activity activity, final ViewGroup container) {
        load(activity, new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd ad) {
                Utility._nativeAdSmall = ad;
                showAdmobSmallNative(ad, container, activity);
            }
        });
    }

    /**
     * The same flow as the small native, but it keeps the ad in Utility._nativeAdBig and draws it
     * with a media view.
     */
    public void loadAdmobBigNative(final Activity activity, final ViewGroup container) {
        load(activity, new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd ad) {
                Utility._nativeAdBig = ad;
                showAdmobBigNative(ad, container, activity);
            }
        });
    }

    public void showAdmobSmallNative(NativeAd ad, ViewGroup container, Activity activity) {
        show(ad, container, activity, false);
    }

    /**
     * Differs from the small variant only by the MediaView placed between headline and body.
     */
    public void showAdmobBigNative(NativeAd ad, ViewGroup container, Activity activity) {
        show(ad, container, activity, true);
    }

    /**
     * All three AppLovin helpers call loadApplovin with the same arguments and no size, so they
     * load identically.
     */
    public void loadApplovinNativeBanner(Activity activity, ViewGroup container) {
        loadApplovin(activity, container);
    }

    public void loadApplovinSmallNative(Activity activity, ViewGroup container) {
        loadApplovin(activity, container);
    }

    public void loadApplovinBigNative(Activity activity, ViewGroup container) {
        loadApplovin(activity, container);
    }

    /**
     * A new AdLoader is built on each call, and the unit id is read from settings each time,
     * falling back to an empty string when unset. The event callbacks below reach only the
     * listener, never the container.
     */
    private void load(Activity activity, NativeAd.OnNativeAdLoadedListener onLoaded) {
        new AdLoader.Builder(activity, AppSettings.getString("Google_native", ""))
                .forNativeAd(onLoaded)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        if (listener != null) {
                            listener.onAdFailedToLoad();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                        if (listener != null) {
                            listener.onAdOpened();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        if (listener != null) {
                            listener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdImpression() {
                        if (listener != null) {
                            listener.onAdImpression();
                        }
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    /** Builds a NativeAdView with headline, body, call to action (and media when big) into the container. */
    private static void show(NativeAd ad, ViewGroup container, Activity activity, boolean big) {
        NativeAdView adView = new NativeAdView(activity);
        // column returns its views in a fixed order: headline at 0, body at 1, call to action at
        // 2. They are registered here, before the media view is inserted at index 1, which would
        // otherwise shift the body and the button.
        LinearLayout column = column(activity, ad.getHeadline(), ad.getBody(), ad.getCallToAction());
        adView.setHeadlineView(column.getChildAt(0));
        adView.setBodyView(column.getChildAt(1));
        adView.setCallToActionView(column.getChildAt(2));
        if (big) {
            MediaView media = new MediaView(activity);
            // Index 1 puts the media between headline and body. The earlier registrations still
            // hold because they keep view references, not positions.
            column.addView(media, 1);
            adView.setMediaView(media);
        }
        adView.addView(column);
        // The ad is bound only after every asset view is registered and attached under adView.
        adView.setNativeAd(ad);
        // Clearing first leaves the container with exactly one ad view, which replaces any earlier
        // ad or placeholder.
        container.removeAllViews();
        container.addView(adView);
    }

    /** A column with an ad's headline, body and call to action (hidden when the ad has none). */
    static LinearLayout column(Activity activity, String headline, String body, String callToAction) {
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        TextView headlineView = new TextView(activity);
        headlineView.setText(headline);
        TextView bodyView = new TextView(activity);
        bodyView.setText(body);
        Button callToActionView = new Button(activity);
        callToActionView.setText(callToAction);
        // Only the button is hidden on null. A null headline or body still gets a TextView that
        // shows empty text.
        callToActionView.setVisibility(callToAction == null ? View.GONE : View.VISIBLE);
        column.addView(headlineView);
        column.addView(bodyView);
        column.addView(callToActionView);
        return column;
    }

    private static void loadApplovin(Activity activity, final ViewGroup container) {
        // The unit id comes from the "facebook_dialog" setting and is empty when unset. The loader
        // is not kept in a field.
        MaxNativeAdLoader loader = new MaxNativeAdLoader(AppSettings.getString("facebook_dialog", ""), activity);
        loader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(MaxNativeAdView adView, MaxAd ad) {
                // Only success is handled here, so after a failed MAX load the container keeps its
                // previous content.
                container.removeAllViews();
                container.addView(adView);
            }
        });
        loader.loadAd();
    }
}
