/*
 * Three-tab Live TV screen on TabsActivity; tab 0 is Gujarati, tab 1 Hindi, and any later position
 * Malayalam, matching the constructor's title order.
 */
package com.galridor.gujarati.Live_TV;

import androidx.fragment.app.Fragment;

import com.galridor.gujarati.Activity.TabsActivity;

/**
 * Live TV: one tab per channel list.
 */
public class LiveTvActivity extends TabsActivity {

    public LiveTvActivity() {
        super("Live TV", "Gujarati", "Hindi", "Malayalam");
    }

    @Override
    protected Fragment page(int position) {
        if (position == 0) {
            return new GujaratiFragment();
        }
        return position == 1 ? new HindiFragment() : new MalayalamFragment();
    }
}
