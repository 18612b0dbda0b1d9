/*
 * Starts FirstActivity and finishes itself, so the launcher screen is not left on the back stack.
 * Its static ad managers are created when the class loads and last for the whole process.
 */
package com.galridor.gujarati.Activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.FacebookNativeAdManager;
import unnamed.NativeAdManager;

/**
 * Launcher. Holds the ad managers the lists share and opens the home screen.
 */
public class Splash_Screen extends AppCompatActivity {
    /**
     * Static, so every screen reaches the same manager instances without passing them along.
     */
    public static NativeAdManager full_Native = new NativeAdManager();
    public static FacebookNativeAdManager full_FBNative = new FacebookNativeAdManager();
    public static NativeAdManager custom_nativeAd_admob = new NativeAdManager();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(Splash_Screen.this, FirstActivity.class));
        finish();
    }
}
