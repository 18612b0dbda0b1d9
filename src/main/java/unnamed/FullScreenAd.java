package unnamed;

/** Marker type of a full-screen ad object (FirstActivity tests its full_ad against it). */
public interface FullScreenAd {
}
