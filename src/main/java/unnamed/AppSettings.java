package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide settings store. Values (mostly from the app-settings endpoint) are kept as strings in
 * the SharedPreferences "app_settings"; MyApplication calls init once at start.
 */
public class AppSettings {

    /**
     * Null until init; any call before MyApplication.onCreate throws NullPointerException.
     */
    private static SharedPreferences prefs;

    public static void init(Context context) {
        // The application context is used, so the static field never holds an activity.
        prefs = context.getApplicationContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public static int getInt(String key, int def) {
        try {
            // Values are stored as strings: " 12" parses to 12, a non-number gives def, and an
            // absent key gives String.valueOf(def), which parses back to def.
            return Integer.parseInt(prefs.getString(key, String.valueOf(def)).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background, but later reads in this process see the value at
        // once.
        prefs.edit().putString(key, value).apply();
    }
}
