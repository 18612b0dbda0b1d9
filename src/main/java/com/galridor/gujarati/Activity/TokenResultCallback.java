package com.galridor.gujarati.Activity;

import unnamed.UrlHelper;

/**
 * Token callback handed to UrlHelper.
 */
public class TokenResultCallback implements UrlHelper.TokenCallback {

    /**
     * The listener argument is not kept; this callback holds no state.
     */
    public TokenResultCallback(TokenSuccessListener tokenSuccessListener) {
    }
}
