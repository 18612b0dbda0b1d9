/*
 * Two-tab "News Feed" screen built on TabsActivity; the order of the tabs follows the titles
 * passed to the constructor.
 */
package com.galridor.gujarati.FeedNews.activities;

import androidx.fragment.app.Fragment;

import com.galridor.gujarati.Activity.TabsActivity;
import com.galridor.gujarati.FeedNews.fragment.EnglishFrag;
import com.galridor.gujarati.FeedNews.fragment.HindiFrag;

/**
 * Hindi and English news feeds, one tab each.
 */
public class FeedNewsActivity extends TabsActivity {

    public FeedNewsActivity() {
        super("News Feed", "Hindi", "English");
    }

    @Override
    protected Fragment page(int position) {
        // Position 0 gives HindiFrag; any other position gives EnglishFrag.
        return position == 0 ? new HindiFrag() : new EnglishFrag();
    }
}
