/*
 * Binds a RecyclerView that mixes news cards with ad rows, and picks each row's type from the
 * class of its list entry. News rows load their picture through Universal Image Loader with a
 * circular progress view. When tapped, a news row shows an interstitial before it opens the detail
 * screen. Ad rows show a static house ad read from AppSettings, then switch to the AdMob native ad
 * in Utility._nativeAdBig when that is set; under any other mediation value they start an AppLovin
 * MAX load into the row's container. The last bound AdMob ads are kept in adapter fields so
 * onViewAttachedToWindow can attach them again when a row scrolls back into view.
 */
package com.galridor.gujarati.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galridor.gujarati.R;
import com.galridor.gujarati.Activity.AllNewsDetailActivity;
import com.galridor.gujarati.Activity.Splash_Screen;
import com.galridor.gujarati.Ads.Admob_Full_AD_New;
import com.galridor.gujarati.util.Utility;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.ads.Ad;
import com.github.lzyzsd.circleprogress.CircleProgress;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import unnamed.AdImageLoader;
import unnamed.AdTextBinder;
import unnamed.AdmobNativeAdFetcher;
import unnamed.AppPreferences;
import unnamed.AppSettings;
import unnamed.HeaderItem;
import unnamed.FacebookNativeAdManager;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import unnamed.NativeAdManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import unnamed.NewsItem;
import unnamed.UrlBuilder;

/**
 * Adapter for a mixed news feed. Each list entry is either a NewsItem, a Facebook Ad or a
 * HeaderItem, and getItemViewType maps it to one of the three row types below. The ad rows
 * bind through AdMob when the "Mediation" setting is "0" and through an AppLovin MAX native loader
 * for any other value.
 */
