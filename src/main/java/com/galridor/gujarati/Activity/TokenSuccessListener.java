/*
 * Handles a Firebase instance ID result by comparing its token with the one saved under
 * "device_token" in the "GCM" preferences. When the token is new, it saves the token and registers
 * it through UrlHelper, using the owner's outer context. A null token stores and registers the
 * literal "1234" instead.
 */
package com.galridor.gujarati.Activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnSuccessListener;

import com.google.firebase.iid.InstanceIdResult;
import unnamed.UrlHelper;

/**
 * OnSuccessListener for handling token retrieval success.
 */
public class TokenSuccessListener implements OnSuccessListener<InstanceIdResult> {

    public final FirstActivity.TokenFetcher owner;

    public TokenSuccessListener(FirstActivity.TokenFetcher owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(InstanceIdResult result) {
        String token = result.getToken();

        SharedPreferences preferences = owner.outer.getSharedPreferences("GCM", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // Callback to handle token response
        UrlHelper.tokenCallback = new TokenResultCallback(this);

        // With no token, "1234" is registered first and then committed.
        if (token == null) {
            UrlHelper.registerToken(owner.outer, "1234");
            editor.putString("device_token", "1234");
            editor.commit();
        } else if (preferences.getString("device_token", "").equals("1234")) {
            editor.putString("device_token", token);
            editor.commit();
            UrlHelper.registerToken(owner.outer, token);
        } else if (!preferences.getString("device_token", "").equals(token)) {
            editor.putString("device_token", token);
            editor.commit();
            UrlHelper.registerToken(owner.outer, token);
        }
    }
}
