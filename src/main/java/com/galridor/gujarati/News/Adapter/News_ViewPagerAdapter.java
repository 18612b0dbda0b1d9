package com.galridor.gujarati.News.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galridor.gujarati.News.Fragment.NewsBlankFragment;

import java.util.ArrayList;

import unnamed.NewsCategory;

/**
 * Pager with one tab per category; each page is a NewsBlankFragment built from the matching entry
 * of Model.
 */
public class News_ViewPagerAdapter extends FragmentStatePagerAdapter {

    public int mNumOfTabs;
    public Fragment fragment = null;
    public ArrayList<NewsCategory> Model = new ArrayList<>();

    public News_ViewPagerAdapter(FragmentManager fm, int NumOfTabs, ArrayList<NewsCategory> rss_Item) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
        this.Model = rss_Item;
    }

    @Override
    public Fragment getItem(int position) {
        // The loop only matches i to position, so any position below mNumOfTabs builds a new
        // fragment for Model.get(position); Model must hold at least mNumOfTabs entries.
        for (int i = 0; i < mNumOfTabs; i++) {
            if (i == position) {
                fragment = NewsBlankFragment.newInstance(Model.get(position).categoryName, Model.get(position).id, Model.get(position).categoryUrl, Model.get(position).typeId);
                break;
            }
        }
        return fragment;
    }


    @Override
    public int getCount() {
        // Tab count comes from the constructor argument, not from Model.size(), so the two must
        // agree.
        return mNumOfTabs;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return super.getPageTitle(position);
    }
}
