/*
 * Turns a mixed list of newspaper entries and ad slots into RecyclerView rows. getItemViewType
 * picks a row type from each element's class, onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder fills it. Newspaper rows get a title, a background chosen by
 * position, a Glide image and a click that shows an interstitial before opening News_MainActivity.
 * Ad rows follow the Mediation setting: "0" shows a static ad that is replaced by a Google native
 * ad once Utility holds one, and any other value loads an AppLovin MAX native ad into the row. The
 * adapter-level fields nativeAd, nativeAd2, maxAd and nativeAdLoader are shared by every row, and
 * onViewAttachedToWindow reattaches the stored Google ads and can start a button animation.
 */
package com.galridor.gujarati.Adapter;

import android.app.Activity;
import android.content.Intent;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galridor.gujarati.Activity.Splash_Screen;
import com.galridor.gujarati.Ads.Admob_Full_AD_New;
import com.galridor.gujarati.util.Utility;
import com.galridor.gujarati.News.Activity.News_MainActivity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.galridor.gujarati.R;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.ads.Ad;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import unnamed.AppPreferences;
import unnamed.AppSettings;
import unnamed.AdImageLoader;
import unnamed.AdTextBinder;
import unnamed.AdmobNativeAdFetcher;
import unnamed.BackgroundSetter;
import unnamed.BundleFactory;
import unnamed.HeaderItem;
import unnamed.NativeAdManager;
import unnamed.Newspaper;
import unnamed.UrlBuilder;

/**
 * Ad state lives on the adapter, not on the holders, so every ad row of one kind ends up showing
 * the same Google native ad object, and each MAX load replaces the previous loader and ad
 * reference.
 */
