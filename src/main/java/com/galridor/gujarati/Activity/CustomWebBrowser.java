/*
 * Opens the page whose title and URL were last saved in the AppPreferences store, inside a
 * WebView. Links keep loading in the app, and Back steps through the page history before the
 * screen closes.
 */
package com.galridor.gujarati.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.galridor.gujarati.R;

import unnamed.AppPreferences;

/**
 * In-app browser. The caller stores "title" and "url" through AppPreferences just before starting it.
 */
public class CustomWebBrowser extends AppCompatActivity {
    /**
     * Kept as a field so onBackPressed can query and step the same WebView's history.
     */
    private WebView mWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_web);
        SharedPreferences preferences = getSharedPreferences(AppPreferences.NAME, MODE_PRIVATE);
        setTitle(preferences.getString("title", ""));
        mWebView = findViewById(R.id.screen_web);
        // JavaScript is off by default in a WebView, so pages that need it work only because of
        // this line.
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes clicked links load in this WebView instead of being handed
        // to an external browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(preferences.getString("url", ""));
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history; only when there is no earlier page does the screen
        // close.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
