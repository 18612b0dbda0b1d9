package unnamed;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

/** Sets a drawable resource as a view's background. */
public class BackgroundSetter {

    public static void set(Context context, int drawableRes, View view) {
        // A drawable id that does not exist throws Resources.NotFoundException.
        view.setBackground(ContextCompat.getDrawable(context, drawableRes));
    }
}
