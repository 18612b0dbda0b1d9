/*
 * Turns a list of NewsItem entries into RecyclerView rows: news cards showing a title and image,
 * and native ad rows in a small and a big kind. getItemViewType maps each entry's id to a view
 * type, onCreateViewHolder inflates the matching layout, onBindViewHolder fills it, and
 * onViewAttachedToWindow re-applies the ad each time a row comes on screen. Ad rows show a Google
 * native ad taken from Utility._nativeAdBig or load a MAX native ad, depending on the "Mediation"
 * setting. Bound Google ads are kept in nativeAd and nativeAd2, so later attach calls can re-apply
 * them. Tapping a card checks connectivity, shows an interstitial, and then opens
 * CustomWebBrowser.
 */
package com.galridor.gujarati.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galridor.gujarati.Activity.CustomWebBrowser;
import com.galridor.gujarati.Activity.Splash_Screen;
import com.galridor.gujarati.Ads.Admob_Full_AD_New;
import com.galridor.gujarati.util.Utility;
import com.galridor.gujarati.R;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import unnamed.AppPreferences;
import unnamed.AppSettings;
import unnamed.AdImageLoader;
import unnamed.AdTextBinder;
import unnamed.BundleFactory;
import unnamed.FacebookNativeAdManager;
import com.bumptech.glide.Glide;
import unnamed.NativeAdManager;
import unnamed.NewsItem;
import unnamed.UrlBuilder;

/**
 * RecyclerView adapter mixing news cards with small and big native ad rows. Row type comes from
 * NewsItem.id, and the ad network is chosen by the "Mediation" setting.
 */
