// Stand-in for Facebook Audience Network's AdSettings: the data-processing options it is given change
// nothing in the stand-in, which serves no ads.
package com.facebook.ads;

public class AdSettings {
    public static void setDataProcessingOptions(String[] options) {
    }
}
