/*
 * Wraps one string key-value pair in a new Bundle.
 */
package unnamed;

import android.os.Bundle;

/** One-entry Bundle for analytics events. */
public class BundleFactory {

    public static Bundle create(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
