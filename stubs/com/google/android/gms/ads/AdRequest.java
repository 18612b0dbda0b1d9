// Stand-in for Google Mobile Ads' AdRequest (com.google.android.gms.ads), which no served package carries
// in the version the app uses. It holds nothing: the stand-in loaders never send a request.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