public class ShortNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Being an Activity, it can start the news screen and the ACTION_VIEW link directly, without
     * FLAG_ACTIVITY_NEW_TASK, and it also serves Glide, resources and inflation.
     */
    private Activity mContext;
    /**
     * Row types returned by getItemViewType: RECIPE (0) for Newspaper, NATIVE_AD (1) for Ad,
     * BIG_NATIVE_AD (3) for HeaderItem and WITHOUT_NATIVE_AD (2) for any other element.
     */
    public static final int NATIVE_AD = 1;
    public static final int BIG_NATIVE_AD = 3;
    public static final int WITHOUT_NATIVE_AD = 2;
    /**
     * Shared with the caller, not copied. Elements decide row type in getItemViewType, so anything
     * other than Newspaper, Ad or HeaderItem is shown as an ad row.
     */
    private ArrayList<Object> mListNewsDataModel;
    public LinearLayout big_nativead;
    public LinearLayout nativead;
    public static final int RECIPE = 0;
    public NativeAdManager full_Native1;
    /**
     * Manager driven by load_native_ad_from_big; its listener field is replaced on every call of
     * that method.
     */
    public NativeAdManager big_full_Native1;
    /**
     * Copy of the Mediation setting, refreshed on each onCreateViewHolder call, so the load
     * methods see the value read when a holder was last created.
     */
    private String mediation;
    public AdmobNativeAdFetcher custom_admob_native_ad_get_ad;
    private AppPreferences preferences;


    /**
     * The list is stored by reference, so the caller must call a notify method after changing it.
     * The analytics instance is fetched once here and reused by every click listener.
     */
    public ShortNewsAdapter(Activity mContext, ArrayList<Object> listNewsDataModel) {
        this.mContext = mContext;
        this.mListNewsDataModel = listNewsDataModel;
        full_Native1 = new NativeAdManager();
        big_full_Native1 = new NativeAdManager();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
    }

    public RelativeLayout rl_static_layout_16;
    public TextView big_text_load;
    public TextView text_load;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Acts only when mediation is "0". It loads into nativead through the static manager on
     * Splash_Screen and installs a listener whose only action is to start another load when an ad
     * is opened. The method therefore calls itself after each open.
     */
    private void load_native_ad_from_() {
        if (mediation.equals("0")) {
            Splash_Screen.full_Native.loadAd(mContext, nativead, "11");
            Splash_Screen.full_Native.listener = new NativeAdManager.NativeAdListener() {
                @Override
                public void onAdLoaded() {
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

    }


    /**
     * Ads and header items count as rows too, so an adapter position is always a direct index into
     * mListNewsDataModel.
     */
    @Override
    public int getItemCount() {
        return mListNewsDataModel.size();
    }

    @Override
    public int getItemViewType(int position) {

        Object object = mListNewsDataModel.get(position);

        // The order of the instanceof checks decides the type. For example, a Newspaper gives 0,
        // an Ad gives 1, a HeaderItem gives 3, and a plain String falls through to 2, which binds
        // as a small ad row.
        if (object instanceof Newspaper) {
            return RECIPE;
        } else if (object instanceof Ad) {
            return NATIVE_AD;
        } else if (object instanceof HeaderItem) {
            return BIG_NATIVE_AD;
        }

        return WITHOUT_NATIVE_AD;
    }


    /**
     * Last Google native ad bound into a WITHOUT_NATIVE_AD row (nativeAd) or a BIG_NATIVE_AD row
     * (nativeAd2). onViewAttachedToWindow reuses them, so they stay null until a Mediation "0"
     * bind finds a cached ad.
     */
    public NativeAd nativeAd;
    public NativeAd nativeAd2;

    /**
     * Like load_native_ad_from_, it runs only for mediation "0" and reloads whenever an ad is
     * opened. On a successful load it also rebinds every row and hides the loading text and the
     * static layout fields.
     */
    public void load_native_ad_from_big() {
        if (mediation.equals("0")) {
            big_full_Native1.loadAd(mContext, big_nativead, "11");

            big_full_Native1.listener = new NativeAdManager.NativeAdListener() {
                @Override
                public void onAdLoaded() {
                    // Rebinding all rows lets each ad row pick up the new ad during
                    // onBindViewHolder, at the cost of refreshing every visible newspaper row.
                    notifyDataSetChanged();
                    big_text_load.setVisibility(View.GONE);
                    rl_static_layout_16.setVisibility(View.GONE);
                }

                @Override
                public void onAdOpened() {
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
     * Dispatches on getItemViewType rather than on the holder class. Each cast below matches
     * because onCreateViewHolder built the holder for that same type at this position.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        int ViewType = getItemViewType(position);
        if (ViewType == RECIPE) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;

            // RECIPE is returned only for Newspaper elements, so this cast matches the type check
            // above.
            Newspaper news = (Newspaper) mListNewsDataModel.get(position);

            // Copied into finals at bind time so the click callback opens the entry that was bound
            // here, even if it fires after a scroll.
            final String title = news.title;
            final String imageName = news.image;
            final String id = news.id;


            myViewHolder.mTextViewTitle.setText(news.title);

            // The entry animation is started on every bind, including recycled rows that scroll
            // back into view.
            myViewHolder.mCardView.startAnimation(AnimationUtils.loadAnimation(mContext, 2130772000));


            // Background cycles through ten drawables by position
            int randomNum = position % 10;

            // Each remainder from 0 to 9 maps to one drawable. For example, positions 3, 13 and 23
            // all give 3 and share the same background. Every integer position falls into exactly
            // one branch.
            if (randomNum == 0) {
                BackgroundSetter.set(mContext, 2131230984, myViewHolder.linear_image);
            } else if (randomNum == 1) {
                BackgroundSetter.set(mContext, 2131230986, myViewHolder.linear_image);
            } else if (randomNum == 2) {
                BackgroundSetter.set(mContext, 2131230987, myViewHolder.linear_image);
            } else if (randomNum == 3) {
                BackgroundSetter.set(mContext, 2131230988, myViewHolder.linear_image);
            } else if (randomNum == 4) {
                BackgroundSetter.set(mContext, 2131230989, myViewHolder.linear_image);
            } else if (randomNum == 5) {
                BackgroundSetter.set(mContext, 2131230990, myViewHolder.linear_image);
            } else if (randomNum == 6) {
                BackgroundSetter.set(mContext, 2131230991, myViewHolder.linear_image);
            } else if (randomNum == 7) {
                BackgroundSetter.set(mContext, 2131230992, myViewHolder.linear_image);
            } else if (randomNum == 8) {
                BackgroundSetter.set(mContext, 2131230993, myViewHolder.linear_image);
            } else if (randomNum == 9) {
                BackgroundSetter.set(mContext, 2131230985, myViewHolder.linear_image);
            }


            // When there is no image name, the placeholder drawable itself is loaded as the image,
            // so the row never shows a broken request.
            if (imageName == null || imageName.isEmpty()) {
                Glide.with(mContext).load(2131231205).placeholder(2131231205).into(myViewHolder.mImageView);
            } else {
                // The file name is appended to a fixed image folder path, and the placeholder
                // stays visible until Glide delivers the file.
                Glide.with(mContext).load("http://apps.newsportal.example/all_news_images/" + imageName).placeholder(2131231205).into(myViewHolder.mImageView);

            }


            // A new listener is set on every bind, which replaces the one a recycled holder
            // carried for its previous position.
            myViewHolder.mCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The event name and both bundle arguments are the same literal.
                    mFirebaseAnalytics.logEvent("mCardView", BundleFactory.create("mCardView", "mCardView"));


                    // The news screen is started only from the dismissal callback, so the user
                    // reaches it after the interstitial flow reports dismissal.
                    Admob_Full_AD_New.getInstance().showInter(mContext, new Admob_Full_AD_New.AdDismissCallback() {
                        @Override
                        public void onAdDismissed() {
                            Intent intent = new Intent(mContext, News_MainActivity.class);
                            // News_MainActivity receives the entry id under news_paper_id and its
                            // title under news_paper.
                            intent.putExtra("news_paper_id", id);
                            intent.putExtra("news_paper", title);
                            mContext.startActivity(intent);
                        }
                    });
                }
            });


        } else if (ViewType == NATIVE_AD) {


        } else if (ViewType == WITHOUT_NATIVE_AD) {
            // This branch handles every list element that is not a Newspaper, Ad or HeaderItem.
            NativeAdViewHolder adViewHolder = (NativeAdViewHolder) holder;
            // The default of 0 applies the background drawable. Any other value leaves whatever
            // background the layout or an earlier bind left in place.
            if (AppSettings.getInt("NATIVEAD_TRASPARENT", 0) == 0) {
                adViewHolder.nativeAdView.setBackground(mContext.getResources().getDrawable(2131231277));
            }

            // The setting is read on each bind, so a change takes effect for rows bound
            // afterwards, independent of the mediation field.
            if (AppSettings.getString("Mediation", "0").equals("0")) {
                ViewGroup.LayoutParams lp = adViewHolder.nativeAdView.getLayoutParams();
                // getDimension returns pixels as a float and the cast truncates, so for example
                // 250.7 becomes a height of 250.
                lp.height = (int) mContext.getResources().getDimension(2131166026);
                adViewHolder.nativeAdView.setLayoutParams(lp);

                // The static ad title and body come from settings keys, each paired with a string
                // resource.
                AdTextBinder.bind(2131886142, "ad_static_ad_title", adViewHolder.staticAdTitle);
                AdTextBinder.bind(2131886141, "ad_static_ad_body", adViewHolder.staticAdBody);

                // Both static images are loaded from settings keys, with a fixed image folder
                // passed as the URL base.
                AdImageLoader.load("ad_static_ad_icon", "", UrlBuilder.create("https://api2.newsportal.example/our_ads_images/"), Glide.with(mContext)).into(adViewHolder.adIconImage);
                AdImageLoader.load("ad_static_ad_banner_icon", "", UrlBuilder.create("https://api2.newsportal.example/our_ads_images/"), Glide.with(mContext)).into(adViewHolder.adBannerImage);

                // An empty ad_static_ad_path hides the action area, and a click opens nothing.
                if (AppSettings.getString("ad_static_ad_path", "").equals("")) {
                    // The layout is only ever set to GONE here, so once it is hidden on a holder
                    // it stays hidden while that holder is reused.
                    adViewHolder.adActionLayout.setVisibility(View.GONE);
                }

                // The path is read again at click time, so a value saved after binding is the one
                // that gets opened.
                adViewHolder.adClickLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!AppSettings.getString("ad_static_ad_path", "").equals("")) {
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppSettings.getString("ad_static_ad_path", ""))));
                        }
                    }
                });

                // The Google ad comes from a static field in Utility, and the BIG_NATIVE_AD branch
                // reads the same field, so both row kinds show one shared ad object.
                if (Utility._nativeAdBig != null) {
                    // Stored on the adapter so onViewAttachedToWindow can reattach it when the row
                    // comes back on screen.
                    nativeAd = Utility._nativeAdBig;
                    // Each asset view is registered with the NativeAdView before setNativeAd is
                    // called at the end of this block.
                    adViewHolder.nativeAdView.setMediaView(adViewHolder.adMediaView);
                    adViewHolder.nativeAdView.setHeadlineView(adViewHolder.adHeadline);
                    adViewHolder.nativeAdView.setBodyView(adViewHolder.adBody);
                    adViewHolder.nativeAdView.setCallToActionView(adViewHolder.adCallToAction);
                    adViewHolder.nativeAdView.setIconView(adViewHolder.adIcon);
                    adViewHolder.nativeAdView.setPriceView(adViewHolder.adPrice);
                    adViewHolder.nativeAdView.setStarRatingView(adViewHolder.adRatingBar);
                    adViewHolder.nativeAdView.setStoreView(adViewHolder.adStore);
                    adViewHolder.nativeAdView.setAdvertiserView(adViewHolder.adAdvertiser);

                    // FIT_XY stretches the media to fill the view, ignoring its aspect ratio.
                    adViewHolder.adMediaView.setImageScaleType(ImageView.ScaleType.FIT_XY);
                    adViewHolder.adHeadline.setText(nativeAd.getHeadline());
                    adViewHolder.adBody.setText(nativeAd.getBody());
                    // A null call-to-action hides the button, and a non-null one sets its text
                    // directly and again through the registered view.
                    if (nativeAd.getCallToAction() == null) {
                        adViewHolder.adCallToAction.setVisibility(View.GONE);
                    } else {
                        adViewHolder.adCallToAction.setVisibility(View.VISIBLE);
                        adViewHolder.adCallToAction.setText(nativeAd.getCallToAction());
                        ((Button) adViewHolder.nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
                    }
                    // The icon view is shown only when the ad has an icon, and it then shows that
                    // icon's drawable.
                    if (nativeAd.getIcon() == null) {
                        adViewHolder.adIcon.setVisibility(View.GONE);
                    } else {
                        adViewHolder.adIcon.setVisibility(View.VISIBLE);
                        adViewHolder.adIcon.setImageDrawable(nativeAd.getIcon().getDrawable());
                    }

                    // Price, store, rating and advertiser are hidden on every bind, whatever the
                    // ad contains.
                    adViewHolder.adPrice.setVisibility(View.GONE);
                    adViewHolder.adStore.setVisibility(View.GONE);
                    adViewHolder.adRatingBar.setVisibility(View.GONE);
                    adViewHolder.adAdvertiser.setVisibility(View.GONE);
                    // The static ad's click area is hidden and the native content is shown, so the
                    // Google ad takes the static ad's place in the row.
                    adViewHolder.adClickLayout.setVisibility(View.GONE);
                    adViewHolder.adContentLayout.setVisibility(View.VISIBLE);
                    adViewHolder.loadingText.setVisibility(View.GONE);
                    // Called last so the ad is attached after every asset view above has been
                    // registered and filled.
                    adViewHolder.nativeAdView.setNativeAd(nativeAd);
                }

            } else {

                // MAX rows use a different height dimension from the Mediation "0" rows.
                ViewGroup.LayoutParams lp = adViewHolder.nativeAdView.getLayoutParams();
                lp.height = (int) mContext.getResources().getDimension(2131166027);
                adViewHolder.nativeAdView.setLayoutParams(lp);

                // The load starts only while the loading text is INVISIBLE. The success callback
                // sets it to GONE, so a recycled holder that already received an ad does not load
                // again.
                if (adViewHolder.loadingText.getVisibility() == View.INVISIBLE) {
                    // A new loader is created for each load and replaces the shared field. The
                    // facebook_dialog setting is passed as the ad unit id.
                    nativeAdLoader = new MaxNativeAdLoader(AppSettings.getString("facebook_dialog", ""), mContext);

                    nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                        @Override
                        public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                            maxAd = ad;
                            // Clearing the container first keeps at most one MAX ad view in it.
                            adViewHolder.maxAdContainer.removeAllViews();
                            adViewHolder.maxAdContainer.addView(nativeAdView);
                            adViewHolder.loadingText.setVisibility(View.GONE);
                        }

                        @Override
                        public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                        }

                        @Override
                        public void onNativeAdClicked(final MaxAd ad) {
                            // Optional click callback
                        }
                    });

                    nativeAdLoader.loadAd();
                }

            }

        } else if (ViewType == BIG_NATIVE_AD) {
            // Follows the WITHOUT_NATIVE_AD branch step by step, except that the background is
            // applied inside each mediation branch and the Google ad is kept in nativeAd2.
            BigNativeAdViewHolder adViewHolder = (BigNativeAdViewHolder) holder;

            if (AppSettings.getString("Mediation", "0").equals("0")) {

                ViewGroup.LayoutParams lp = adViewHolder.nativeAdView.getLayoutParams();
                lp.height = (int) mContext.getResources().getDimension(2131166026);
                adViewHolder.nativeAdView.setLayoutParams(lp);
                // As in the smaller row, the default of 0 applies the background drawable and any
                // other value leaves the current background.
                if (AppSettings.getInt("NATIVEAD_TRASPARENT", 0) == 0) {
                    adViewHolder.nativeAdView.setBackground(mContext.getResources().getDrawable(2131231277));
                }

                AdTextBinder.bind(2131886142, "ad_static_ad_title", adViewHolder.staticAdTitle);
                AdTextBinder.bind(2131886141, "ad_static_ad_body", adViewHolder.staticAdBody);
                AdImageLoader.load("ad_static_ad_icon", "", UrlBuilder.create("https://api2.newsportal.example/our_ads_images/"), Glide.with(mContext)).into(adViewHolder.adIconImage);


                AdImageLoader.load("ad_static_ad_banner_icon", "", UrlBuilder.create("https://api2.newsportal.example/our_ads_images/"), Glide.with(mContext)).into(adViewHolder.adBannerImage);

                if (AppSettings.getString("ad_static_ad_path", "").equals("")) {
                    adViewHolder.adActionLayout.setVisibility(View.GONE);
                }

                adViewHolder.adClickLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!AppSettings.getString("ad_static_ad_path", "").equals("")) {
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppSettings.getString("ad_static_ad_path", ""))));
                        }
                    }
                });

                // The same static Utility ad object is used here as in the WITHOUT_NATIVE_AD
                // branch.
                if (Utility._nativeAdBig != null) {
                    nativeAd2 = Utility._nativeAdBig;
                    adViewHolder.nativeAdView.setMediaView(adViewHolder.adMediaView);
                    adViewHolder.nativeAdView.setHeadlineView(adViewHolder.adHeadline);
                    adViewHolder.nativeAdView.setBodyView(adViewHolder.adBody);
                    adViewHolder.nativeAdView.setCallToActionView(adViewHolder.adCallToAction);
                    adViewHolder.nativeAdView.setIconView(adViewHolder.adIcon);
                    adViewHolder.nativeAdView.setPriceView(adViewHolder.adPrice);
                    adViewHolder.nativeAdView.setStarRatingView(adViewHolder.adRatingBar);
                    adViewHolder.nativeAdView.setStoreView(adViewHolder.adStore);
                    adViewHolder.nativeAdView.setAdvertiserView(adViewHolder.adAdvertiser);

                    adViewHolder.adMediaView.setImageScaleType(ImageView.ScaleType.FIT_XY);
                    adViewHolder.adHeadline.setText(nativeAd2.getHeadline());
                    adViewHolder.adBody.setText(nativeAd2.getBody());
                    if (nativeAd2.getCallToAction() == null) {
                        adViewHolder.adCallToAction.setVisibility(View.GONE);
                    } else {
                        adViewHolder.adCallToAction.setVisibility(View.VISIBLE);
                        adViewHolder.adCallToAction.setText(nativeAd2.getCallToAction());
                        ((Button) adViewHolder.nativeAdView.getCallToActionView()).setText(nativeAd2.getCallToAction());
                    }
                    if (nativeAd2.getIcon() == null) {
                        adViewHolder.adIcon.setVisibility(View.GONE);
                    } else {
                        adViewHolder.adIcon.setVisibility(View.VISIBLE);
                        adViewHolder.adIcon.setImageDrawable(nativeAd2.getIcon().getDrawable());
                    }

                    adViewHolder.adPrice.setVisibility(View.GONE);
                    adViewHolder.adStore.setVisibility(View.GONE);
                    adViewHolder.adRatingBar.setVisibility(View.GONE);
                    adViewHolder.adAdvertiser.setVisibility(View.GONE);
                    adViewHolder.adClickLayout.setVisibility(View.GONE);
                    adViewHolder.adContentLayout.setVisibility(View.VISIBLE);
                    adViewHolder.loadingText.setVisibility(View.GONE);
                    adViewHolder.nativeAdView.setNativeAd(nativeAd2);
                }
            } else {
                // This is the MAX path for HeaderItem rows, with the same height dimension and the
                // same INVISIBLE-guarded load as the smaller ad row.
                ViewGroup.LayoutParams lp = adViewHolder.nativeAdView.getLayoutParams();
                lp.height = (int) mContext.getResources().getDimension(2131166027);
                adViewHolder.nativeAdView.setLayoutParams(lp);

                if (AppSettings.getInt("NATIVEAD_TRASPARENT", 0) == 0) {
                    adViewHolder.nativeAdView.setBackground(mContext.getResources().getDrawable(2131231277));
                }

                // The load runs only while the loading text is INVISIBLE, and success sets it to
                // GONE, so this holder loads again only after a failed attempt.
                if (adViewHolder.loadingText.getVisibility() == View.INVISIBLE) {
                    nativeAdLoader = new MaxNativeAdLoader(AppSettings.getString("facebook_dialog", ""), mContext);

                    nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                        @Override
                        public void onNativeAdLoaded(final MaxNativeAdView maxNativeView, final MaxAd ad) {
                            // The shared maxAd and nativeAdLoader fields hold whichever MAX load
                            // finished or started most recently, across both row kinds.
                            maxAd = ad;
                            adViewHolder.maxAdContainer.removeAllViews();
                            adViewHolder.maxAdContainer.addView(maxNativeView);
                            adViewHolder.loadingText.setVisibility(View.GONE);
                        }

                        @Override
                        public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                        }

                        @Override
                        public void onNativeAdClicked(final MaxAd ad) {
                            // Optional click callback
                        }
                    });

                    nativeAdLoader.loadAd();
                }
            }

        }

    }

    /**
     * Last MAX ad delivered to any row. It is overwritten by each successful load.
     */
    private MaxAd maxAd;
    public MaxNativeAdLoader nativeAdLoader;


    /**
     * Re-reads the Mediation setting and builds a new AppPreferences on every call, before
     * inflating the layout for the requested type.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int ViewType) {

        mediation = AppSettings.getString("Mediation", "0");
        // A fresh AppPreferences replaces the previous one on every holder creation.
        preferences = new AppPreferences(mContext);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (ViewType == RECIPE) {
            View view = inflater.inflate(2131558630, viewGroup, false);
            return new MyViewHolder(view);
        } else if (ViewType == NATIVE_AD) {
            View view = inflater.inflate(2131558671, viewGroup, false);
            return new AdViewHolder(view);
        } else if (ViewType == WITHOUT_NATIVE_AD) {
            // WITHOUT_NATIVE_AD and BIG_NATIVE_AD inflate the same layout, which is why their two
            // holder classes look up identical view ids.
            View view = inflater.inflate(2131558636, viewGroup, false);
            return new NativeAdViewHolder(view);
        } else if (ViewType == BIG_NATIVE_AD) {
            View view = inflater.inflate(2131558636, viewGroup, false);
            return new BigNativeAdViewHolder(view);
        }

        // getItemViewType yields only the four constants checked above, so one of these branches
        // always matches.
        return null;
    }

    /**
     * Runs on every attach, new or recycled. It can start a call-to-action animation and
     * reattaches the adapter's stored Google ad to ad rows.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // This method is called when the viewholder is about to be shown.
        // This may be a new view or it may be a view being reused.
        if (holder instanceof MyViewHolder) {


        } else if (holder instanceof NativeAdViewHolder) {
            NativeAdViewHolder adHolder = (NativeAdViewHolder) holder;

            // The animation needs ad_button_anim set to "1" and time_between equal to 1, and
            // time_between defaults to 1 when unset.
            if (AppSettings.getString("ad_button_anim", "0").equals("1")) {
                if (AppSettings.getInt("time_between", 1) == 1) {
                    // The fade lasts 2000 ms and repeats 10000 times. Each attach starts it again
                    // on the same button.
                    YoYo.with(Techniques.FadeIn).duration(2000).repeat(10000).playOn(adHolder.adCallToAction);
                }
            }

            // nativeAd is set only by a Mediation "0" bind that found a cached ad, so rows in MAX
            // mode skip this step.
            if (nativeAd != null) {
                adHolder.nativeAdView.setMediaView(adHolder.adMediaView);
                adHolder.nativeAdView.setNativeAd(nativeAd);
            }
        } else if (holder instanceof BigNativeAdViewHolder) {
            BigNativeAdViewHolder adHolder = (BigNativeAdViewHolder) holder;

            if (AppSettings.getString("ad_button_anim", "0").equals("1")) {
                if (AppSettings.getInt("time_between", 1) == 1) {
                    YoYo.with(Techniques.FadeIn).duration(2000).repeat(10000).playOn(adHolder.adCallToAction);
                }
            }

            // Reattaches nativeAd2, which is set only by the BIG_NATIVE_AD branch.
            if (nativeAd2 != null) {
                adHolder.nativeAdView.setMediaView(adHolder.adMediaView);
                adHolder.nativeAdView.setNativeAd(nativeAd2);
            }

        }
    }

    /**
     * Holder for Newspaper rows. The card receives the click and the entry animation, linear_image
     * receives the position-based background, and the image view is filled by Glide.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {


        private TextView mTextViewTitle;
        private RelativeLayout mCardView;
        private ImageView mImageView;
        private RelativeLayout linear_image;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            mCardView = itemView.findViewById(R.id.cardView);
            linear_image = itemView.findViewById(R.id.linear_image);
            mImageView = itemView.findViewById(R.id.image_view);
            mTextViewTitle = itemView.findViewById(R.id.title_image_banner);


        }
    }


    /**
     * Holds every view of the shared ad layout: the loading text, the static ad pieces, the Google
     * native asset views and the MAX container. Bind code switches between these by visibility.
     */
    public class BigNativeAdViewHolder extends RecyclerView.ViewHolder {
        public TextView loadingText;
        public ImageView adIconImage;
        public ImageView adBannerImage;
        public TextView staticAdTitle;
        public TextView staticAdBody;
        public LinearLayout adActionLayout;
        public RelativeLayout adContentLayout;
        public RelativeLayout adClickLayout;
        public MediaView adMediaView;
        public TextView adHeadline;
        public TextView adBody;
        public Button adCallToAction;
        public ImageView adIcon;
        public TextView adPrice;
        public RatingBar adRatingBar;
        public TextView adStore;
        public TextView adAdvertiser;
        public FrameLayout maxAdContainer;
        public NativeAdView nativeAdView;

        public BigNativeAdViewHolder(@NonNull View itemView) {
            super(itemView);


            loadingText = (TextView) itemView.findViewById(R.id.loadingText);
            adIconImage = (ImageView) itemView.findViewById(R.id.ad_static_ad_icon);
            adBannerImage = (ImageView) itemView.findViewById(R.id.ad_static_ad_banner_icon);
            staticAdTitle = (TextView) itemView.findViewById(R.id.ad_static_ad_title);
            staticAdBody = (TextView) itemView.findViewById(R.id.ad_static_ad_body);
            adActionLayout = (LinearLayout) itemView.findViewById(R.id.adActionLayout);
            adContentLayout = (RelativeLayout) itemView.findViewById(R.id.adContentLayout);
            adClickLayout = (RelativeLayout) itemView.findViewById(R.id.adClickLayout);
            adMediaView = (MediaView) itemView.findViewById(R.id.ad_media);
            adHeadline = (TextView) itemView.findViewById(R.id.ad_headline);
            adBody = (TextView) itemView.findViewById(R.id.ad_body);
            adCallToAction = (Button) itemView.findViewById(R.id.ad_call_to_action);
            adIcon = (ImageView) itemView.findViewById(R.id.ad_app_icon);
            adPrice = (TextView) itemView.findViewById(R.id.ad_price);
            adRatingBar = (RatingBar) itemView.findViewById(R.id.ad_stars);
            adStore = (TextView) itemView.findViewById(R.id.ad_store);
            adAdvertiser = (TextView) itemView.findViewById(R.id.ad_advertiser);
            // Root NativeAdView. The asset views above are registered on it, and its layout height
            // is set on each bind.
            nativeAdView = (NativeAdView) itemView.findViewById(R.id.unified_native_ad);

            // Container that receives the view delivered by a successful MAX load. It is cleared
            // before each insert.
            maxAdContainer = (FrameLayout) itemView.findViewById(R.id.max_ad_container);
        }
    }

    /**
     * Same fields and lookups as BigNativeAdViewHolder. It is used for rows whose element is none
     * of the recognised classes.
     */
    public class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public TextView loadingText;
        public ImageView adIconImage;
        public ImageView adBannerImage;
        public TextView staticAdTitle;
        public TextView staticAdBody;
        public LinearLayout adActionLayout;
        public RelativeLayout adContentLayout;
        public RelativeLayout adClickLayout;
        public MediaView adMediaView;
        public TextView adHeadline;
        public TextView adBody;
        public Button adCallToAction;
        public ImageView adIcon;
        public TextView adPrice;
        public RatingBar adRatingBar;
        public TextView adStore;
        public TextView adAdvertiser;
        public FrameLayout maxAdContainer;
        public NativeAdView nativeAdView;

        public NativeAdViewHolder(@NonNull View itemView) {
            super(itemView);

            loadingText = (TextView) itemView.findViewById(R.id.loadingText);
            adIconImage = (ImageView) itemView.findViewById(R.id.ad_static_ad_icon);
            adBannerImage = (ImageView) itemView.findViewById(R.id.ad_static_ad_banner_icon);
            staticAdTitle = (TextView) itemView.findViewById(R.id.ad_static_ad_title);
            staticAdBody = (TextView) itemView.findViewById(R.id.ad_static_ad_body);
            adActionLayout = (LinearLayout) itemView.findViewById(R.id.adActionLayout);
            adContentLayout = (RelativeLayout) itemView.findViewById(R.id.adContentLayout);
            adClickLayout = (RelativeLayout) itemView.findViewById(R.id.adClickLayout);
            adMediaView = (MediaView) itemView.findViewById(R.id.ad_media);
            adHeadline = (TextView) itemView.findViewById(R.id.ad_headline);
            adBody = (TextView) itemView.findViewById(R.id.ad_body);
            adCallToAction = (Button) itemView.findViewById(R.id.ad_call_to_action);
            adIcon = (ImageView) itemView.findViewById(R.id.ad_app_icon);
            adPrice = (TextView) itemView.findViewById(R.id.ad_price);
            adRatingBar = (RatingBar) itemView.findViewById(R.id.ad_stars);
            adStore = (TextView) itemView.findViewById(R.id.ad_store);
            adAdvertiser = (TextView) itemView.findViewById(R.id.ad_advertiser);
            nativeAdView = (NativeAdView) itemView.findViewById(R.id.unified_native_ad);

            maxAdContainer = (FrameLayout) itemView.findViewById(R.id.max_ad_container);
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {


        public View rootView;

        /**
         * Built for NATIVE_AD rows, whose bind branch does nothing, so the row shows the layout
         * exactly as inflated. Only rootView is kept as a field, and the other lookups end up in
         * local variables.
         */
        public AdViewHolder(@NonNull View itemView) {
            super(itemView);

            rootView = itemView;

            final TextView title = (TextView) itemView.findViewById(2131362458);
            final TextView socialContext = (TextView) itemView.findViewById(2131362456);
            final Button callToAction = (Button) itemView.findViewById(2131362451);

            final LinearLayout adChoicesContainer = (LinearLayout) itemView.findViewById(R.id.ad_choices_container);
            final MediaView adMedia = (MediaView) itemView.findViewById(2131362455);
            final TextView adSocialContext = (TextView) itemView.findViewById(R.id.ad_social_context);
            final TextView body = (TextView) itemView.findViewById(2131362450);
        }
    }


}
