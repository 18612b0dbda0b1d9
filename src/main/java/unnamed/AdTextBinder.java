package unnamed;

import android.widget.TextView;

/** House-ad text: the setting's value, or the given string resource when the setting is absent. */
public class AdTextBinder {

    public static void bind(int defaultStringRes, String key, TextView textView) {
        // The default string is resolved on every call, even when the setting exists.
        textView.setText(AppSettings.getString(key, textView.getContext().getString(defaultStringRes)));
    }
}
