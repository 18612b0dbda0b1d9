package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/** Spinner adapter over the languages; each row shows LanguageCategory.toString(), its name. */
public class LanguageSpinnerAdapter extends ArrayAdapter<LanguageCategory> {

    /**
     * The itemLayout root must be a TextView, which ArrayAdapter fills with toString() of each
     * language.
     */
    public LanguageSpinnerAdapter(Context context, int itemLayout, ArrayList<LanguageCategory> languages) {
        super(context, itemLayout, languages);
    }
}
