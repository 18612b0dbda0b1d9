/*
 * Shows one newspaper's news as swipeable tabs, one per category returned by the server. onCreate
 * reads the paper id and title from intent extras and an API key from the "GCM" preferences. When
 * the device is online, it posts a request whose response setData parses into NewsCategory
 * records; setupViewPager then builds a NewsPagerAdapter holding one NewsBlankFragment per record,
 * and the tab strip follows the pager. A banner or native banner fills the bottom container
 * depending on settings, and the native ad methods use the splash screen's shared ad managers.
 */
package com.galridor.gujarati.News.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galridor.gujarati.Activity.Splash_Screen;
import com.galridor.gujarati.News.Adapter.News_ViewPagerAdapter;
import com.galridor.gujarati.News.Fragment.NewsBlankFragment;
import com.galridor.gujarati.R;
import com.github.mylibrary.Notification.Ads.Custom_Banner_Ad;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiError;
import unnamed.ApiRequest;
import unnamed.AlertHelper;
import unnamed.AppSettings;
import unnamed.NativeAdManager;
import unnamed.Priority;
import unnamed.FacebookNativeAdManager;
import unnamed.NativeBannerLoader;
import unnamed.NewsCategory;
import unnamed.RequestDispatcher;
import unnamed.ResponseListener;
import unnamed.UrlHelper;

public class News_MainActivity extends AppCompatActivity {
    public LinearLayout mNativeBannerAd;
    /**
     * Categories parsed from the response, in server order; setupViewPager turns index i into tab
     * i. The list is only appended to, so parsing a second response adds to the existing entries.
     */
    public ArrayList<NewsCategory> newsModel = new ArrayList<>();
    public RelativeLayout rl_static_layout_12;
    public AlertHelper myUtility;
    public String temp_value;
    public int back_count;
    /**
     * Set from the "news_paper_id" and "news_paper" extras; the id is sent in the request body and
     * the title is shown in the toolbar.
     */
    public String news_paper_id, news_paper_title;
    public int ad_click;
    public ArrayList<Object> rssUrl = new ArrayList<>();
    private Custom_Banner_Ad banner_ad;
    private Object full_ad;
    private TextView text_load;
    /**
     * Read once in onCreate from "Mediation"; "0" selects full_Native and other values select
     * full_FBNative.
     */
    private String mediation;
    private LinearLayout nativeAdContainer, nativeBannerAdContainer;
    private int offset = 0;
    private Toolbar toolbar;
    /**
     * The private "GCM" preference file, from which onCreate reads api_key; a missing key gives an
     * empty string.
     */
    private SharedPreferences preferences;
    private String api_key;
    private ViewPager viewPager;
    private ProgressBar progress_circular;
    private TabLayout tabLayout;
    private String id;

    /**
     * Gives every child of the given TabWidget the tab_selector background; the widget must
     * already hold its tab views.
     */
    private void changetabs(TabWidget widget) {
        for (int i = 0; i < widget.getChildCount(); i++) {
            widget.getChildAt(i).setBackgroundResource(R.drawable.tab_selector);
        }
    }

