package unnamed;

import com.google.android.gms.ads.nativead.NativeAd;

/** Holds the AdMob native ad fetched for a list row (set by NativeAdLoadedListener, cleared on failure). */
public class AdmobNativeAdFetcher {

    /**
     * Null before loading and after a failed load; readers must check it.
     */
    public NativeAd nativeAd;
    public Callback callback;

    public interface Callback {
    }
}
