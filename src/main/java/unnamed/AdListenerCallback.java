package unnamed;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/** AdMob events of a fetcher's load: a failed load leaves the fetcher without an ad. */
public class AdListenerCallback extends AdListener {

    private final AdmobNativeAdFetcher fetcher;

    public AdListenerCallback(AdmobNativeAdFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // The row is left without an ad; other AdListener events keep their default no-op.
        fetcher.nativeAd = null;
    }
}
