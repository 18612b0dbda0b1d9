// Stand-in for Firebase Instance ID's InstanceIdResult (legacy firebase-iid, not served): the token.
package com.google.firebase.iid;

/**
 * Lacks getId, which the SDK's InstanceIdResult also offers.
 */
public class InstanceIdResult {
    private final String token;

    public InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
