package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/** House-ad image: the file name in the setting (or def) under the base URL, as a Glide request. */
public class AdImageLoader {

    /**
     * Plain concatenation: base must end with its separator and the setting must hold only the
     * file name, as in ".../ads/" + "banner.png". Nothing is escaped.
     */
    public static RequestBuilder<Drawable> load(String key, String def, StringBuilder base, RequestManager requestManager) {
        return requestManager.load(base.toString() + AppSettings.getString(key, def));
    }
}
