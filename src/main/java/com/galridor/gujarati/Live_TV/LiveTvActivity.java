package com.galridor.gujarati.Live_TV;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galridor.gujarati.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Live TV: one tab per channel list.
 */
public class LiveTvActivity extends AppCompatActivity {
    private final String[] titles = {"Gujarati", "Hindi", "Malayalam"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_tabs);
        setTitle("Live TV");
        ViewPager viewPager = findViewById(R.id.screen_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new GujaratiFragment();
                }
                return position == 1 ? new HindiFragment() : new MalayalamFragment();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.screen_tabs)).setupWithViewPager(viewPager);
    }
}
