package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SharedPreferences NAME: callers store "title" and "url" through editor before starting
 * CustomWebBrowser, which reads them back.
 */
public class AppPreferences {

    /**
     * CustomWebBrowser opens the same file by this name.
     */
    public static final String NAME = "app_prefs";

    /**
     * Comes from a single edit(); nothing is stored until the caller commits or applies.
     */
    public SharedPreferences.Editor editor;

    public AppPreferences(Context context) {
        editor = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
    }
}
