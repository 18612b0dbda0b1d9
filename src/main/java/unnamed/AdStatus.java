package unnamed;

/** True while a full-screen (interstitial) ad is on screen. */
public class AdStatus {
    /**
     * Set by Custom_Full_Ad_Timer just before showing and cleared on dismissal.
     */
    public static boolean isShowing;
}