public class AllNewsAdapter_New extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is stored as given, not copied, so a later change to it needs a notify
     * call before the rows match; getItemCount, getItemViewType and the news bind all read it
     * directly.
     */
    private ArrayList<Object> newsdatabaseList;
    private Activity mContext;
    /**
     * View type for Facebook Ad entries and for any entry that matches none of the three checked
     * classes.
     */
    public static final int NATIVE_AD = 1;
    /**
     * View type for NewsItem entries, drawn as news cards.
     */
    public static final int RECIPE = 0;
    /**
     * View type for HeaderItem entries, which are drawn with the second ad holder kind.
     */
    public static final int BIG_NATIVE_AD = 3;
    public NativeAdManager full_Native1;
    /**
     * Drives load_native_ad_from_big, which loads into big_nativead.
     */
    public NativeAdManager big_full_Native1;
    private FacebookNativeAdManager full_Native_fb;
    public LinearLayout nativead;
    public LinearLayout big_nativead;
    public TextView text_load;
    /**
     * Assigned from outside the adapter; the big ad load callback hides this view and
     * rl_static_layout_16, so both must be set before that load finishes.
     */
    public TextView big_text_load;
    public RelativeLayout rl_static_layout_16;
    public String[] URLs = {"www.jagran.com","navbharattimes.indiatimes.com", "zeenews.india.com", "www.livehindustan.com", "www.inkhabar.com", "www.chauthiduniya.com", "www.navabharat.com", "legendnews.in", "sandhyajyotidarpan.com"};
    public boolean urlGetting=false;
    public AdmobNativeAdFetcher custom_admob_native_ad_get_ad;
    private AppPreferences preferencesApp;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Copied from the Mediation setting once in the constructor; only the two load methods use
     * this copy, while onBindViewHolder reads the setting again at each bind.
     */
    private String mediation;
    /**
     * Replaced by every MAX-mediated bind, so it refers only to the most recently started loader.
     */
    public MaxNativeAdLoader nativeAdLoader;
    /**
     * Holds the last ad that any MAX loader delivered, whichever row received it.
     */
    private MaxAd maxAd;
    /**
     * The AdMob ad last bound to a NativeAdHolder; onViewAttachedToWindow sets it on each such
     * holder again as it reattaches.
     */
    public NativeAd nativeAd;
    /**
     * Same role as nativeAd for BigNativeAdHolder rows; both are taken from Utility._nativeAdBig
     * at bind time, so each holds that shared field's value from its latest bind.
     */
    public NativeAd nativeAd2;

    /**
     * Creates the ad managers and caches the Mediation value; no ad load starts here.
     */
    public AllNewsAdapter_New(Activity mContext, ArrayList<Object> newsdatabaseList) {
        this.mContext = mContext;
        this.newsdatabaseList = newsdatabaseList;
        full_Native1 = new NativeAdManager();
        full_Native_fb = new FacebookNativeAdManager();
        big_full_Native1 = new NativeAdManager();
        preferencesApp = new AppPreferences(mContext);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        mediation=AppSettings.getString("Mediation","0");

    }


    /**
     * Under mediation "0", loads an ad into nativead through the shared Splash_Screen.full_Native
     * manager with code "11"; any other mediation value makes the call do nothing.
     */
    private void load_native_ad_from_() {

        if (mediation.equals("0")) {
            Splash_Screen.full_Native.loadAd(mContext, nativead, "11");
            // The listener is assigned after loadAd has started. A load that calls back
            // before this line runs reaches whatever listener was set before it.
            Splash_Screen.full_Native.listener = new NativeAdManager.NativeAdListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdFailedToLoad() {

                }

                // Opening the ad starts a new load into the same container, so the next view gets
                // a fresh ad.
                @Override
                public void onAdOpened() {
                    load_native_ad_from_();
                }

                @Override
                public void onAdClosed() {

                }
            };
        }
    }




    /**
     * One row per list entry; ads and headers are entries in the list itself, not inserted by
     * position.
     */
    @Override
    public int getItemCount() {
        return newsdatabaseList.size();
    }

    /**
     * Maps each entry's class to a view type. For the list [NewsItem, Ad, HeaderItem, String] it
     * returns 0, 1, 3, 1; a null entry fails every instanceof test and also yields NATIVE_AD.
     */
    @Override
    public int getItemViewType(int position) {
        Object recyclerViewItem = newsdatabaseList.get(position);
        if(recyclerViewItem instanceof NewsItem){
            return RECIPE;
        }
        else if(recyclerViewItem instanceof Ad){
            return NATIVE_AD;
        }
        else if(recyclerViewItem instanceof HeaderItem){
            return BIG_NATIVE_AD;
        }
        return NATIVE_AD;
    }

    /**
     * Under mediation "0" it loads into big_nativead via big_full_Native1 with code "11"; with any
     * other value it does nothing.
     */
    public void load_native_ad_from_big() {

        if (mediation.equals("0")) {
            big_full_Native1.loadAd(mContext, big_nativead, "11");
            big_full_Native1.listener = new NativeAdManager.NativeAdListener() {
                @Override
                public void onAdLoaded() {
                    // A loaded ad rebinds every row and hides the loading label and the static
                    // layout, so those fields must be non-null by this point.
                    notifyDataSetChanged();
                    big_text_load.setVisibility(View.GONE);
                    rl_static_layout_16.setVisibility(View.GONE);
                }

                @Override
                public void onAdFailedToLoad() {

                }

                @Override
                public void onAdOpened() {
                    // Each open of the ad triggers another load, replacing the ad for its next
                    // view.
                    load_native_ad_from_big();
                }

                @Override
                public void onAdClosed() {

                }
            };
        }
    }

    /**
     * Branches on the view type; the holder cast in each case relies on onCreateViewHolder having
     * built the matching holder class for that same type.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        int viewType=getItemViewType(position);
        switch (viewType){
            case NATIVE_AD:{
                NativeAdHolder nativeAdHolder =(NativeAdHolder) holder;
                // A value of 0, which is also the default when unset, gives the row the bordered
                // white background; any other value keeps the layout's own background.
                if (AppSettings.getInt("NATIVEAD_TRASPARENT",0)==0) {
                    nativeAdHolder.nativeAdView.setBackground(mContext.getResources().getDrawable(R.drawable.rect_white_red_border));
                }
                // The setting is read afresh here rather than from the cached mediation field, so
                // a changed value reaches rows bound afterwards.
                if(AppSettings.getString("Mediation","0").equals("0"))
                {
                    // AdMob rows get the full-height dimension; MAX rows get the shorter one in
                    // the branch below.
                    ViewGroup.LayoutParams params=nativeAdHolder.nativeAdView.getLayoutParams();
                    params.height = (int) mContext.getResources().getDimension(R.dimen.admob_native_ad_height_full);
                    nativeAdHolder.nativeAdView.setLayoutParams(params);
                    // The static house ad is filled on every AdMob bind and stays on screen unless
                    // the block below finds a loaded AdMob ad and hides adClickLayout.
                    AdTextBinder.bind(R.string.ad_static_ad_title,"ad_static_ad_title",nativeAdHolder.adTitle);
                    AdTextBinder.bind(R.string.ad_static_ad_body,"ad_static_ad_body",nativeAdHolder.adBody);
                    AdImageLoader.load("ad_static_ad_icon","",UrlBuilder.create("https://api2.newsapp.example/our_ads_images/"), Glide.with(mContext)).into(nativeAdHolder.adIcon);
                    AdImageLoader.load("ad_static_ad_banner_icon","",UrlBuilder.create("https://api2.newsapp.example/our_ads_images/"),Glide.with(mContext)).into(nativeAdHolder.adBannerIcon);
                    // If no click-through path is configured, the path row is hidden and a click
                    // opens nothing.
                    if(AppSettings.getString("ad_static_ad_path","").equals("")){
                        nativeAdHolder.pathLayout.setVisibility(View.GONE);
                    }
                    // The path is read again at tap time, so a value saved after binding is the
                    // one opened.
                    nativeAdHolder.adClickLayout.setOnClickListener(view -> {
                        if (!AppSettings.getString("ad_static_ad_path", "").equals("")) {
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppSettings.getString("ad_static_ad_path", ""))));
                        }
                    });
                    // A null shared ad leaves the static ad showing, with the loading label and
                    // the AdMob container as they were.
                    if(Utility._nativeAdBig!=null) {
                        nativeAd = Utility._nativeAdBig;
                        // Each asset view is registered with the NativeAdView before setNativeAd,
                        // so the SDK knows which view shows which asset.
                        nativeAdHolder.nativeAdView.setMediaView(nativeAdHolder.mediaView);
                        nativeAdHolder.nativeAdView.setHeadlineView(nativeAdHolder.headlineView);
                        nativeAdHolder.nativeAdView.setBodyView(nativeAdHolder.bodyView);
                        nativeAdHolder.nativeAdView.setCallToActionView(nativeAdHolder.callToActionButton);
                        nativeAdHolder.nativeAdView.setIconView(nativeAdHolder.iconView);
                        nativeAdHolder.nativeAdView.setPriceView(nativeAdHolder.priceView);
                        nativeAdHolder.nativeAdView.setStarRatingView(nativeAdHolder.starRatingBar);
                        nativeAdHolder.nativeAdView.setStoreView(nativeAdHolder.storeView);
                        nativeAdHolder.nativeAdView.setAdvertiserView(nativeAdHolder.advertiserView);
                        nativeAdHolder.mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY);
                        nativeAdHolder.headlineView.setText(nativeAd.getHeadline());
                        nativeAdHolder.bodyView.setText(nativeAd.getBody());
                        // A missing call-to-action hides the button instead of showing empty text;
                        // the icon below follows the same rule.
                        if (nativeAd.getCallToAction() == null) {
                            nativeAdHolder.callToActionButton.setVisibility(View.GONE);
                        }
                        else {
                            nativeAdHolder.callToActionButton.setVisibility(View.VISIBLE);
                            nativeAdHolder.callToActionButton.setText(nativeAd.getCallToAction());
                            ((Button)nativeAdHolder.nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
                        }
                        if (nativeAd.getIcon() == null) {
                            nativeAdHolder.iconView.setVisibility(View.GONE);
                        } else {
                            nativeAdHolder.iconView.setVisibility(View.VISIBLE);
                            nativeAdHolder.iconView.setImageDrawable(nativeAd.getIcon().getDrawable());
                        }
                        // Price, store, rating and advertiser are hidden whatever the ad carries.
                        nativeAdHolder.priceView.setVisibility(View.GONE);
                        nativeAdHolder.storeView.setVisibility(View.GONE);
                        nativeAdHolder.starRatingBar.setVisibility(View.GONE);
                        nativeAdHolder.advertiserView.setVisibility(View.GONE);

                        // Hides the static house ad and shows the AdMob container; setNativeAd
                        // runs last, after every asset view is filled.
                        nativeAdHolder.adClickLayout.setVisibility(View.GONE);
                        nativeAdHolder.containerLayout.setVisibility(View.VISIBLE);
                        nativeAdHolder.loadingText.setVisibility(View.GONE);
                        nativeAdHolder.nativeAdView.setNativeAd(nativeAd);
                    }
                }

                else {
                    // MAX rows use the shorter admob_native_ad_height dimension.
                    ViewGroup.LayoutParams params=nativeAdHolder.nativeAdView.getLayoutParams();
                    params.height = (int) mContext.getResources().getDimension(R.dimen.admob_native_ad_height);
                    nativeAdHolder.nativeAdView.setLayoutParams(params);
                    // The loading label works as a once-only flag. While it is INVISIBLE a bind
                    // starts a load, and onNativeAdLoaded sets it to GONE. A later bind of the
                    // same holder, for example after scrolling back, then starts no second load
                    // and keeps the ad view already added.
                    if(nativeAdHolder.loadingText.getVisibility()== View.INVISIBLE) {
                        // The ad unit id comes from the "facebook_dialog" setting, empty when
                        // unset.
                        nativeAdLoader = new MaxNativeAdLoader(AppSettings.getString("facebook_dialog",""), mContext);
                        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                            @Override
                            public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {

                                maxAd = ad;
                                // Clears the container first, so it holds only the newest ad view.
                                nativeAdHolder.adContainer.removeAllViews();
                                nativeAdHolder.adContainer.addView(nativeAdView);
                                nativeAdHolder.loadingText.setVisibility(View.GONE);
                            }

                            // A failed load leaves the label as it was, so the next bind of this
                            // holder tries again.
                            @Override
                            public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                            }

                            @Override
                            public void onNativeAdClicked(final MaxAd ad) {
                            }
                        });
                        // The load runs asynchronously; the listener above fills the row when it
                        // completes.
                        nativeAdLoader.loadAd();
                    }

                }




                break;
            }
            case RECIPE: {
                MyViewHolder myViewHolder = (MyViewHolder) holder;
                // A null at a position typed as RECIPE throws at once, when its image is read.
                NewsItem newsItem = (NewsItem) newsdatabaseList.get(position);
                // The raw image name is kept for the detail screen; only the URL built below
                // encodes it.
                final String imageName = newsItem.image;


                myViewHolder.tv_title.setText(newsItem.title);

                myViewHolder.tv_description.setText(newsItem.description);
                // Restarts the card animation on every bind, including rebinds while scrolling.
                myViewHolder.cardView.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha));

                // A non-empty name is appended to the image folder with each space turned into
                // %20, e.g. "flood news.jpg" becomes "flood%20news.jpg"; other characters go in
                // unchanged.
                if (imageName != null && !imageName.isEmpty() ) {
                    // The listener shows the progress circle at 0 when loading starts and hides it
                    // on success, failure or cancel. The progress lambda turns bytes into a
                    // percentage, e.g. 512 of 2048 gives round(25.0) = 25.
                    myViewHolder.imageLoader.displayImage(UrlBuilder.create("http://apps.newsapp.example/all_news_images/").append(imageName.replace(" ", "%20")).toString(), myViewHolder.iv_image, myViewHolder.options, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String str, View view) {
                            myViewHolder.circle_progress.setVisibility(View.VISIBLE);
                            myViewHolder.circle_progress.setProgress(0);
                        }

                        @Override
                        public void onLoadingComplete(String str, View view, Bitmap bitmap) {
                            myViewHolder.circle_progress.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingFailed(String str, View view, FailReason failReason) {
                            myViewHolder.circle_progress.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingCancelled(String str, View view) {
                            myViewHolder.circle_progress.setVisibility(View.GONE);
                        }
                    }, (imageUri, view, current, total) -> myViewHolder.circle_progress.setProgress(Math.round(current * 100.0F / total)));
                }
                else {
                    // A null name counts as empty here.
                    myViewHolder.imageLoader.displayImage(UrlBuilder.create("http://apps.newsapp.example/all_news_images/").append(imageName == null ? "" : imageName.replace(" ", "%20")).toString(), myViewHolder.iv_image, myViewHolder.options, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String str, View view) {
                            myViewHolder.circle_progress.setVisibility(View.VISIBLE);
                            myViewHolder.circle_progress.setProgress(0);
                        }

                        @Override
                        public void onLoadingComplete(String str, View view, Bitmap bitmap) {
                            myViewHolder.circle_progress.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingFailed(String str, View view, FailReason failReason) {
                            myViewHolder.circle_progress.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingCancelled(String str, View view) {
                            myViewHolder.circle_progress.setVisibility(View.GONE);
                        }
                    }, (imageUri, view, current, total) -> myViewHolder.circle_progress.setProgress(Math.round(current * 100.0F / total)));
                }


                // newsItem and imageName are captured at bind time, so a tap opens the entry this
                // row showed when it was bound.
                myViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail screen opens only from the interstitial's dismiss callback,
                        // never directly from the tap.
                        Admob_Full_AD_New.getInstance().showInter(mContext, new Admob_Full_AD_New.AdDismissCallback() {
                            @Override
                            public void onAdDismissed() {
                                // Passes the title, the full description and the raw image name
                                // under the keys "title", "fulldesc" and "image".
                                Intent intent = new Intent(mContext, AllNewsDetailActivity.class);
                                intent.putExtra("title", newsItem.title);
                                intent.putExtra("fulldesc", newsItem.fullDescription);
                                intent.putExtra("image", imageName);
                                mContext.startActivity(intent);
                            }
                        });

                    }
                });
                break;
            }

            // Same binding as the NATIVE_AD case, but with BigNativeAdHolder and nativeAd2; here
            // the background check sits inside each mediation branch, with the same result.
            case BIG_NATIVE_AD:{
                BigNativeAdHolder bigNativeAdHolder =(BigNativeAdHolder) holder;
                if(AppSettings.getString("Mediation","0").equals("0")) {
                    ViewGroup.LayoutParams params=bigNativeAdHolder.nativeAdView.getLayoutParams();
                    params.height = (int) mContext.getResources().getDimension(R.dimen.admob_native_ad_height_full);
                    bigNativeAdHolder.nativeAdView.setLayoutParams(params);

                    if (AppSettings.getInt("NATIVEAD_TRASPARENT",0)==0) {
                        bigNativeAdHolder.nativeAdView.setBackground(mContext.getResources().getDrawable(R.drawable.rect_white_red_border));
                    }
                    AdTextBinder.bind(R.string.ad_static_ad_title,"ad_static_ad_title",bigNativeAdHolder.adTitle);
                    AdTextBinder.bind(R.string.ad_static_ad_body,"ad_static_ad_body",bigNativeAdHolder.adBody);
                    AdImageLoader.load("ad_static_ad_icon","",UrlBuilder.create("https://api2.newsapp.example/our_ads_images/"), Glide.with(mContext)).into(bigNativeAdHolder.adIcon);
                    AdImageLoader.load("ad_static_ad_banner_icon","",UrlBuilder.create("https://api2.newsapp.example/our_ads_images/"), Glide.with(mContext)).into(bigNativeAdHolder.adBannerIcon);
                    if(AppSettings.getString("ad_static_ad_path","").equals("")){
                        bigNativeAdHolder.pathLayout.setVisibility(View.GONE);
                    }
                    bigNativeAdHolder.adClickLayout.setOnClickListener(view -> {
                        if (!AppSettings.getString("ad_static_ad_path", "").equals("")) {
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppSettings.getString("ad_static_ad_path", ""))));
                        }
                    });
                    // A null shared ad leaves the static house ad showing in this row.
                    if(Utility._nativeAdBig!=null) {
                        nativeAd2 = Utility._nativeAdBig;
                        bigNativeAdHolder.nativeAdView.setMediaView(bigNativeAdHolder.mediaView);
                        bigNativeAdHolder.nativeAdView.setHeadlineView(bigNativeAdHolder.headlineView);
                        bigNativeAdHolder.nativeAdView.setBodyView(bigNativeAdHolder.bodyView);
                        bigNativeAdHolder.nativeAdView.setCallToActionView(bigNativeAdHolder.callToActionButton);
                        bigNativeAdHolder.nativeAdView.setIconView(bigNativeAdHolder.iconView);
                        bigNativeAdHolder.nativeAdView.setPriceView(bigNativeAdHolder.priceView);
                        bigNativeAdHolder.nativeAdView.setStarRatingView(bigNativeAdHolder.starRatingBar);
                        bigNativeAdHolder.nativeAdView.setStoreView(bigNativeAdHolder.storeView);
                        bigNativeAdHolder.nativeAdView.setAdvertiserView(bigNativeAdHolder.advertiserView);
                        bigNativeAdHolder.mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY);
                        bigNativeAdHolder.headlineView.setText(nativeAd2.getHeadline());
                        bigNativeAdHolder.bodyView.setText(nativeAd2.getBody());
                        if (nativeAd2.getCallToAction() == null) {
                            bigNativeAdHolder.callToActionButton.setVisibility(View.GONE);
                        }
                        else {
                            bigNativeAdHolder.callToActionButton.setVisibility(View.VISIBLE);
                            bigNativeAdHolder.callToActionButton.setText(nativeAd2.getCallToAction());
                            ((Button)bigNativeAdHolder.nativeAdView.getCallToActionView()).setText(nativeAd2.getCallToAction());
                        }
                        if (nativeAd2.getIcon() == null) {
                            bigNativeAdHolder.iconView.setVisibility(View.GONE);
                        } else {
                            bigNativeAdHolder.iconView.setVisibility(View.VISIBLE);
                            bigNativeAdHolder.iconView.setImageDrawable(nativeAd2.getIcon().getDrawable());
                        }
                        bigNativeAdHolder.priceView.setVisibility(View.GONE);
                        bigNativeAdHolder.storeView.setVisibility(View.GONE);
                        bigNativeAdHolder.starRatingBar.setVisibility(View.GONE);
                        bigNativeAdHolder.advertiserView.setVisibility(View.GONE);

                        bigNativeAdHolder.adClickLayout.setVisibility(View.GONE);
                        bigNativeAdHolder.containerLayout.setVisibility(View.VISIBLE);
                        bigNativeAdHolder.loadingText.setVisibility(View.GONE);
                        bigNativeAdHolder.nativeAdView.setNativeAd(nativeAd2);
                    }
                }

                else {
                    // MAX rows of this kind also use the shorter height.
                    ViewGroup.LayoutParams params=bigNativeAdHolder.nativeAdView.getLayoutParams();
                    params.height = (int) mContext.getResources().getDimension(R.dimen.admob_native_ad_height);
                    bigNativeAdHolder.nativeAdView.setLayoutParams(params);
                    if (AppSettings.getInt("NATIVEAD_TRASPARENT",0)==0) {
                        bigNativeAdHolder.nativeAdView.setBackground(mContext.getResources().getDrawable(R.drawable.rect_white_red_border));

                    }
                    // Same once-only guard as the small ad row: a load starts only while the label
                    // is INVISIBLE.
                    if(bigNativeAdHolder.loadingText.getVisibility()== View.INVISIBLE) {
                        nativeAdLoader = new MaxNativeAdLoader(AppSettings.getString("facebook_dialog",""), mContext);
                        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                            @Override
                            public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {

                                // Overwrites the shared maxAd, so it holds whichever row's ad
                                // arrived last.
                                maxAd = ad;
                                bigNativeAdHolder.adContainer.removeAllViews();
                                bigNativeAdHolder.adContainer.addView(nativeAdView);
                                bigNativeAdHolder.loadingText.setVisibility(View.GONE);
                            }

                            @Override
                            public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                            }

                            @Override
                            public void onNativeAdClicked(final MaxAd ad) {
                            }
                        });
                        nativeAdLoader.loadAd();
                    }

                }




                break;
            }
        }
    }

    /**
     * Both ad view types inflate the same template and differ only by holder class, which is what
     * lets binding and attach pick nativeAd or nativeAd2.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case RECIPE: {
                viewHolder = new MyViewHolder(inflater.inflate(R.layout.row_allnews, parent, false));
                break;
            }

            case NATIVE_AD: {
                viewHolder = new NativeAdHolder(inflater.inflate(R.layout.gnt_custom_small_template_view, parent, false));
                break;
            }

            case BIG_NATIVE_AD: {
                viewHolder = new BigNativeAdHolder(inflater.inflate(R.layout.gnt_custom_small_template_view, parent, false));
                break;
            }
            // getItemViewType returns only 0, 1 or 3, so its values never lead here.
            default:
                viewHolder = null;
                break;
        }
        return viewHolder;
    }

    /**
     * Runs each time a row comes on screen; news rows are skipped.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if(!(holder instanceof MyViewHolder)){
            if (holder instanceof NativeAdHolder) {
                NativeAdHolder nativeAdHolder = (NativeAdHolder) holder;
                // The button animation runs only when ad_button_anim is "1" and time_between is 1,
                // its default; it is a 2000 ms fade-in with a repeat count of 10000.
                if (AppSettings.getString("ad_button_anim","0").equals("1")) {
                    if (AppSettings.getInt("time_between",1) ==1) {
                        YoYo.with(Techniques.FadeIn).duration(2000).repeat(10000).playOn(nativeAdHolder.callToActionButton);
                    }
                }

                // Sets the last AdMob ad bound to a small ad row on this holder again, so after
                // attach it shows that ad.
                if(nativeAd!=null){
                    nativeAdHolder.nativeAdView.setMediaView(nativeAdHolder.mediaView);
                    nativeAdHolder.nativeAdView.setNativeAd(nativeAd);
                }



            }
            else if (holder instanceof BigNativeAdHolder) {
                BigNativeAdHolder bigNativeAdHolder = (BigNativeAdHolder) holder;
                if (AppSettings.getString("ad_button_anim","0").equals("1")) {
                    if (AppSettings.getInt("time_between",1) ==1) {
                        YoYo.with(Techniques.FadeIn).duration(2000).repeat(10000).playOn(bigNativeAdHolder.callToActionButton);
                    }
                }

                // Same reattach for large ad rows, using nativeAd2.
                if(nativeAd2!=null){
                    bigNativeAdHolder.nativeAdView.setMediaView(bigNativeAdHolder.mediaView);
                    bigNativeAdHolder.nativeAdView.setNativeAd(nativeAd2);
                }

            }

        }

    }

    /**
     * Holds the views of one news card together with its own image display options.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView iv_image,iv_fav,iv_share;
        public TextView tv_title,tv_description,tv_date,tv_category;
        public CardView cardView;
        public RelativeLayout relativeLayout;
        public CircleProgress circle_progress;
        public ImageLoader imageLoader;
        public DisplayImageOptions options;
        public Button btnLink;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.title);
            tv_category = itemView.findViewById(R.id.category);
            tv_description = itemView.findViewById(R.id.description_txt);
            tv_date = itemView.findViewById(R.id.date);
            iv_image =itemView.findViewById(R.id.image);
            iv_fav = itemView.findViewById(R.id.iv_fav);
            iv_share = itemView.findViewById(R.id.iv_share);
            cardView = itemView.findViewById(R.id.cardView);
            relativeLayout = itemView.findViewById(R.id.relativeLayout);
            circle_progress = itemView.findViewById(R.id.circle_progress);
            // Each holder initialises the process-wide ImageLoader singleton with a default
            // configuration before building its options.
            imageLoader = ImageLoader.getInstance();
            imageLoader.init(ImageLoaderConfiguration.createDefault(itemView.getContext()));

            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            // Shows the gallery drawable while loading and clears the old picture before each
            // load, so a recycled card shows no stale image; it also caches to disk, stretches to
            // the view size and follows EXIF orientation.
            builder.showImageOnLoading(R.drawable.ic_gallery_max);
            builder.resetViewBeforeLoading(true);
            builder.cacheOnDisk(true);
            builder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
            builder.bitmapConfig(Bitmap.Config.ARGB_8888);
            builder.considerExifParams(true);

            // 2 px corner radius.
            builder.displayer(new RoundedBitmapDisplayer(2));
            // A Handler made here binds to the thread that builds the holder, the main thread when
            // it comes from onCreateViewHolder, so display callbacks are posted there.
            builder.handler(new Handler());
            options = builder.build();
        }
    }

    /**
     * Looks up the static house ad views, the AdMob asset views and the MAX container from the
     * shared ad template.
     */
    public class NativeAdHolder extends RecyclerView.ViewHolder {
        public NativeAdView nativeAdView;
        public TextView adTitle;
        public TextView adBody;
        public MediaView mediaView;
        public TextView headlineView;
        public TextView bodyView;
        public Button callToActionButton;
        public ImageView iconView;
        public TextView priceView;
        public RatingBar starRatingBar;
        public TextView storeView;
        public TextView advertiserView;
        public ImageView adIcon;
        public ImageView adBannerIcon;
        public RelativeLayout containerLayout;
        public RelativeLayout adClickLayout;
        public TextView loadingText;
        public LinearLayout pathLayout;
        public FrameLayout adContainer;


        public NativeAdHolder(View itemView) {
            super(itemView);

            // This label is the flag that onBindViewHolder checks to decide whether a MAX load is
            // due.
            loadingText = itemView.findViewById(R.id.textView);
            adIcon = itemView.findViewById(R.id.ad_static_ad_icon);
            adBannerIcon = itemView.findViewById(R.id.ad_static_ad_banner_icon);
            adTitle = itemView.findViewById(R.id.ad_static_ad_title);
            adBody = itemView.findViewById(R.id.ad_static_ad_body);
            pathLayout = itemView.findViewById(R.id.pathLayout);

            // containerLayout wraps the AdMob ad and adClickLayout the static ad; an AdMob bind
            // shows the first and hides the second.
            containerLayout = itemView.findViewById(R.id.ad_static_layout_31);
            adClickLayout = itemView.findViewById(R.id.ad_static_layout_36);
            nativeAdView = itemView.findViewById(R.id.adView);
            mediaView = itemView.findViewById(R.id.ad_media);

            headlineView = itemView.findViewById(R.id.ad_headline);
            bodyView = itemView.findViewById(R.id.ad_body);
            callToActionButton = itemView.findViewById(R.id.ad_call_to_action);
            iconView = itemView.findViewById(R.id.ad_app_icon);
            priceView = itemView.findViewById(R.id.ad_price);
            starRatingBar = itemView.findViewById(R.id.ad_stars);
            storeView = itemView.findViewById(R.id.ad_store);
            advertiserView = itemView.findViewById(R.id.ad_advertiser);

            // MAX ad views are added here, not to nativeAdView.
            adContainer = itemView.findViewById(R.id.admob_native_container);


        }
    }

    /**
     * Has the same fields and lookups as NativeAdHolder over the same template; it is a separate
     * class so that HeaderItem rows are told apart and bound with nativeAd2.
     */
    public class BigNativeAdHolder extends RecyclerView.ViewHolder {

        public NativeAdView nativeAdView;
        public TextView adTitle;
        public TextView adBody;
        public MediaView mediaView;
        public TextView headlineView;
        public TextView bodyView;
        public Button callToActionButton;
        public ImageView iconView;
        public TextView priceView;
        public RatingBar starRatingBar;
        public TextView storeView;
        public TextView advertiserView;
        public ImageView adIcon;
        public ImageView adBannerIcon;
        public RelativeLayout containerLayout;
        public RelativeLayout adClickLayout;
        public TextView loadingText;
        public LinearLayout pathLayout;
        public FrameLayout adContainer;

        public BigNativeAdHolder(View itemView) {
            super(itemView);

            // Plays the same once-only MAX role as the label in NativeAdHolder.
            loadingText = itemView.findViewById(R.id.textView);
            adIcon = itemView.findViewById(R.id.ad_static_ad_icon);
            adBannerIcon = itemView.findViewById(R.id.ad_static_ad_banner_icon);
            adTitle = itemView.findViewById(R.id.ad_static_ad_title);
            adBody = itemView.findViewById(R.id.ad_static_ad_body);
            pathLayout = itemView.findViewById(R.id.pathLayout);

            containerLayout = itemView.findViewById(R.id.ad_static_layout_31);
            adClickLayout = itemView.findViewById(R.id.ad_static_layout_36);
            nativeAdView = itemView.findViewById(R.id.adView);
            mediaView = itemView.findViewById(R.id.ad_media);

            headlineView = itemView.findViewById(R.id.ad_headline);
            bodyView = itemView.findViewById(R.id.ad_body);
            callToActionButton = itemView.findViewById(R.id.ad_call_to_action);
            iconView = itemView.findViewById(R.id.ad_app_icon);
            priceView = itemView.findViewById(R.id.ad_price);
            starRatingBar = itemView.findViewById(R.id.ad_stars);
            storeView = itemView.findViewById(R.id.ad_store);
            advertiserView = itemView.findViewById(R.id.ad_advertiser);

            adContainer = itemView.findViewById(R.id.admob_native_container);


        }
    }
}
