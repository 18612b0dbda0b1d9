package com.galridor.gujarati.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galridor.gujarati.Adapter.AllNewsAdapter_New;
import com.galridor.gujarati.Ads.Admob_Full_AD_New;
import com.android.volley.toolbox.Volley;
import com.galridor.gujarati.R;
import com.github.mylibrary.Notification.Ads.Custom_Banner_Ad;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HeaderItem;
import com.android.volley.Response;
import unnamed.AppSettings;
import unnamed.AppPreferences;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.bumptech.glide.Glide;
import unnamed.NativeAdLoader;
import com.android.volley.VolleyError;
import unnamed.NewsItem;
import com.android.volley.toolbox.StringRequest;
import unnamed.UrlHelper;

public class ShortNewsListActivity extends AppCompatActivity
{
    public String api_key;
    private GridLayoutManager gridLayoutManager;
    private int lastVisibleItem,
            totalItemCount;
    private LinearLayoutManager linearLayoutManager;
    private boolean loading;
    public AllNewsAdapter_New mAdapter;
    public LinearLayout mNativeBannerAd;
    private RecyclerView mRecyclerView;
    public String mediation;
    public ArrayList<Object> newsModelArrayList = new ArrayList();
    private int offset = 0,
            total_news_count,
            visibleThreshold = 3;
    private AppPreferences preferences;
    private ProgressDialog progressDialog;
    private ProgressBar progress_circular;
    private Toolbar toolbar;