    /**
     * Builds a request to the news-by-type endpoint with the app code and news_paper_id in the
     * body and the api_key field as the Apikey header, then hands it to the shared dispatcher. The
     * result arrives later on the listener below.
     */
    private void getDataService(String apiKey) {
        String url = UrlHelper.buildUrl("/get_news_by_news_type");
        ApiRequest.ApiRequestBuilder<JSONObject> requestBuilder = new ApiRequest.ApiRequestBuilder<JSONObject>(url);
        requestBuilder.bodyParameters.put("app_code", "YOUR_APP_CODE");
        requestBuilder.bodyParameters.put("news_paper_id", news_paper_id);
        requestBuilder.addHeader("Apikey", api_key);
        requestBuilder.priority = Priority.MEDIUM;
        ApiRequest apiRequest = new ApiRequest<JSONObject>(requestBuilder);
        ResponseListener responseListener = new ResponseListener() {
            @Override
            public void onError(ApiError error) {
                // Handle error
                progress_circular.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(JSONObject response) {
                // Handle response
                setData(response);
                progress_circular.setVisibility(View.GONE);

            }
        };
        apiRequest.maxRetries = 2;
        apiRequest.responseListener = responseListener;
        RequestDispatcher.getInstance().addRequest(apiRequest);


    }

    //loading native ad
    private void loadNativeAd() {
        nativeBannerAdContainer = findViewById(R.id.native_ad_container);
        text_load = findViewById(R.id.text_load);
        rl_static_layout_12 = findViewById(R.id.rl_static_layout_12);
        rl_static_layout_12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.example.promotedapp"));
                startActivity(intent);
            }
        });
        if (mediation.equals("0")) {
            if (Splash_Screen.full_Native.getNativeAd() == null) {
                Splash_Screen.full_Native.loadAd(this, nativeBannerAdContainer, "12");
                Splash_Screen.full_Native.listener = new NativeAdManager.NativeAdListener() {
                    @Override
                    public void onAdLoaded() {
                        rl_static_layout_12.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdOpened() {
                        load_native_ad_from_();
                    }

                    @Override
                    public void onAdFailedToLoad() {
                    }

                    @Override
                    public void onAdClosed() {
                    }
                };
            } else {
                Splash_Screen.full_Native.showAd(this, nativeBannerAdContainer, "12");
                Splash_Screen.full_Native.listener = new NativeAdManager.NativeAdListener() {
                    @Override
                    public void onAdLoaded() {
                        rl_static_layout_12.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdOpened() {
                        load_native_ad_from_();
                    }

                    @Override
                    public void onAdFailedToLoad() {
                    }

                    @Override
                    public void onAdClosed() {
                    }
                };
            }

        } else {

            // With the other network, nothing is requested when no ad is held, so the fallback
            // layout stays visible.
            if (Splash_Screen.full_FBNative.nativeAd != null) {
                Splash_Screen.full_FBNative.showAd(Splash_Screen.full_FBNative.nativeAd, this, nativeBannerAdContainer, "21");

                Splash_Screen.full_FBNative.listener = new FacebookNativeAdManager.FbNativeAdListener() {
                    @Override
                    public void onAdLoaded() {
                        rl_static_layout_12.setVisibility(View.GONE);

                    }

                    @Override
                    public void onAdOpened() {
                        load_native_ad_from_();
                    }

                    @Override
                    public void onAdFailedToLoad() {
                    }
                };
            }

        }

    }

    /**
     * Requests a fresh ad every time and, once one loads, hides both the loading text and the
     * fallback layout; its onAdOpened calls this method again. It relies on
     * nativeBannerAdContainer, text_load and rl_static_layout_12, which loadNativeAd looks up, so
     * that method must run first.
     */
    private void load_native_ad_from_() {
        if (mediation.equals("0")) {
            Splash_Screen.full_Native.loadAd(this, nativeBannerAdContainer, "12");
            Splash_Screen.full_Native.listener = new NativeAdManager.NativeAdListener() {
                @Override
                public void onAdLoaded() {
                    text_load.setVisibility(View.GONE);
                    rl_static_layout_12.setVisibility(View.GONE);
                }

                @Override
                public void onAdOpened() {
                    load_native_ad_from_();
                }

                @Override
                public void onAdFailedToLoad() {
                }

                @Override
                public void onAdClosed() {
                }
            };
        } else {


            Splash_Screen.full_FBNative.loadAd(this, nativeBannerAdContainer, "21");

            Splash_Screen.full_FBNative.listener = new FacebookNativeAdManager.FbNativeAdListener() {
                @Override
                public void onAdLoaded() {
                    text_load.setVisibility(View.GONE);
                    rl_static_layout_12.setVisibility(View.GONE);


                }

                @Override
                public void onAdOpened() {
                    load_native_ad_from_();
                }

                @Override
                public void onAdFailedToLoad() {
                }
            };
        }
    }

    /**
     * Sizes native_banner_ad_container and fills it with a native banner from the network chosen
     * by "Mediation"; unlike the other ad methods, it reads the setting directly rather than the
     * mediation field.
     */
    private void mNativeBanner() {
        // A "native_size" of "1" or the default "2" sets the height to dp_110, and with
        // NATIVEAD_TRASPARENT at its default 0 the background becomes the transparent style; other
        // sizes keep both layout values.
        if (AppSettings.getString("native_size", "2").equals("1") || AppSettings.getString("native_size", "2").equals("2")) {
            ViewGroup.LayoutParams layoutPar = findViewById(R.id.native_banner_ad_container).getLayoutParams();
            layoutPar.height = (int) getResources().getDimension(R.dimen.dp_110);
            findViewById(R.id.native_banner_ad_container).setLayoutParams(layoutPar);
            if (AppSettings.getInt("NATIVEAD_TRASPARENT", 0) == 0) {
                findViewById(R.id.native_banner_ad_container).setBackground(getResources().getDrawable(R.drawable.style_transparent));
            }
        }

        if (AppSettings.getString("Mediation", "0").equals("0")) {
            // A new NativeBannerLoader is made per call, and nothing keeps a reference to it here.
            new NativeBannerLoader().loadAdmobBanner(this, findViewById(R.id.native_banner_ad_container));
        } else {


            new NativeBannerLoader().loadFacebookBanner(this, findViewById(R.id.native_banner_ad_container));

        }
    }


    /**
     * Each "result" entry becomes one tab; on a missing key, parsing stops, the pager is not built
     * and the spinner is hidden.
     */
    private void setData(JSONObject response) {
        try {
            JSONArray jsnArray = response.getJSONArray("result");
            for (int j = 0; j < jsnArray.length(); j++) {
                JSONObject jsn_obj = jsnArray.getJSONObject(j);
                NewsCategory newsCategory = new NewsCategory();
                newsCategory.id = jsn_obj.getString("id");
                newsCategory.typeId = jsn_obj.getString("type_id");
                // The value is discarded, but getString still throws when "type" is absent, so
                // such a record ends parsing like any other missing key.
                jsn_obj.getString("type");
                newsCategory.categoryName = jsn_obj.getString("rss_cat_name");
                newsCategory.categoryUrl = jsn_obj.getString("rss_cat_url");
                // Records before a failing one stay in newsModel even though no pager is built
                // from them.
                newsModel.add(newsCategory);
            }
            setupViewPager(viewPager);
            progress_circular.setVisibility(View.GONE);

        } catch (JSONException e) {
            progress_circular.setVisibility(View.GONE);
        }
    }

    private void setupViewPager(ViewPager mViewPager) {
        // A new adapter is made per call and filled in step with newsModel, so title i and
        // fragment i describe the same category.
        NewsPagerAdapter mPagerAdapter = new NewsPagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < newsModel.size(); i++) {
            // Each fragment receives the category name, id, feed URL and type id; with 5
            // categories, 5 fragments and 5 titles are added.
            Fragment fragment = NewsBlankFragment.newInstance(newsModel.get(i).categoryName, newsModel.get(i).id, newsModel.get(i).categoryUrl, newsModel.get(i).typeId);
            String title = newsModel.get(i).categoryName;
            mPagerAdapter.fragmentList.add(fragment);
            mPagerAdapter.mFragmentTitleList.add(title);
        }
        // Keeps every tab's fragment alive while scrolling: with 8 categories, up to 8 pages on
        // either side stay attached. ViewPager treats a limit below 1 as 1, which is what an empty
        // list gives.
        mViewPager.setOffscreenPageLimit(newsModel.size());
        mViewPager.setAdapter(mPagerAdapter);
        mPagerAdapter.notifyDataSetChanged();

    }

    /**
     * Chooses the bottom banner. With mediation "0", an ad_banner_type of "0" picks the standard
     * banner and any other value picks the adaptive one; each is shown from cache when its cache
     * check returns non-null and is reloaded otherwise. Any other mediation value takes the
     * reload_applovin_banner_ad path. The method works on locals named like the mNativeBannerAd
     * and banner_ad fields, which stay unset.
     */
    public void Call_banner() {
        LinearLayout mNativeBannerAd = findViewById(R.id.native_banner_ad_container);
        Custom_Banner_Ad banner_ad = new Custom_Banner_Ad();

        if (AppSettings.getString("Mediation", "0").equals("0")) {
            if (AppSettings.getString("ad_banner_type", "0").equals("0")) {

                if (banner_ad.CheckAdCache() != null) {
                    banner_ad.loadNativeAdFromCache(this, mNativeBannerAd);

                } else {
                    banner_ad.reload_admob_banner_Ad(this, mNativeBannerAd);
                }
            } else {
                if (banner_ad.Adaptive_CheckAdCache() != null) {
                    banner_ad.Adaptive_loadNativeAdFromCache(this, mNativeBannerAd);

                } else {
                    banner_ad.reload_admob_adpative_banner_Ad(this, mNativeBannerAd);
                }
            }
        } else {

            banner_ad.reload_applovin_banner_ad(this, mNativeBannerAd);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppSettings.getString("nav_bar", "1").equals("0")) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        setContentView(R.layout.activity_main_newsic);
        myUtility = new AlertHelper(News_MainActivity.this);
        preferences = getSharedPreferences("GCM", Context.MODE_PRIVATE);
        api_key = preferences.getString("api_key", "");

        // getExtras() is null when the launching intent has no extras, so callers must supply
        // "news_paper_id" and "news_paper".
        Bundle bundle = getIntent().getExtras();
        news_paper_id = bundle.getString("news_paper_id");
        news_paper_title = bundle.getString("news_paper");

        toolbar = findViewById(R.id.toolbar);
        progress_circular = findViewById(R.id.progress_circular);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(news_paper_title);
        toolbar.setTitleTextColor(Color.WHITE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mediation = AppSettings.getString("Mediation", "0");

        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpager);
        ConnectivityManager cm =
                (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null ConnectivityManager or no active network counts as offline.
        boolean isConnected = false;
        if (cm == null) {
            isConnected = false;
        } else {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            isConnected = activeNetwork != null &&
                    activeNetwork.isConnected();
        }

        if (isConnected) {
            getDataService(api_key);
        } else {
            // Offline, no request is sent, so the pager gets no adapter and the screen shows only
            // the alert.
            myUtility.showAlert("No Internet Connection!", "Please turn on your internet connection and try again.", false);
        }
        // Linked before any adapter exists; TabLayout follows the pager's adapter change, so the
        // tabs fill in when setupViewPager sets one after the response.
        tabLayout.setupWithViewPager(viewPager);
        // An "ad_banner_native" of "0", the default, loads the standard banner; any other value
        // loads the native banner.
        if (AppSettings.getString("ad_banner_native", "0").equals("0")) {
            Call_banner();
        } else {
            mNativeBanner();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            // The up arrow runs the same path as the system back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // ad_check_resume reads "0" while paused and "1" after resume; unlike the detail screen,
        // no ad listeners are cleared or reinstalled here.
        AppSettings.putString("ad_check_resume", "0");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        AppSettings.putString("ad_check_resume", "1");
    }


    /**
     * Replaces the pager's adapter with a News_ViewPagerAdapter built from the tab count at call
     * time and the same category list, dropping any NewsPagerAdapter set by setupViewPager.
     */
    public void tab_layout() {
        News_ViewPagerAdapter adapter = new News_ViewPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), newsModel);
        viewPager.setAdapter(adapter);
    }

    /**
     * Pager adapter backed by two parallel lists that setupViewPager fills in step; the lists must
     * stay the same length, or getPageTitle or getItem indexes past the shorter one.
     */
    public class NewsPagerAdapter extends FragmentPagerAdapter {

        public final List<String> mFragmentTitleList = new ArrayList<>();
        public final List<Fragment> fragmentList = new ArrayList<>();

        public NewsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count comes from the fragment list alone.
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only for positions whose fragment the manager does
            // not hold yet, so the stored instance is the one that gets attached.
            return fragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
