/*
 * Shows news links from the local encrypted database, grouped by language category. onCreate reads
 * every "cat" row through EncryptedDbHelper, decrypts the names and fills a searchable spinner.
 * Each spinner selection calls setAdpter, which reloads that category's "nps" rows, decrypts
 * title, link and image, adds ad-slot items between them, and installs a new WebListAdapter_New.
 * When the selected category name matches a banner name, a promo image is shown that opens the
 * matching link. Back navigation finishes the activity only after the interstitial's dismissal
 * callback runs.
 */
package com.galridor.gujarati.Activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galridor.gujarati.Adapter.WebListAdapter_New;
import com.galridor.gujarati.Ads.Admob_Full_AD_New;
import com.galridor.gujarati.R;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.github.mylibrary.Notification.Ads.Custom_Banner_Ad;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import unnamed.AppSettings;
import unnamed.NewsItem;
import unnamed.NativeAdLoader;
import unnamed.LanguageSpinnerAdapter;
import unnamed.LanguageCategory;
import com.bumptech.glide.Glide;
import unnamed.BundleFactory;

public class WebListActivity extends AppCompatActivity
{
    private static final int AD_DISPLAY_FREQUENCY = 9;

    /**
     * banner_name, banner_url and banner_images are parallel arrays indexed by
     * checkBannerPosition, so they must keep the same length and order. Names are compared exactly
     * with decrypted category names, including the trailing space of the last entry.
     */
    public String[] banner_name = { "मराठी", "ಕನ್ನಡ", "తెలుగు", "हिन्दी " };

    /**
     * Opened with ACTION_VIEW when the promo image at the same index is tapped.
     */
    public String[] banner_url = { "https://play.google.com/store/apps/details?id=com.example.news.marathi", "https://play.google.com/store/apps/details?id=com.example.news.kannada", "https://play.google.com/store/apps/details?id=com.example.news.telugu", "https://play.google.com/store/apps/details?id=com.example.news.hindi" };

    /**
     * Drawable ids loaded into mImageAd by checkBannerFunction, at the same index as the name.
     */
    public int[] banner_images = { 2131230827, 2131230826, 2131230830, 2131230825 };

    /**
     * Emptied at the start of every setAdpter call.
     */
    public ArrayList<NativeAd> all_Ad = new ArrayList();

    private boolean check_adloaded = false;

    private boolean check_adloader = false;

    private boolean check_deta = false;

    public EncryptedDbHelper db;

    private GridLayoutManager gridLayoutManager;

    private GridLayoutManager layoutManager;

    private FirebaseAnalytics mFirebaseAnalytics;

    private ImageView mImageAd;

    private ImageView mImageBack;

    private NativeAdsManager mNativeAdsManager;

    public LinearLayout mNativeBannerAd;

    public WebListAdapter_New mAdapter;

    private RecyclerView mRecyclerView;

    private SearchableSpinner mSpinner;

    public String mediation;

    /**
     * Replaced on each selection by the list setAdpter builds, so it holds the current category's
     * rows together with their ad slots.
     */
    public ArrayList<NewsItem> newDataBaseModelArrayList = new ArrayList();

    private LanguageSpinnerAdapter myAdapter;

    private ProgressBar progressBar;

    /**
     * Categories in the order the cursor returned them; the spinner position is used directly as
     * an index here.
     */
    public ArrayList<LanguageCategory> spinnerModelArrayList;

    /**
     * Both are set by the spinner listener and read by checkBannerFunction and the banner click
     * handler.
     */
    private boolean checkBanner = false;
    private int checkBannerPosition = 0;

    /**
     * The "native_size" default is "2", so an unset value also resizes the container from a
     * dimension resource. A background is added unless NATIVEAD_TRASPARENT is non-zero, and then
     * the native ad loader fills the container.
     */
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

