/*
 * Shows a tab strip with one tab per news category from the server, and fills each tab with a
 * News_HindiBlankFragment built from that category's name and id. onCreateView binds the views and
 * reads the stored api_key, then requests the categories only if an active network is connected;
 * otherwise it shows an alert. The response flows from getDataService to setData, which fills
 * newsModel.categories, and then to setupViewPager, which builds a TabPagerAdapter. The tab strip
 * is linked to the pager up front and picks up the adapter when it is set.
 */
package com.galridor.gujarati.FeedNews.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galridor.gujarati.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiError;
import unnamed.ApiRequest;
import unnamed.Priority;
import unnamed.RequestDispatcher;
import unnamed.AlertHelper;
import unnamed.NewsModel;
import unnamed.ResponseListener;
import unnamed.UrlHelper;

public class HindiFrag extends Fragment {
    private Toolbar toolbar;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    public AlertHelper myUtility;
    /**
     * Replaced by each setData call. setupViewPager iterates its categories, so it runs only after
     * setData has assigned them.
     */
    private NewsModel newsModel;
    private int offset = 0;
    private SharedPreferences preferences;
    private String api_key;
    private ProgressBar progress_circular;
    private String id;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.category_and_sub_category,container,false);
        myUtility=new AlertHelper(getContext());
        // The key is read from the private "GCM" preferences file, with the empty string as
        // default, and is passed unchanged as the Apikey header.
        preferences=getContext().getSharedPreferences("GCM", Context.MODE_PRIVATE);
        api_key = preferences.getString("api_key","");
       progress_circular = (ProgressBar) view.findViewById(R.id.progress_circular);
        tabLayout= (TabLayout)view.findViewById(R.id.tabs);
        viewPager= (ViewPager)view.findViewById(R.id.pager);

        /******************** Internet connectivity status *******************/
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected;
        // A null ConnectivityManager is treated as offline.
        if (cm == null) {
            isConnected = false;
        } else {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // A null active network and a network that is not yet connected both count as offline.
            isConnected = activeNetwork != null && activeNetwork.isConnected();
        }
        if (isConnected) {
            getDataService(api_key);
        } else {
            myUtility.showAlert("No Internet Connection!","Please turn on your internet connection and try again.", false);
        }

        tabLayout.setupWithViewPager(viewPager);

        return view;
    }



    /**
     * Shows the spinner and queues a request to /news_by_cat_lang_id on the shared
     * RequestDispatcher. Either callback hides the spinner, but only a successful response reaches
     * setData; after an error the tabs stay empty.
     */
    private void getDataService(String apiKey) {
        progress_circular.setVisibility(View.VISIBLE);
        String URL = UrlHelper.buildUrl("/news_by_cat_lang_id");

        ApiRequest.ApiRequestBuilder builder = new ApiRequest.ApiRequestBuilder<>(URL);
            builder.addHeader("Apikey", apiKey);
            builder.bodyParameters.put("app_code", "YOUR_APP_CODE");

               // Fixed body values mean every call requests the same category list from offset 0.
               builder.bodyParameters.put("id", "6");
               builder.bodyParameters.put("language_id", "0");
               builder.bodyParameters.put("limit", "20");
               builder.bodyParameters.put("offset", "0");

        builder.priority = Priority.MEDIUM;

        ApiRequest request = new ApiRequest<>(builder);
        ResponseListener responseListener = new ResponseListener() {
            @Override
            public void onError(ApiError error) {
                progress_circular.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(JSONObject json) {
                progress_circular.setVisibility(View.GONE);
                setData(json);
            }
        };
        request.responseType = 2;
        request.responseListener = responseListener;
        RequestDispatcher.getInstance().addRequest(request);
    }

    /**
     * Each element of "categories" must carry id, category_name, seo_url and language_id; only id
     * and name are kept. Any missing key throws JSONException and discards the whole response, so
     * no tabs appear. An empty array yields an adapter with no pages.
     */
    private void setData(JSONObject json) {
        newsModel = new NewsModel();
        ArrayList<NewsModel.Category> newsList = new ArrayList<>();
        try {
            JSONArray newsArray = json.getJSONArray("categories");
            for (int i = 0; i < newsArray.length(); i++) {
                JSONObject jsonObject = newsArray.getJSONObject(i);
                NewsModel.Category category = new NewsModel.Category();
                category.id = jsonObject.getString("id");
                category.name = jsonObject.getString("category_name");
                String category_seo=jsonObject.getString("seo_url");
                String language=jsonObject.getString("language_id");
                newsList.add(category);
            }
            newsModel.categories = newsList;
            // The response can arrive after the fragment is detached, and getChildFragmentManager
            // requires an attached fragment, so the pager is built only while isAdded holds and an
            // activity exists.
            if (isAdded() && getActivity() != null) {
                setupViewPager(viewPager);
            }


        } catch (JSONException e) {
        }
    }

    /**
     * Creates a fresh adapter on each call and adds one child fragment and one title per category
     * in step, so both lists stay aligned by index.
     */
    private void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());

        for (int i = 0; i < newsModel.categories.size(); i++){
            Fragment frag = News_HindiBlankFragment.newInstance(newsModel.categories.get(i).name, newsModel.categories.get(i).id);
            String page_title = newsModel.categories.get(i).name;
            adapter.fragments.add(frag);
            adapter.titles.add(page_title);
        }
        // With 5 categories all 5 pages are created at once, and each child issues its own first
        // request before being shown.
        viewPager.setOffscreenPageLimit(newsModel.categories.size()); //The number of offscreen pages to keep loaded on each side of the current page
        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns prebuilt fragments and titles from two parallel lists filled by setupViewPager
     * before setAdapter. titles must be at least as long as fragments, or getPageTitle fails.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks for an item only when the child manager has none at that
            // position, so each prebuilt instance is used when its page is first made.
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

}
