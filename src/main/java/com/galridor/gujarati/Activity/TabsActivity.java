/*
 * Base for tabbed screens. A subclass passes the screen title and the tab titles to the
 * constructor and returns each tab's fragment from page. onCreate then puts one page per tab title
 * into the ViewPager and links the TabLayout to it.
 */
package com.galridor.gujarati.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galridor.gujarati.R;
import com.google.android.material.tabs.TabLayout;

/**
 * A screen of tabs over a ViewPager, one fragment per tab (Live TV, the Hindi and English feeds).
 */
public abstract class TabsActivity extends AppCompatActivity {
    private final String title;
    private final String[] titles;

    /**
     * The number of titles sets the tab count, so page must handle every position from 0 to
     * titles.length - 1. Subclasses call this from a no-argument constructor because Android
     * creates activities itself.
     */
    protected TabsActivity(String title, String... titles) {
        this.title = title;
        this.titles = titles;
    }

    /** The fragment of the tab at this position. */
    protected abstract Fragment page(int position);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_tabs);
        setTitle(title);
        ViewPager viewPager = findViewById(R.id.screen_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when it has no fragment for that
                // position yet, so page should return a new fragment each time.
                return page(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // setupWithViewPager reads these to label the tabs.
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.screen_tabs)).setupWithViewPager(viewPager);
    }
}