    /**
     * Rebuilds the list for the language at spinner index position from the local "nps" table,
     * newest first by column t, inserting ad rows.
     */
    private void setAdpter(int position)
    {
        // The spinner shown at the end of onCreate is hidden here on the first selection.
        progressBar.setVisibility(View.GONE);
        mFirebaseAnalytics.logEvent("mSpinner", BundleFactory.create("mSpinner", "mSpinner"));
        // The promo image is hidden on every selection; the listener shows it again only when the
        // new category name matches a banner.
        mImageAd.setVisibility(View.GONE);
        newDataBaseModelArrayList.clear();
        all_Ad.clear();
        EncryptedDbHelper dbHelper = new EncryptedDbHelper(this);
        // position must be a valid index into spinnerModelArrayList.
        int categoryId = spinnerModelArrayList.get(position).id;
        ArrayList<NewsItem> items = new ArrayList<>();
        String query = "SELECT  * FROM nps WHERE pid = " + categoryId + " ORDER BY t DESC ";
        // A new helper and database handle are opened on every selection, and closed with the
        // cursor once the rows are read.
        Cursor cursor = dbHelper.getWritableDatabase().rawQuery(query, null);
        // An empty result skips the loop, leaving items empty so the new adapter shows no rows.
        if (cursor.moveToFirst())
        {
            int row = 0;
            do
            {
                // an ad slot precedes every sixth item: id -2 for the first, -1 for the rest
                if (row % 6 == 0) {
                    // Worked example for 13 rows: slots go before rows 0, 6 and 12, giving 16
                    // items, with the id -2 slot at position 0 and id -1 slots at positions 7 and
                    // 14.
                    if (row == 0)
                    {
                        NewsItem adSlot = new NewsItem();
                        adSlot.id = -2;
                        adSlot.title = "";
                        adSlot.image = "";
                        items.add(adSlot);
                    }
                    else
                    {
                        NewsItem adSlot = new NewsItem();
                        adSlot.id = -1;
                        adSlot.title = "";
                        adSlot.image = "";
                        items.add(adSlot);
                    }
                }
                NewsItem newsItem = new NewsItem();
                // Column 0 holds the id and columns 1 to 3 the encrypted title, link and image; a
                // value that fails to decrypt becomes "" rather than stopping the loop.
                newsItem.id = cursor.getInt(0);
                newsItem.title = dbHelper.decryptOrEmpty(cursor.getString(1));
                newsItem.link = dbHelper.decryptOrEmpty(cursor.getString(2));
                newsItem.image = dbHelper.decryptOrEmpty(cursor.getString(3));
                cursor.getInt(6);
                cursor.getInt(4);
                items.add(newsItem);
                row += 1;
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        dbHelper.close();
        // The same list object goes to the adapter, so both hold the same items.
        newDataBaseModelArrayList = items;
        // A new adapter is built on every selection, and the span lookup set in onCreate reads
        // view types from whichever adapter is current.
        mAdapter = new WebListAdapter_New(this, items);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * A "0" (the default) for "ad_banner_type" picks the standard banner, and anything else picks
     * the adaptive one. Either way, a cached ad from Custom_Banner_Ad is used when one is
     * reported, otherwise a new one is loaded.
     */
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

    /**
     * Uses the banner state set by the spinner listener; Glide loads the drawable id at
     * checkBannerPosition.
     */
    public void checkBannerFunction()
    {
        if (checkBanner)
        {
            mImageAd.setVisibility(View.VISIBLE);
            Glide.with(this).load(banner_images[checkBannerPosition]).into(mImageAd);
        }
        else
        {
            mImageAd.setVisibility(View.GONE);
        }
    }

    /**
     * finish runs only inside onAdDismissed, so leaving depends on Admob_Full_AD_New calling that
     * callback.
     */
    public void onBackPressed()
    {
        Admob_Full_AD_New.getInstance().showInterBack(WebListActivity.this, new Admob_Full_AD_New.AdDismissCallback()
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
        // The navigation bar is hidden (immersive sticky) only when the remote "nav_bar" value is
        // "0".
        if (AppSettings.getString("nav_bar", "1").equals("0")) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        setContentView(2131558432);
        db = new EncryptedDbHelper(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        progressBar = ((ProgressBar)findViewById(R.id.progress_circular));
        mRecyclerView = ((RecyclerView)findViewById(R.id.mRecyclerView));
        // Two columns, so items given span 1 sit side by side and span-count items fill a whole
        // row.
        layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
        {
            public int getSpanSize(int position)
            {
                // View type 0 takes one column, types 1 and 3 take the full width, and any other
                // type returns -1. mAdapter must already be set whenever the layout asks for
                // spans.
                int viewType = mAdapter.getItemViewType(position);
                if (viewType != 0)
                {
                    if (viewType != 1)
                    {
                        if (viewType != 3) {
                            return -1;
                        }
                        return layoutManager.getSpanCount();
                    }
                    return layoutManager.getSpanCount();
                }
                return 1;
            }
        });
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mSpinner = ((SearchableSpinner)findViewById(R.id.mSpinner));
        mImageBack = ((ImageView)findViewById(R.id.mImageBack));
        mImageAd = ((ImageView)findViewById(R.id.mImageAd));
        // A separate helper reads the category table once and is closed, with its cursor, before
        // the spinner is built.
        EncryptedDbHelper dbHelper = new EncryptedDbHelper(this);
        ArrayList<LanguageCategory> categories = new ArrayList<>();
        // Reads every category row in table order; column 0 is the id and column 1 the encrypted
        // name.
        Cursor cursor = dbHelper.getWritableDatabase().rawQuery("SELECT  * FROM cat", null);
        if (cursor.moveToFirst()) {
            do
            {
                LanguageCategory category = new LanguageCategory();
                category.id = cursor.getInt(0);
                category.name = dbHelper.decryptOrEmpty(cursor.getString(1));
                cursor.getInt(2);
                categories.add(category);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        dbHelper.close();
        spinnerModelArrayList = categories;
        // Logs the tap, then takes the same interstitial-then-finish path as the system back
        // button.
        mImageBack.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                Bundle bundle = BundleFactory.create("mImageBack", "mImageBack");
                mFirebaseAnalytics.logEvent("mImageBack", bundle);
                onBackPressed();
            }
        });
        // Logs the banner name at checkBannerPosition and opens the matching link.
        mImageAd.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                Bundle bundle = new Bundle();
                bundle.putString("mImageAd", banner_name[checkBannerPosition]);
                mFirebaseAnalytics.logEvent("mImageAd", bundle);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(banner_url[checkBannerPosition])));
            }
        });
        // Built on the same list as spinnerModelArrayList, so spinner positions match the indexes
        // used in setAdpter.
        myAdapter = new LanguageSpinnerAdapter(this, 2131558442, spinnerModelArrayList);
        myAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner.setTitle("Select Language");
        mSpinner.setAdapter(myAdapter);
        // Preselects the third category; the selection listener is attached after this call.
        mSpinner.setSelection(2);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // The list is rebuilt before the banner check, because setAdpter hides the promo
                // image that the check may show again.
                setAdpter(position);
                // show the promo banner when the selected language matches one of the banners
                int i = 0;
                // The loop does not stop at a match, so if several names matched, the last one
                // would set checkBannerPosition.
                while (i < banner_name.length)
                {
                    if (spinnerModelArrayList.get(position).name.equals(banner_name[i]))
                    {
                        checkBanner = true;
                        checkBannerPosition = i;
                        checkBannerFunction();
                    }
                    i += 1;
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {}
        });
        // The spinner is shown last in onCreate and hidden when setAdpter runs.
        progressBar.setVisibility(View.VISIBLE);
    }

    public void onPause()
    {
        // Stores "0" under "ad_check_resume" while the activity is paused.
        AppSettings.putString("ad_check_resume", "0");
        super.onPause();
    }

    public void onResume()
    {
        super.onResume();
        // Sets "ad_check_resume" back to "1" once the activity is in the foreground again.
        AppSettings.putString("ad_check_resume", "1");
    }
}
