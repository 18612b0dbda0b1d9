package com.galridor.gujarati.FeedNews.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galridor.gujarati.FeedNews.fragment.EnglishFrag;
import com.galridor.gujarati.FeedNews.fragment.HindiFrag;
import com.galridor.gujarati.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Hindi and English news feeds, one tab each.
 */
public class FeedNewsActivity extends AppCompatActivity {
    private final String[] titles = {"Hindi", "English"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_tabs);
        setTitle("News Feed");
        ViewPager viewPager = findViewById(R.id.screen_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new HindiFrag() : new EnglishFrag();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.screen_tabs)).setupWithViewPager(viewPager);
    }
}
