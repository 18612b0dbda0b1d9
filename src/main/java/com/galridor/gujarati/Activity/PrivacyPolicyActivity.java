/*
 * Loads either the privacy policy or the contact page from the server into a WebView, choosing by
 * the "key" extra.
 */
package com.galridor.gujarati.Activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.galridor.gujarati.R;

import unnamed.UrlHelper;

/**
 * Extra "key": "0" shows the privacy policy, "1" the contact page.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_web);
        // Any value other than "1", including a missing extra, gives the privacy policy.
        boolean contact = "1".equals(getIntent().getStringExtra("key"));
        setTitle(contact ? "Contact" : "Privacy Policy");
        WebView webView = findViewById(R.id.screen_web);
        // Links stay in this WebView; JavaScript is left at its default, which is off.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(UrlHelper.buildUrl(contact ? "/contact" : "/privacy_policy"));
    }
}
