// Stand-in for Facebook Audience Network's AdError: why a stand-in load failed (always "no fill").
package com.facebook.ads;

/**
 * Carries no code or message, unlike the SDK's getErrorCode and getErrorMessage.
 */
public class AdError {
}