    /**
     * Posts one page request and appends the parsed items to the shared list; pageOffset is the
     * offset the server should start from, and the page size is fixed at 20.
     */
    private void getDataService(int pageOffset)
    {
        progress_circular.setVisibility(View.VISIBLE);
        // A new request queue is built on every call, so each page load gets its own queue; it is
        // stopped once the page is answered.
        RequestQueue requestQueue = Volley.newRequestQueue(ShortNewsListActivity.this);
        requestQueue.getCache().clear();
        // The body comes from getParams below and the Apikey header from getHeaders.
        requestQueue.add(new StringRequest(Request.Method.POST, UrlHelper.buildUrl("/get_gujarati_news"), new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        requestQueue.stop();
                        progress_circular.setVisibility(View.GONE);
                        try
                        {
                            // Parsing and list updates run in the success callback; a malformed
                            // body is logged and, like a failed page, gives its offset back.
                            setData(new JSONObject(response));
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                            pageFailed();
                        }
                    }
                }, new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        // On failure the spinner is hidden and pageFailed gives a scroll-triggered page back.
                        requestQueue.stop();
                        progress_circular.setVisibility(View.GONE);
                        pageFailed();
                    }
                })
                {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError
                    {
                        HashMap headers = new HashMap();
                        // api_key is read from the "GCM" preferences in onCreate and sent empty if
                        // none was stored.
                        headers.put("Apikey", api_key);
                        return headers;
                    }

                    @Override
                    public Map<String, String> getParams()
                    {
                        HashMap params = new HashMap();
                        params.put("app_code", "YOUR_APP_CODE");
                        params.put("limit", "20");
                        // The offset counts news items only, 20 more for each page
                        // after the first (the list also holds the ad slots).
                        params.put("offset", String.valueOf(pageOffset));
                        return params;
                    }
                });
    }

    /** A failed scroll-triggered page gives its offset back, so the next scroll asks for it again. */
    private void pageFailed()
    {
        if (loading) {
            offset -= 20;
            loading = false;
        }
    }

    private void mDeclaration()
    {
        mRecyclerView = findViewById(R.id.recycler_view);
        progress_circular = findViewById(R.id.progress_circular);
        mRecyclerView.setHasFixedSize(true);
    }

    private void mNativeBanner()
    {
        if ((AppSettings.getString("native_size", "2").equals("1")) || (AppSettings.getString("native_size", "2").equals("2")))
        {
            ViewGroup.LayoutParams layoutParams = findViewById(R.id.ll_all_banner).getLayoutParams();
            layoutParams.height = ((int)getResources().getDimension(2131166325));
            findViewById(R.id.ll_all_banner).setLayoutParams(layoutParams);
            if (AppSettings.getInt("NATIVEAD_TRASPARENT", 0) == 0) {
                findViewById(R.id.ll_all_banner).setBackground(getResources().getDrawable(2131231277));
            }
        }
        new NativeAdLoader().showNativeAd(this, (ViewGroup)findViewById(R.id.ll_all_banner));
    }

    public static ShortNewsListActivity newInstance()
    {
        return new ShortNewsListActivity();
    }

    /**
     * Appends one page of news to newsModelArrayList, inserting ad slots, and creates the adapter
     * on the first page or refreshes it on later ones.
     */
    private void setData(JSONObject response)
    {
        try
        {
            // The total from response.count limits scroll-triggered loading in onScrolled.
            total_news_count = response.getJSONObject("response").getInt("count");
            JSONArray newsArray = response.getJSONArray("news");
            int i = 0;
            while (i < newsArray.length())
            {
                JSONObject newsJson = newsArray.getJSONObject(i);
                NewsItem newsItem = new NewsItem();
                // The id is read, which throws if it is absent, but its value is never stored.
                newsJson.getString("id");
                newsItem.title = newsJson.getString("title");
                newsItem.image = newsJson.getString("image");
                newsItem.description = newsJson.getString("short_description");
                newsItem.fullDescription = newsJson.getString("full_description");
                // an ad slot precedes every fourth item: a header ad first, empty slots after that
                if (i % 4 == 0)
                {
                    // The slot index i restarts at 0 for every page, so each page begins with a
                    // new HeaderItem; for a page of 20, slots land before items 0, 4, 8, 12 and
                    // 16, giving 25 list entries.
                    if (i == 0)
                    {
                        newsModelArrayList.add(new HeaderItem());
                    }
                    else
                    {
                        // The adapter receives null entries in the list and has to cope with them.
                        newsModelArrayList.add(null);
                    }
                }
                newsModelArrayList.add(newsItem);
                i += 1;
            }
            // The first page creates the layout manager that onScrolled reads; scrolling before
            // then would dereference a null linearLayoutManager.
            if (mAdapter == null)
            {
                linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                mRecyclerView.setLayoutManager(linearLayoutManager);
                mAdapter = new AllNewsAdapter_New(this, newsModelArrayList);
                mRecyclerView.setAdapter(mAdapter);
            }
            else
            {
                mAdapter.notifyDataSetChanged();
            }
            // Clearing loading here re-enables the scroll listener once a page has parsed
            // successfully (the error listener does the same for a page that failed to arrive).
            loading = false;
        }
        catch (JSONException e)
        {
            // Any missing field on any item hides the whole list, including items from earlier
            // pages.
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    public void Call_banner()
    {
        LinearLayout bannerLayout = (LinearLayout)findViewById(R.id.ll_all_banner);
        Custom_Banner_Ad bannerAd = new Custom_Banner_Ad();
        if (AppSettings.getString("ad_banner_type", "0").equals("0"))
        {
            if (bannerAd.CheckAdCache() != null) {
                bannerAd.loadNativeAdFromCache(this, bannerLayout);
            } else {
                bannerAd.reload_admob_banner_Ad(this, bannerLayout);
            }
        }
        else if (bannerAd.Adaptive_CheckAdCache() != null) {
            bannerAd.Adaptive_loadNativeAdFromCache(this, bannerLayout);
        } else {
            bannerAd.reload_admob_adpative_banner_Ad(this, bannerLayout);
        }
    }

    public void onBackPressed()
    {
        Admob_Full_AD_New.getInstance().showInterBack(ShortNewsListActivity.this, new Admob_Full_AD_New.AdDismissCallback()
        {
            @Override
            public void onAdDismissed()
            {
                finish();
            }
        });
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The navigation bar is hidden (immersive sticky) only when the remote "nav_bar" setting is "0".
        if (AppSettings.getString("nav_bar", "1").equals("0")) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        setContentView(2131558629);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Short News");
        toolbar.setTitleTextColor(Color.BLACK);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ImageView qurekaAd = (ImageView)findViewById(2131362526);
        // The image view is hidden unless AD_QUREKA_Ad is set, though its click handler is still
        // attached.
        if (AppSettings.getString("AD_QUREKA_Ad", "0").equals("0")) {
            qurekaAd.setVisibility(View.GONE);
        }
        Glide.with(this).load(getResources().getDrawable(2131231234)).into(qurekaAd);
        qurekaAd.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (!AppSettings.getString("AD_QUREKA", "").equals("")) {
                    // The intent is pinned to the Chrome package, so startActivity fails when that
                    // browser is not installed.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppSettings.getString("AD_QUREKA", ""))).setPackage("com.android.chrome"));
                }
            }
        });
        SharedPreferences sharedPreferences = getSharedPreferences("GCM", Context.MODE_PRIVATE);
        api_key = sharedPreferences.getString("api_key", "");
        preferences = new AppPreferences(this);
        mDeclaration();
        // The first page is requested before the scroll listener is added; offset 0 starts at the
        // beginning of the list.
        getDataService(0);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                // Loading goes on while the next page's offset is below the server total; both
                // count news items only, not the ad slots.
                if (offset + 20 < total_news_count)
                {
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Loads the next page once the last visible position is within
                    // visibleThreshold (3) of the end; for example 25 items and last visible 22
                    // triggers a load.
                    if ((!loading) && (totalItemCount <= lastVisibleItem + visibleThreshold))
                    {
                        getDataService(offset += 20);
                        // loading is set after the request is queued; it returns to false in
                        // setData, or when the request fails.
                        loading = true;
                    }
                }
            }
        });
    }

    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onPause()
    {
        // "ad_check_resume" is "1" exactly while this screen is in the foreground.
        AppSettings.putString("ad_check_resume", "0");
        super.onPause();
    }

    public void onResume()
    {
        super.onResume();
        AppSettings.putString("ad_check_resume", "1");
    }
}
