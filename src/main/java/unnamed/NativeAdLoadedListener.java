package unnamed;

import android.app.Activity;

import com.google.android.gms.ads.nativead.NativeAd;

/** Hands a loaded AdMob native ad to its fetcher, unless the screen has gone meanwhile. */
public class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    private final AdmobNativeAdFetcher fetcher;
    private final Activity activity;

    public NativeAdLoadedListener(AdmobNativeAdFetcher fetcher, Activity activity) {
        this.fetcher = fetcher;
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // An ad that arrives once the screen is finishing is dropped, and the fetcher keeps
        // whatever ad it held before.
        if (!activity.isFinishing()) {
            fetcher.nativeAd = nativeAd;
        }
    }
}