public class WebListAdapter_New extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for news cards. The three type codes (0, 1 and 3) only need to differ from each
     * other, because getItemViewType returns them and onCreateViewHolder and onBindViewHolder
     * match on them.
     */
    public static final int RECIPE = 0;
    /**
     * Assigned from outside this class.
     */
    public TextView text_load;
    /**
     * Assigned from outside this class. The onAdLoaded callback in load_native_ad_from_big hides
     * this view, so it must be set before that big ad finishes loading.
     */
    public TextView big_text_load;
    /**
     * Assigned from outside this class and hidden together with big_text_load when the big native
     * ad loads, so the same precondition applies.
     */
    public RelativeLayout rl_static_layout_16;
    public MaxNativeAdView maxNativeAdView;
    public String[] URLs;
    /**
     * Container that load_native_ad_from_ passes to the shared Splash_Screen.full_Native manager.
     * It is set by callers.
     */
    public LinearLayout nativead;
    /**
     * Container that load_native_ad_from_big fills through big_full_Native1. It is set by callers.
     */
    public LinearLayout big_nativead;
    /**
     * Last Google ad bound to a small ad row. onViewAttachedToWindow sets it again on small rows,
     * so it stays null until a small row has been bound with a cached ad.
     */
    public NativeAd nativeAd;
    /**
     * Counterpart of nativeAd for big ad rows. It is read back in onViewAttachedToWindow for
     * BigNativeAdViewHolder.
     */
    public NativeAd nativeAd2;
    /**
     * Each MAX load creates a new loader and overwrites this field, so the field only refers to
     * the most recent one.
     */
    public MaxNativeAdLoader nativeAdLoader;
    public NativeAdManager full_Native1;
    /**
     * Adapter-owned manager used only by load_native_ad_from_big. Its listener is replaced on
     * every call of that method.
     */
    public NativeAdManager big_full_Native1;
    public boolean urlGetting = false;
    /**
     * View types for ad rows. getItemViewType returns them for entry ids -1 and -2.
     */
    public static final int NATIVE_AD = 1;
    public static final int BIG_NATIVE_AD = 3;
    private FacebookNativeAdManager full_Native_fb;
    /**
     * Activity used to inflate layouts, read resources, scope Glide requests and start activities.
     * The adapter holds it for its whole lifetime.
     */
    private Activity mContext;
    /**
     * The constructor stores the caller's list reference as is. Later changes by the caller show
     * up once the adapter is notified, and positions map one to one onto indices of this list.
     */
    private ArrayList<NewsItem> newsdatabaseList;
    /**
     * Preferences through which a card click passes the chosen url and title to CustomWebBrowser.
     */
    private AppPreferences preferencesApp;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Latest ad delivered by any MAX loader, whether for a small or a big row. Each load
     * overwrites it.
     */
    private MaxAd maxAd;
    /**
     * Snapshot of the "Mediation" setting, read once. Only the two load_native_ad helpers use it.
     * onBindViewHolder reads the setting again on every bind, so the two can differ if the setting
     * changes after construction.
     */
    private String mediation;

    /**
     * Creates the ad managers and reads analytics and the mediation setting once. An Activity, not
     * a plain Context, is required because card clicks and ad banners start activities from it.
     */
    public WebListAdapter_New(Activity mContext, ArrayList<NewsItem> newsdatabaseList) {
        // The host list is filled at construction time, and nothing in this adapter reads it.
        URLs = new String[]{"www.jagran.com", "navbharattimes.indiatimes.com", "zeenews.india.com", "www.livehindustan.com", "www.inkhabar.com", "www.chauthiduniya.com", "www.navabharat.com", "legendnews.in", "sandhyajyotidarpan.com"};

        this.mContext = mContext;
        this.newsdatabaseList = newsdatabaseList;
        full_Native1 = new NativeAdManager();
        full_Native_fb = new FacebookNativeAdManager();
        big_full_Native1 = new NativeAdManager();
        preferencesApp = new AppPreferences(mContext);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        // An unset setting gives "0", which selects the Google path in the load helpers and in
        // binding.
        mediation = AppSettings.getString("Mediation", "0");
    }

    /**
     * Requests a small native ad into nativead, but only when mediation is "0"; for any other
     * value it does nothing. It uses the static manager Splash_Screen.full_Native, which is shared
     * with other code.
     */
    private void load_native_ad_from_() {
        if (mediation.equals("0")) {
            Splash_Screen.full_Native.loadAd(mContext, nativead, "11");
            // Assigning the listener replaces whatever listener other code had set on the shared
            // static manager.
            Splash_Screen.full_Native.listener = new NativeAdManager.NativeAdListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdOpened() {
                    // When an ad is opened, another load is requested, so the next view gets a new
                    // ad. The repeat runs through the callback and not the call stack.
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
    }

    @Override
    public int getItemCount() {
        // Ad rows are ordinary entries in the list, so the count includes them and no position
        // shift is needed.
        return newsdatabaseList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Entries whose id is -1 become small native ad rows and -2 big native ad rows.
        // Every other value, including 0 and positive source ids, is rendered as a news card, so
        // new sentinel values must be added here and in onCreateViewHolder together.
        int id = newsdatabaseList.get(position).id;
        if (id == -1)
            return NATIVE_AD;
        else if (id == -2) {
            return BIG_NATIVE_AD;
        } else
            return RECIPE;
    }

    /**
     * Big-row counterpart of load_native_ad_from_, using the adapter's own big_full_Native1 and
     * the big_nativead container. It also acts only when the mediation snapshot is "0".
     */
    public void load_native_ad_from_big() {
        if (mediation.equals("0")) {
            big_full_Native1.loadAd(mContext, big_nativead, "11");
            big_full_Native1.listener = new NativeAdManager.NativeAdListener() {
                @Override
                public void onAdLoaded() {
                    // Rebinds every row so the ad rows pick up the new ad. It then hides the
                    // loading text and the static layout, which must both be assigned by then.
                    notifyDataSetChanged();
                    big_text_load.setVisibility(View.GONE);
                    rl_static_layout_16.setVisibility(View.GONE);

                }

                @Override
                public void onAdOpened() {
                    // Opening an ad triggers a fresh load through this same method.
                    load_native_ad_from_big();
                }

                @Override
                public void onAdFailedToLoad() {

                }

                @Override
                public void onAdClosed() {

                }

            };
        }
    }

    /**
     * Branches on the view type and casts the holder to the class that onCreateViewHolder built
     * for that type. The two methods must agree, or the cast throws ClassCastException.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);

        if (viewType == RECIPE) {
            final MyViewHolder myViewHolder = ((MyViewHolder) holder);
            final NewsItem entry = newsdatabaseList.get(position);
            myViewHolder.nameTxt.setText(entry.title);
            // The bounce animation runs on every bind, including when a recycled card is rebound
            // while scrolling.
            myViewHolder.card_view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.bounce));

            // Captured as finals so the click listener and the interstitial dismiss callback use
            // the values from this bind.
            final String link = entry.link;
            final String title = entry.title;

            // The image name must be non-null, because replaceAll is called on it directly.
            String imageName = entry.image;
            String baseUrl = "http://media.newsportal.example/an_images/an_hn/";
            // replaceAll treats its first argument as a regular expression and replaces every
            // match. For example, "a_imgwy.jpg" becomes "a_imgx.jpg" before it is appended to
            // baseUrl.
            imageName = imageName.replaceAll("imgwy", "imgx");


            // Glide shows the no_image drawable until the image loads. The request is tied to the
            // Activity's lifecycle.
            Glide.with(mContext).load(baseUrl + imageName).placeholder(R.drawable.no_image).into(myViewHolder.newsImage);

            myViewHolder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Connectivity is checked at click time, not at bind time. A missing
                    // ConnectivityManager or no active network counts as offline.
                    ConnectivityManager conManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo;
                    Boolean isConnected;
                    if (conManager == null) {
                        isConnected = false;
                    } else {
                        networkInfo = conManager.getActiveNetworkInfo();
                        isConnected = networkInfo != null && networkInfo.isConnected();
                    }

                    // Only when online: the click is logged, then the interstitial is requested.
                    // The browser is started from the dismiss callback, not directly from the
                    // click.
                    if (isConnected) {
                        mFirebaseAnalytics.logEvent("card_view", BundleFactory.create("card_view", "card_view"));
                        final NewsItem entry = newsdatabaseList.get(position);
                        Admob_Full_AD_New.getInstance().showInter(mContext, new Admob_Full_AD_New.AdDismissCallback() {
                            @Override
                            public void onAdDismissed() {
                                Intent i = new Intent(mContext, CustomWebBrowser.class);
                                // url and title reach CustomWebBrowser through preferences rather
                                // than Intent extras. Both are committed before startActivity, so
                                // they are written before the browser starts.
                                preferencesApp.editor.putString("url", link);
                                preferencesApp.editor.commit();
                                preferencesApp.editor.putString("title", title);
                                preferencesApp.editor.commit();
                                mContext.startActivity(i);
                            }
                        });
                    } else {
                        // When offline, a toast is shown and no ad or navigation happens.
                        Toast.makeText(mContext, mContext.getString(R.string.toastcheckconnect), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else if (viewType == NATIVE_AD) {
            // Small ad row. Everything set here is reset on each bind, because recycled holders
            // may carry state from an earlier position.
            final NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) holder;

            // With NATIVEAD_TRASPARENT at its default of 0 the nativead_bg background is applied.
            // Any other value keeps the layout's own background. Here it is applied for both
            // mediation paths.
            if (AppSettings.getInt("NATIVEAD_TRASPARENT", 0) == 0) {
                nativeAdViewHolder.adUnitView.setBackground(mContext.getResources().getDrawable(R.drawable.nativead_bg));
            }
            // The setting is read again here instead of using the mediation field.
            if (AppSettings.getString("Mediation", "0").equals("0")) {
                ViewGroup.LayoutParams params = nativeAdViewHolder.adUnitView.getLayoutParams();
                // The Google path uses the big_nativeAd_admob height and the MAX path uses
                // big_nativeAd_max. The height is set on every bind, so a recycled holder gets the
                // right one.
                params.height = (int) mContext.getResources().getDimension(R.dimen.big_nativeAd_admob);
                nativeAdViewHolder.adUnitView.setLayoutParams(params);

                // Fills the static house-ad views (title, body, icon, banner) from settings. These
                // stay as the row's content unless a cached Google ad is bound below.
                AdTextBinder.bind(R.string.ad_static_ad_title, "ad_static_ad_title", nativeAdViewHolder.adTitle);
                AdTextBinder.bind(R.string.ad_static_ad_body, "ad_static_ad_body", nativeAdViewHolder.adBody);

                AdImageLoader.load("ad_static_ad_icon", "", UrlBuilder.create("https://media.newsportal.example/our_ads_images/"), Glide.with(mContext)).into(nativeAdViewHolder.adIcon);
                AdImageLoader.load("ad_static_ad_banner_icon", "", UrlBuilder.create("https://media.newsportal.example/our_ads_images/"), Glide.with(mContext)).into(nativeAdViewHolder.adBannerIcon);

                // With no ad_static_ad_path configured, the bottom bar is hidden and a click opens
                // nothing.
                if (AppSettings.getString("ad_static_ad_path", "").equals("")) {
                    // empty string found
                    nativeAdViewHolder.bottomBar.setVisibility(View.GONE);
                }

                // The click reads ad_static_ad_path again when it happens, so a path configured
                // after binding still opens. ACTION_VIEW hands the Uri to whatever app handles it.
                nativeAdViewHolder.rlShowAdBanner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!AppSettings.getString("ad_static_ad_path", "").equals("")) {
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(AppSettings.getString("ad_static_ad_path", ""))));
                        }
                    }
                });

                // Utility._nativeAdBig is a static ad shared by small and big rows, so both kinds
                // show the same ad object. While it is null the row keeps only the house-ad
                // content.
                if (Utility._nativeAdBig != null) {
                    nativeAd = Utility._nativeAdBig;
                    // Asset views are registered with the NativeAdView before setNativeAd is
                    // called at the end. That is how the Google Mobile Ads SDK ties clicks and
                    // impressions to these views.
                    nativeAdViewHolder.adUnitView.setMediaView(nativeAdViewHolder.adMedia);
                    nativeAdViewHolder.adUnitView.setHeadlineView(nativeAdViewHolder.adHeadline);
                    nativeAdViewHolder.adUnitView.setBodyView(nativeAdViewHolder.adBody1);
                    nativeAdViewHolder.adUnitView.setCallToActionView(nativeAdViewHolder.adCallToAction);
                    nativeAdViewHolder.adUnitView.setIconView(nativeAdViewHolder.adAppIcon);
                    nativeAdViewHolder.adUnitView.setPriceView(nativeAdViewHolder.adPrice);
                    nativeAdViewHolder.adUnitView.setStarRatingView(nativeAdViewHolder.adStars);
                    nativeAdViewHolder.adUnitView.setStoreView(nativeAdViewHolder.adStore);
                    nativeAdViewHolder.adUnitView.setAdvertiserView(nativeAdViewHolder.adAdvertiser);
                    // FIT_XY stretches the media to fill its view without keeping the aspect
                    // ratio.
                    nativeAdViewHolder.adMedia.setImageScaleType(ImageView.ScaleType.FIT_XY);


                    nativeAdViewHolder.adHeadline.setText(nativeAd.getHeadline());
                    nativeAdViewHolder.adBody1.setText(nativeAd.getBody());
                    // Call to action and icon are optional ad assets. Each view is hidden when its
                    // asset is null and shown again otherwise, since a recycled holder may have
                    // hidden it earlier.
                    if (nativeAd.getCallToAction() == null) {
                        nativeAdViewHolder.adCallToAction.setVisibility(View.GONE);
                    } else {
                        nativeAdViewHolder.adCallToAction.setVisibility(View.VISIBLE);
                        nativeAdViewHolder.adCallToAction.setText(nativeAd.getCallToAction());
                        ((Button) nativeAdViewHolder.adUnitView.getCallToActionView()).setText(nativeAd.getCallToAction());
                    }
                    if (nativeAd.getIcon() == null) {
                        nativeAdViewHolder.adAppIcon.setVisibility(View.GONE);
                    } else {
                        nativeAdViewHolder.adAppIcon.setVisibility(View.VISIBLE);
                        nativeAdViewHolder.adAppIcon.setImageDrawable(nativeAd.getIcon().getDrawable());
                    }
                    // Price, store, stars and advertiser are hidden whatever the ad contains.
                    nativeAdViewHolder.adPrice.setVisibility(View.GONE);
                    nativeAdViewHolder.adStore.setVisibility(View.GONE);
                    nativeAdViewHolder.adStars.setVisibility(View.GONE);
                    nativeAdViewHolder.adAdvertiser.setVisibility(View.GONE);
                    // Swaps the house banner for the ad layout. Setting refreshAd to GONE also
                    // means the MAX branch, which loads only while refreshAd is INVISIBLE, skips
                    // this holder.
                    nativeAdViewHolder.rlShowAdBanner.setVisibility(View.GONE);
                    nativeAdViewHolder.rlMain.setVisibility(View.VISIBLE);

                    nativeAdViewHolder.refreshAd.setVisibility(View.GONE);


                    // Called last, after all asset views are registered and filled.
                    nativeAdViewHolder.adUnitView.setNativeAd(nativeAd);
                }

            } else {
                // MAX path. A loader is created only while refreshAd is INVISIBLE. After a
                // successful load it becomes GONE, so rebinding the same holder does not load
                // again. If a load fails it stays INVISIBLE, and the next bind retries.
                ViewGroup.LayoutParams params = nativeAdViewHolder.adUnitView.getLayoutParams();
                params.height = (int) mContext.getResources().getDimension(R.dimen.big_nativeAd_max);
                nativeAdViewHolder.adUnitView.setLayoutParams(params);

                if (nativeAdViewHolder.refreshAd.getVisibility() == View.INVISIBLE) {
                    // The ad unit id comes from the "facebook_dialog" setting, and an empty string
                    // is used when it is unset.
                    nativeAdLoader = new MaxNativeAdLoader(AppSettings.getString("facebook_dialog", ""), mContext);
                    nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                        @Override
                        public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                            maxAd = ad;
                            // The loaded view replaces any previous child of nativeAdFrame, so the
                            // frame never holds more than one ad view.
                            nativeAdViewHolder.nativeAdFrame.removeAllViews();
                            nativeAdViewHolder.nativeAdFrame.addView(nativeAdView);
                            nativeAdViewHolder.refreshAd.setVisibility(View.GONE);
                        }

                        @Override
                        public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {

                        }

                        @Override
                        public void onNativeAdClicked(final MaxAd ad) {

                        }
                    });
                    nativeAdLoader.loadAd();
                }
            }
        } else if (viewType == BIG_NATIVE_AD) {
            // Big ad row. It mirrors the small row but keeps its Google ad in nativeAd2, and it
            // applies the transparent-background rule separately inside each mediation branch.
            final BigNativeAdViewHolder nativeAdViewHolder = (BigNativeAdViewHolder) holder;


            // Fresh read of the setting, as in the small-row branch.
            if (AppSettings.getString("Mediation", "0").equals("0")) {
                ViewGroup.LayoutParams params = nativeAdViewHolder.adUnitView.getLayoutParams();
                params.height = (int) mContext.getResources().getDimension(R.dimen.big_nativeAd_admob);
                nativeAdViewHolder.adUnitView.setLayoutParams(params);
                if (AppSettings.getInt("NATIVEAD_TRASPARENT", 0) == 0) {
                    nativeAdViewHolder.adUnitView.setBackground(mContext.getResources().getDrawable(R.drawable.nativead_bg));
                }
                AdTextBinder.bind(R.string.ad_static_ad_title, "ad_static_ad_title", nativeAdViewHolder.adTitle);
                AdTextBinder.bind(R.string.ad_static_ad_body, "ad_static_ad_body", nativeAdViewHolder.adBody);

                AdImageLoader.load("ad_static_ad_icon", "", UrlBuilder.create("https://media.newsportal.example/our_ads_images/"), Glide.with(mContext)).into(nativeAdViewHolder.adIcon);
                AdImageLoader.load("ad_static_ad_banner_icon", "", UrlBuilder.create("https://media.newsportal.example/our_ads_images/"), Glide.with(mContext)).into(nativeAdViewHolder.adBannerIcon);

                // With no path configured the bottom bar is hidden, and the click listener below
                // opens nothing.
                if (AppSettings.getString("ad_static_ad_path", "").equals("")) {
                    // empty string found
                    nativeAdViewHolder.bottomBar.setVisibility(View.GONE);
                }

                nativeAdViewHolder.rlShowAdBanner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!AppSettings.getString("ad_static_ad_path", "").equals("")) {
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(AppSettings.getString("ad_static_ad_path", ""))));
                        }
                    }
                });

                // The same shared static ad as the small rows. Its view wiring and visibility
                // rules follow the small-row branch.
                if (Utility._nativeAdBig != null) {
                    nativeAd2 = Utility._nativeAdBig;
                    nativeAdViewHolder.adUnitView.setMediaView(nativeAdViewHolder.adMedia);
                    nativeAdViewHolder.adUnitView.setHeadlineView(nativeAdViewHolder.adHeadline);
                    nativeAdViewHolder.adUnitView.setBodyView(nativeAdViewHolder.adBody1);
                    nativeAdViewHolder.adUnitView.setCallToActionView(nativeAdViewHolder.adCallToAction);
                    nativeAdViewHolder.adUnitView.setIconView(nativeAdViewHolder.adAppIcon);
                    nativeAdViewHolder.adUnitView.setPriceView(nativeAdViewHolder.adPrice);
                    nativeAdViewHolder.adUnitView.setStarRatingView(nativeAdViewHolder.adStars);
                    nativeAdViewHolder.adUnitView.setStoreView(nativeAdViewHolder.adStore);
                    nativeAdViewHolder.adUnitView.setAdvertiserView(nativeAdViewHolder.adAdvertiser);
                    nativeAdViewHolder.adMedia.setImageScaleType(ImageView.ScaleType.FIT_XY);

                    nativeAdViewHolder.adHeadline.setText(nativeAd2.getHeadline());
                    nativeAdViewHolder.adBody1.setText(nativeAd2.getBody());
                    if (nativeAd2.getCallToAction() == null) {
                        nativeAdViewHolder.adCallToAction.setVisibility(View.GONE);
                    } else {
                        nativeAdViewHolder.adCallToAction.setVisibility(View.VISIBLE);
                        nativeAdViewHolder.adCallToAction.setText(nativeAd2.getCallToAction());
                        ((Button) nativeAdViewHolder.adUnitView.getCallToActionView()).setText(nativeAd2.getCallToAction());
                    }
                    if (nativeAd2.getIcon() == null) {
                        nativeAdViewHolder.adAppIcon.setVisibility(View.GONE);
                    } else {
                        nativeAdViewHolder.adAppIcon.setVisibility(View.VISIBLE);
                        nativeAdViewHolder.adAppIcon.setImageDrawable(nativeAd2.getIcon().getDrawable());
                    }
                    nativeAdViewHolder.adPrice.setVisibility(View.GONE);
                    nativeAdViewHolder.adStore.setVisibility(View.GONE);
                    nativeAdViewHolder.adStars.setVisibility(View.GONE);
                    nativeAdViewHolder.adAdvertiser.setVisibility(View.GONE);
                    nativeAdViewHolder.rlShowAdBanner.setVisibility(View.GONE);
                    nativeAdViewHolder.rlMain.setVisibility(View.VISIBLE);

                    nativeAdViewHolder.refreshAd.setVisibility(View.GONE);


                    nativeAdViewHolder.adUnitView.setNativeAd(nativeAd2);
                }

            } else {
                // MAX path for big rows. It uses the same INVISIBLE-means-load rule on refreshAd
                // and also overwrites the shared nativeAdLoader and maxAd fields.
                ViewGroup.LayoutParams params = nativeAdViewHolder.adUnitView.getLayoutParams();
                params.height = (int) mContext.getResources().getDimension(R.dimen.big_nativeAd_max);
                nativeAdViewHolder.adUnitView.setLayoutParams(params);
                if (AppSettings.getInt("NATIVEAD_TRASPARENT", 0) == 0) {
                    nativeAdViewHolder.adUnitView.setBackground(mContext.getResources().getDrawable(R.drawable.nativead_bg));
                }

                // Loads only while refreshAd is INVISIBLE. A failed load leaves it unchanged, so
                // the next bind tries again.
                if (nativeAdViewHolder.refreshAd.getVisibility() == View.INVISIBLE) {
                    nativeAdLoader = new MaxNativeAdLoader(AppSettings.getString("facebook_dialog", ""), mContext);
                    nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                        @Override
                        public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                            maxAd = ad;
                            nativeAdViewHolder.nativeAdFrame.removeAllViews();
                            nativeAdViewHolder.nativeAdFrame.addView(nativeAdView);
                            nativeAdViewHolder.refreshAd.setVisibility(View.GONE);
                        }

                        @Override
                        public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                        }

                        @Override
                        public void onNativeAdClicked(final MaxAd ad) {
                        }
                    });
                    nativeAdLoader.loadAd();
                }
            }
        }
    }

    /**
     * Both ad types inflate the same item_card_view_entry_native_ad layout and differ only in
     * their holder class. A holder is built only for the three codes getItemViewType can return.
     */
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == RECIPE) {
            View v1 = inflater.inflate(R.layout.item_card_view_entry, parent, false);
            holder = new MyViewHolder(v1);
        } else if (viewType == NATIVE_AD) {
            View v1 = inflater.inflate(R.layout.item_card_view_entry_native_ad, parent, false);
            holder = new NativeAdViewHolder(v1);
        } else if (viewType == BIG_NATIVE_AD) {
            View v1 = inflater.inflate(R.layout.item_card_view_entry_native_ad, parent, false);
            holder = new BigNativeAdViewHolder(v1);
        }
        return holder;
    }

    /**
     * Runs each time a row comes on screen. News cards need nothing here, while ad rows may
     * animate their call to action and get their Google ad set again.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof MyViewHolder) {

        } else if (holder instanceof NativeAdViewHolder) {
            NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) holder;

            // The animation runs only when ad_button_anim is "1" and time_between is 1 (its
            // default).
            if (AppSettings.getString("ad_button_anim", "0").equals("1")) {
                if (AppSettings.getInt("time_between", 1) == 1) {
                    // 2000 ms per fade repeated 10000 times comes to about 20,000 seconds, and
                    // each attach starts the animation again.
                    YoYo.with(Techniques.FadeIn)
                            .duration(2000)
                            .repeat(10000)
                            .playOn(nativeAdViewHolder.adCallToAction);
                }
            }

            // Sets the adapter-wide nativeAd again, not a per-holder ad. This is skipped while no
            // Google ad has been bound to a small row.
            if (nativeAd != null) {
                nativeAdViewHolder.adUnitView.setMediaView(nativeAdViewHolder.adMedia);
                nativeAdViewHolder.adUnitView.setNativeAd(nativeAd);
            }
        } else if (holder instanceof BigNativeAdViewHolder) {
            BigNativeAdViewHolder nativeAdViewHolder = (BigNativeAdViewHolder) holder;

            if (AppSettings.getString("ad_button_anim", "0").equals("1")) {
                if (AppSettings.getInt("time_between", 1) == 1) {
                    YoYo.with(Techniques.FadeIn)
                            .duration(2000)
                            .repeat(10000)
                            .playOn(nativeAdViewHolder.adCallToAction);
                }
            }

            // Same re-attach rule as for small rows, using nativeAd2.
            if (nativeAd2 != null) {
                nativeAdViewHolder.adUnitView.setMediaView(nativeAdViewHolder.adMedia);
                nativeAdViewHolder.adUnitView.setNativeAd(nativeAd2);
            }
        }
    }


    /**
     * Caches the news card's views so binding avoids repeated findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView nameTxt;
        public ImageView newsImage;
        public CardView card_view;
        private RelativeLayout linear_image;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            nameTxt = itemView.findViewById(R.id.textView_item_card_view);
            newsImage = itemView.findViewById(R.id.image_view);
            card_view = itemView.findViewById(R.id.card_view);
            linear_image = itemView.findViewById(R.id.linear_image);
        }
    }

    /**
     * Holds three groups of views from the shared ad layout: static house-ad views, Google asset
     * views inside adUnitView, and nativeAdFrame for a MAX ad view.
     */
    public class BigNativeAdViewHolder extends RecyclerView.ViewHolder {
        public NativeAdView adUnitView;
        public ImageView adIcon;
        public TextView adTitle;
        public TextView adBody;
        public RelativeLayout rlMain;
        public RelativeLayout rlShowAdBanner;
        /**
         * Its visibility doubles as the MAX load flag: INVISIBLE means load, and GONE means an ad
         * is already shown.
         */
        public TextView refreshAd;
        public LinearLayout bottomBar;
        public ImageView adBannerIcon;

        public MediaView adMedia;
        public TextView adHeadline;
        public TextView adBody1;
        public Button adCallToAction;
        public ImageView adAppIcon;
        public TextView adPrice;
        public RatingBar adStars;
        public TextView adStore;
        public TextView adAdvertiser;
        /**
         * Container into which a loaded MAX ad view is inserted, replacing any earlier one.
         */
        public FrameLayout nativeAdFrame;

        public BigNativeAdViewHolder(View v) {
            super(v);

            refreshAd = itemView.findViewById(R.id.refresh_ad);
            adIcon = itemView.findViewById(R.id.ad_icon);
            adBannerIcon = itemView.findViewById(R.id.ad_banner_icon);
            adTitle = itemView.findViewById(R.id.ad_title);
            adBody = itemView.findViewById(R.id.ad_body);
            bottomBar = itemView.findViewById(R.id.bottom_bar);
            rlMain = itemView.findViewById(R.id.rl_main);
            rlShowAdBanner = itemView.findViewById(R.id.rl_show_adBanner);

            adMedia = itemView.findViewById(R.id.ad_media);
            adHeadline = itemView.findViewById(R.id.ad_headline);
            adBody1 = itemView.findViewById(R.id.ad_body1);
            adCallToAction = itemView.findViewById(R.id.ad_call_to_action);
            adAppIcon = itemView.findViewById(R.id.ad_app_icon);
            adPrice = itemView.findViewById(R.id.ad_price);
            adStars = itemView.findViewById(R.id.ad_stars);
            adStore = itemView.findViewById(R.id.ad_store);
            adAdvertiser = itemView.findViewById(R.id.ad_advertiser);
            adUnitView = itemView.findViewById(R.id.ad_unit_view);
            nativeAdFrame = itemView.findViewById(R.id.native_ad_view);
        }
    }

    /**
     * Same views and ids as BigNativeAdViewHolder. The separate class lets the casts and
     * instanceof checks tell small rows from big rows, and pair each with nativeAd or nativeAd2.
     */
    public class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public NativeAdView adUnitView;
        public ImageView adIcon;
        public TextView adTitle;
        public TextView adBody;
        public RelativeLayout rlMain;
        public RelativeLayout rlShowAdBanner;
        /**
         * The same load flag as in BigNativeAdViewHolder, checked by the small-row MAX branch.
         */
        public TextView refreshAd;
        public LinearLayout bottomBar;
        public ImageView adBannerIcon;

        public MediaView adMedia;
        public TextView adHeadline;
        public TextView adBody1;
        public Button adCallToAction;
        public ImageView adAppIcon;
        public TextView adPrice;
        public RatingBar adStars;
        public TextView adStore;
        public TextView adAdvertiser;
        public FrameLayout nativeAdFrame;

        public NativeAdViewHolder(View v) {
            super(v);

            refreshAd = itemView.findViewById(R.id.refresh_ad);
            adIcon = itemView.findViewById(R.id.ad_icon);
            adBannerIcon = itemView.findViewById(R.id.ad_banner_icon);
            adTitle = itemView.findViewById(R.id.ad_title);
            adBody = itemView.findViewById(R.id.ad_body);
            bottomBar = itemView.findViewById(R.id.bottom_bar);
            rlMain = itemView.findViewById(R.id.rl_main);
            rlShowAdBanner = itemView.findViewById(R.id.rl_show_adBanner);

            adMedia = itemView.findViewById(R.id.ad_media);
            adHeadline = itemView.findViewById(R.id.ad_headline);
            adBody1 = itemView.findViewById(R.id.ad_body1);
            adCallToAction = itemView.findViewById(R.id.ad_call_to_action);
            adAppIcon = itemView.findViewById(R.id.ad_app_icon);
            adPrice = itemView.findViewById(R.id.ad_price);
            adStars = itemView.findViewById(R.id.ad_stars);
            adStore = itemView.findViewById(R.id.ad_store);
            adAdvertiser = itemView.findViewById(R.id.ad_advertiser);
            adUnitView = itemView.findViewById(R.id.ad_unit_view);
            nativeAdFrame = itemView.findViewById(R.id.native_ad_view);
        }
    }
}
