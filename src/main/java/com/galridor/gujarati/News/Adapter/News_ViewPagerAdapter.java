package com.galridor.gujarati.News.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galridor.gujarati.News.Fragment.NewsBlankFragment;

import java.util.ArrayList;

import unnamed.NewsCategory;

/**
 * Pager with one tab per category; each page is a NewsBlankFragment built from the matching entry
 * of categories.
 */
public class News_ViewPagerAdapter extends FragmentStatePagerAdapter {

    public int mNumOfTabs;
    public Fragment fragment = null;
    public ArrayList<NewsCategory> categories = new ArrayList<>();

    public News_ViewPagerAdapter(FragmentManager fm, int numOfTabs, ArrayList<NewsCategory> categories) {
        super(fm);
        this.mNumOfTabs = numOfTabs;
        this.categories = categories;
    }

    @Override
    public Fragment getItem(int position) {
        // The loop only matches i to position, so any position below mNumOfTabs builds a new
        // fragment for categories.get(position); categories must hold at least mNumOfTabs entries.
        for (int i = 0; i < mNumOfTabs; i++) {
            if (i == position) {
                fragment = NewsBlankFragment.newInstance(categories.get(position).categoryName, categories.get(position).id, categories.get(position).categoryUrl, categories.get(position).typeId);
                break;
            }
        }
        return fragment;
    }


    @Override
    public int getCount() {
        // Tab count comes from the constructor argument, not from categories.size(), so the two
        // must agree.
        return mNumOfTabs;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return super.getPageTitle(position);
    }
}
