/*
 * Shows a mixed RecyclerView list of live TV channel rows and ad cards. getItemViewType picks a
 * row type from the runtime class of each list element, onCreateViewHolder inflates the matching
 * layout and holder, and onBindViewHolder fills it. Channel rows get a cycled background, a Glide
 * image and a click handler that shows an interstitial before starting VideoActivityExo. Ad rows
 * show a static ad configured through AppSettings, which is swapped for the shared
 * Utility._nativeAdBig native ad when one exists; onViewAttachedToWindow reattaches that ad and
 * can start a call-to-action animation. The mediation field is only assigned in
 * onCreateViewHolder, so both native-ad loading methods need at least one holder to have been
 * created first.
 */
package com.galridor.gujarati.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galridor.gujarati.Activity.Splash_Screen;
import com.galridor.gujarati.Ads.Admob_Full_AD_New;
import com.galridor.gujarati.Live_TV.VideoActivityExo;
import com.galridor.gujarati.Model.LiveTv_NewsModel;
import com.galridor.gujarati.util.Utility;
import com.galridor.gujarati.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.ads.Ad;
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
import unnamed.BackgroundSetter;
import unnamed.BundleFactory;
import unnamed.HeaderItem;
import com.bumptech.glide.Glide;
import unnamed.NativeAdManager;
import unnamed.UrlBuilder;

public class LiveTvData_Adpater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Activity used for inflating, Glide requests, analytics and starting activities; an Activity
     * rather than a plain Context, so startActivity needs no new-task flag.
     */
    private Activity mContext;
    /**
     * Holds channel models and ad placeholders together; the class of each element alone decides
     * its row type, so callers insert ad rows by adding objects of the matching class.
     */
    private ArrayList<Object> mListNewsDataModel;
    /**
     * news_link, news_img and news_name are overwritten on every channel bind, so they hold the
     * values of the last row bound, not of any row the user taps; the click handler reads the list
     * again for that reason.
     */
    public String temp_name, temp_link, news_link, news_name, news_img;
    /**
     * Set to 1 when a channel card is tapped.
     */
    private int adClick = 0;
    public int count;
    /**
     * big_text_load is hidden when the big native ad loads; it is public and must be assigned by
     * the owner before load_native_ad_from_big's callback fires.
     */
    public TextView text_load, big_text_load;
    private FirebaseAnalytics mFirebaseAnalytics;


    private Object full_ad;

    /**
     * nativead is the container handed to Splash_Screen.full_Native, big_nativead the one handed
     * to big_full_Native1; rl_static_layout_16 is hidden once the big ad loads. All three are
     * assigned from outside the adapter.
     */
    public LinearLayout nativead;
    public LinearLayout big_nativead;
    public RelativeLayout rl_static_layout_16;
    /**
     * nativeAd and nativeAd2 keep the ad last bound to WITHOUT_NATIVE_AD and BIG_NATIVE_AD rows,
     * so onViewAttachedToWindow can reattach it when a row scrolls back in.
     */
    public NativeAd nativeAd;
    public NativeAd nativeAd2;
    public AdmobNativeAdFetcher custom_admob_native_ad_get_ad;
    /**
     * One manager per adapter instance, made in the constructor; big_full_Native1 drives
     * load_native_ad_from_big.
     */
    public NativeAdManager full_Native1, big_full_Native1;
    /**
     * Copy of the "Mediation" setting (default "0"); only the value "0" lets the two loading
     * methods request ads.
     */
    private String mediation;
    private AppPreferences preferences;

    /**
     * Stores the list by reference, so later changes the caller makes to it show up after a notify
     * call.
     */
    public LiveTvData_Adpater(Activity context, ArrayList<Object> mListNewsDataModel) {
        mContext = context;
        this.mListNewsDataModel = mListNewsDataModel;
        this.full_Native1 = new NativeAdManager();
        this.big_full_Native1 = new NativeAdManager();
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * When mediation is "0", loads a native ad into nativead through the shared
     * Splash_Screen.full_Native manager and replaces that manager's listener; for any other value
     * it does nothing.
     */
    private void load_native_ad_from_() {
        if (mediation.equals("0")) {
            Splash_Screen.full_Native.loadAd(mContext, nativead, "11");
            Splash_Screen.full_Native.listener = new NativeAdManager.NativeAdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdOpened() {
                    // Requests a fresh ad as soon as the current one is opened, so the slot does
                    // not keep showing the ad already acted on.
                    load_native_ad_from_();
                }
            };
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Each branch casts holder to the class onCreateViewHolder created for the same type, so
        // the two methods must keep their type checks in step.
        int viewType = getItemViewType(position);
        if (viewType == RECIPE) {
            MyViewHolder myholder = (MyViewHolder) holder;
            LiveTv_NewsModel channel = (LiveTv_NewsModel) mListNewsDataModel.get(position);
            news_link = channel.getUrl();
            news_img = channel.getImg();
            news_name = channel.getChannel_name();
            myholder.mImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // Cycle through ten background drawables by position
            int posi = position % 10;
            // position is never negative, so posi is 0 to 9 and exactly one branch runs; for
            // example position 23 gives posi 3, and position 9 gives posi 9, taking the last
            // branch.
            if (posi == 0) {
                BackgroundSetter.set(mContext, 2131230984, myholder.linear_image);
            } else if (posi == 1) {
                BackgroundSetter.set(mContext, 2131230986, myholder.linear_image);
            } else if (posi == 2) {
                BackgroundSetter.set(mContext, 2131230987, myholder.linear_image);
            } else if (posi == 3) {
                BackgroundSetter.set(mContext, 2131230988, myholder.linear_image);
            } else if (posi == 4) {
                BackgroundSetter.set(mContext, 2131230989, myholder.linear_image);
            } else if (posi == 5) {
                BackgroundSetter.set(mContext, 2131230990, myholder.linear_image);
            } else if (posi == 6) {
                BackgroundSetter.set(mContext, 2131230991, myholder.linear_image);
            } else if (posi == 7) {
                BackgroundSetter.set(mContext, 2131230992, myholder.linear_image);
            } else if (posi == 8) {
                BackgroundSetter.set(mContext, 2131230993, myholder.linear_image);
            } else if (posi == 9) {
                BackgroundSetter.set(mContext, 2131230985, myholder.linear_image);
            }

            // Title comes from getChannel_name.
            myholder.mTextViewTitle.setText(news_name);

            // A null or empty image URL loads the placeholder resource itself, so a recycled row
            // replaces the previous channel's image instead of keeping it.
            if (news_img != null && !news_img.isEmpty()) {
                Glide.with(mContext)
                        .load(news_img)
                        .placeholder(2131231205)
                        .into(myholder.mImageView);
            } else {
                Glide.with(mContext)
                        .load(2131231205)
                        .placeholder(2131231205)
                        .into(myholder.mImageView);
            }

            // The lambda captures the position of this bind and reads the channel from the list
            // when tapped, not from the shared news_* fields.
            myholder.mCardView.setOnClickListener(view -> {
                // Logs an analytics event named "mCardView" with a bundle built by BundleFactory.
                mFirebaseAnalytics.logEvent("mCardView", BundleFactory.create("mCardView", "mCardView"));

                LiveTv_NewsModel clickedChannel = (LiveTv_NewsModel) mListNewsDataModel.get(position);
                adClick = 1;

                // The player is opened only after the interstitial is dismissed, with the link and
                // name of the item read at click time.
                Admob_Full_AD_New.getInstance().showInter(mContext, new Admob_Full_AD_New.AdDismissCallback() {
                    @Override
                    public void onAdDismissed() {
                        // Extras "Link" and "name" carry the channel URL and display name; rows of
                        // type NATIVE_AD get no binding at all in this method.
                        Intent in = new Intent(mContext, VideoActivityExo.class);
                        in.putExtra("Link", clickedChannel.getUrl());
                        in.putExtra("name", clickedChannel.getChannel_name());
                        mContext.startActivity(in);
                    }
                });
            });
        } else if (viewType == NATIVE_AD) {
        } else if (viewType == WITHOUT_NATIVE_AD) {
            // The static ad is bound first: title and body through AdTextBinder from a string
            // resource and a settings key, icon and banner through AdImageLoader from a settings
            // key and the ad image base URL. A native ad bound below then hides it.
            WithoutNativeAdViewHolder adViewHolder = (WithoutNativeAdViewHolder) holder;
            AdTextBinder.bind(2131886142, "ad_static_ad_title", adViewHolder.staticAdTitle);
            AdTextBinder.bind(2131886141, "ad_static_ad_body", adViewHolder.staticAdBody);
            AdImageLoader.load("ad_static_ad_icon", "", UrlBuilder.create("https://api2.adserver.example/our_ads_images/"), Glide.with(mContext))
                    .into(adViewHolder.staticAdIcon);


            AdImageLoader.load("ad_static_ad_banner_icon", "", UrlBuilder.create("https://api2.adserver.example/our_ads_images/"), Glide.with(mContext))
                    .into(adViewHolder.staticAdBanner);

            // With no static ad path configured, the action area is hidden and the layout click
            // below opens nothing.
            if (AppSettings.getString("ad_static_ad_path", "").equals("")) {
                adViewHolder.staticAdActionLayout.setVisibility(View.GONE);
            }
            // The path is read again on each tap, so a settings change after binding still
            // applies; with an empty path the tap does nothing.
            adViewHolder.staticAdLayout.setOnClickListener(view -> {
                if (!AppSettings.getString("ad_static_ad_path", "").equals("")) {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppSettings.getString("ad_static_ad_path", ""))));
                }
            });

            // With no shared native ad the row keeps the static ad. Both ad row types read this
            // one static field, so they show the same ad object.
            if (Utility._nativeAdBig != null) {
                nativeAd = Utility._nativeAdBig;
                // Every asset view is registered with the NativeAdView before setNativeAd at the
                // end, which the Google Mobile Ads SDK needs to map assets and clicks to those
                // views.
                adViewHolder.nativeAdView.setMediaView(adViewHolder.mediaView);
                adViewHolder.nativeAdView.setHeadlineView(adViewHolder.headline);
                adViewHolder.nativeAdView.setBodyView(adViewHolder.body);
                adViewHolder.nativeAdView.setCallToActionView(adViewHolder.callToAction);
                adViewHolder.nativeAdView.setIconView(adViewHolder.icon);
                adViewHolder.nativeAdView.setPriceView(adViewHolder.price);
                adViewHolder.nativeAdView.setStarRatingView(adViewHolder.starRating);
                adViewHolder.nativeAdView.setStoreView(adViewHolder.store);
                adViewHolder.nativeAdView.setAdvertiserView(adViewHolder.advertiser);

                // FIT_XY stretches the media content to the view's bounds, ignoring its aspect
                // ratio.
                adViewHolder.mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY);

                ((TextView) adViewHolder.nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
                ((TextView) adViewHolder.nativeAdView.getBodyView()).setText(nativeAd.getBody());

                // A null call to action hides the button; otherwise it is made visible again,
                // since a recycled holder may have hidden it.
                if (nativeAd.getCallToAction() == null) {
                    adViewHolder.callToAction.setVisibility(View.GONE);
                } else {
                    adViewHolder.callToAction.setVisibility(View.VISIBLE);
                    adViewHolder.callToAction.setText(nativeAd.getCallToAction());
                    ((Button) adViewHolder.nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
                }
                // Same show/hide pattern for the icon, so a recycled row never shows an earlier
                // ad's icon.
                if (nativeAd.getIcon() == null) {
                    adViewHolder.icon.setVisibility(View.GONE);
                } else {
                    adViewHolder.icon.setVisibility(View.VISIBLE);
                    adViewHolder.icon.setImageDrawable(nativeAd.getIcon().getDrawable());
                }
                // Price, store, rating and advertiser are hidden whatever the ad holds; the static
                // ad is hidden and the native container shown so just one ad form is visible.
                adViewHolder.price.setVisibility(View.GONE);
                adViewHolder.store.setVisibility(View.GONE);
                adViewHolder.starRating.setVisibility(View.GONE);
                adViewHolder.advertiser.setVisibility(View.GONE);
                adViewHolder.staticAdLayout.setVisibility(View.GONE);
                adViewHolder.nativeAdContainer.setVisibility(View.VISIBLE);
                adViewHolder.nativeAdView.setNativeAd(nativeAd);
            }
        } else if (viewType == BIG_NATIVE_AD) {
            // Same steps as the WITHOUT_NATIVE_AD branch, but the ad is kept in nativeAd2 so this
            // row type is reattached separately.
            BigNativeAdViewHolder bigNativeAdViewHolder = (BigNativeAdViewHolder) holder;
            AdTextBinder.bind(2131886142, "ad_static_ad_title", bigNativeAdViewHolder.staticAdTitle);
            AdTextBinder.bind(2131886141, "ad_static_ad_body", bigNativeAdViewHolder.staticAdBody);
            AdImageLoader.load("ad_static_ad_icon", "", UrlBuilder.create("https://api2.adserver.example/our_ads_images/"), Glide.with(mContext))
                    .into(bigNativeAdViewHolder.staticAdIcon);


            AdImageLoader.load("ad_static_ad_banner_icon", "", UrlBuilder.create("https://api2.adserver.example/our_ads_images/"), Glide.with(mContext))
                    .into(bigNativeAdViewHolder.staticAdBanner);

            if (AppSettings.getString("ad_static_ad_path", "").equals("")) {
                bigNativeAdViewHolder.staticAdActionLayout.setVisibility(View.GONE);
            }
            bigNativeAdViewHolder.staticAdLayout.setOnClickListener(view -> {
                if (!AppSettings.getString("ad_static_ad_path", "").equals("")) {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppSettings.getString("ad_static_ad_path", ""))));
                }
            });


            // Reads the same Utility._nativeAdBig as the branch above.
            if (Utility._nativeAdBig != null) {
                nativeAd2 = Utility._nativeAdBig;
                bigNativeAdViewHolder.nativeAdView.setMediaView(bigNativeAdViewHolder.mediaView);
                bigNativeAdViewHolder.nativeAdView.setHeadlineView(bigNativeAdViewHolder.headline);
                bigNativeAdViewHolder.nativeAdView.setBodyView(bigNativeAdViewHolder.body);
                bigNativeAdViewHolder.nativeAdView.setCallToActionView(bigNativeAdViewHolder.callToAction);
                bigNativeAdViewHolder.nativeAdView.setIconView(bigNativeAdViewHolder.icon);
                bigNativeAdViewHolder.nativeAdView.setPriceView(bigNativeAdViewHolder.price);
                bigNativeAdViewHolder.nativeAdView.setStarRatingView(bigNativeAdViewHolder.starRating);
                bigNativeAdViewHolder.nativeAdView.setStoreView(bigNativeAdViewHolder.store);
                bigNativeAdViewHolder.nativeAdView.setAdvertiserView(bigNativeAdViewHolder.advertiser);

                bigNativeAdViewHolder.mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY);

                ((TextView) bigNativeAdViewHolder.nativeAdView.getHeadlineView()).setText(nativeAd2.getHeadline());
                ((TextView) bigNativeAdViewHolder.nativeAdView.getBodyView()).setText(nativeAd2.getBody());

                if (nativeAd2.getCallToAction() == null) {
                    bigNativeAdViewHolder.callToAction.setVisibility(View.GONE);
                } else {
                    bigNativeAdViewHolder.callToAction.setVisibility(View.VISIBLE);
                    bigNativeAdViewHolder.callToAction.setText(nativeAd2.getCallToAction());
                    ((Button) bigNativeAdViewHolder.nativeAdView.getCallToActionView()).setText(nativeAd2.getCallToAction());
                }
                if (nativeAd2.getIcon() == null) {
                    bigNativeAdViewHolder.icon.setVisibility(View.GONE);
                } else {
                    bigNativeAdViewHolder.icon.setVisibility(View.VISIBLE);
                    bigNativeAdViewHolder.icon.setImageDrawable(nativeAd2.getIcon().getDrawable());
                }
                bigNativeAdViewHolder.price.setVisibility(View.GONE);
                bigNativeAdViewHolder.store.setVisibility(View.GONE);
                bigNativeAdViewHolder.starRating.setVisibility(View.GONE);
                bigNativeAdViewHolder.advertiser.setVisibility(View.GONE);
                // Hides the static ad and shows the native container, as in the branch above.
                bigNativeAdViewHolder.staticAdLayout.setVisibility(View.GONE);
                bigNativeAdViewHolder.nativeAdContainer.setVisibility(View.VISIBLE);
                // Attached last, after every asset view is registered and filled.
                bigNativeAdViewHolder.nativeAdView.setNativeAd(nativeAd2);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts channel rows and ad rows together.
        return mListNewsDataModel.size();
    }

    @Override
    public int getItemViewType(int position) {
        // LiveTv_NewsModel maps to RECIPE, Ad to NATIVE_AD, HeaderItem to BIG_NATIVE_AD, and
        // anything else, including null, to WITHOUT_NATIVE_AD.
        final Object recyclerViewItem = mListNewsDataModel.get(position);

        if (recyclerViewItem instanceof LiveTv_NewsModel) {
            return RECIPE;
        } else if (recyclerViewItem instanceof Ad) {
            return NATIVE_AD;
        } else if (recyclerViewItem instanceof HeaderItem) {
            return BIG_NATIVE_AD;
        } else {
            return WITHOUT_NATIVE_AD;
        }
    }

    /**
     * These values must stay distinct; getItemViewType, onCreateViewHolder and onBindViewHolder
     * all branch on them.
     */
    public static final int RECIPE = 0;
    public static final int NATIVE_AD = 1;
    public static final int WITHOUT_NATIVE_AD = 2;
    public static final int BIG_NATIVE_AD = 3;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This is the only place mediation is assigned; it and preferences are refreshed on every
        // holder creation.
        mediation = AppSettings.getString("Mediation", "0");
        preferences = new AppPreferences(mContext);
        // getItemViewType returns only the four constants, so one branch always assigns
        // viewHolder.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == RECIPE) {
            View view = inflater.inflate(2131558492, parent, false);
            viewHolder = new MyViewHolder(view);
        } else if (viewType == NATIVE_AD) {
            View view = inflater.inflate(2131558671, parent, false);
            viewHolder = new NativeAdViewHolder(view);
        } else if (viewType == WITHOUT_NATIVE_AD) {
            View view = inflater.inflate(2131558636, parent, false);
            viewHolder = new WithoutNativeAdViewHolder(view);
        } else if (viewType == BIG_NATIVE_AD) {
            // BIG_NATIVE_AD inflates the same layout as WITHOUT_NATIVE_AD.
            View view = inflater.inflate(2131558636, parent, false);
            // The holder reads the same view ids as WithoutNativeAdViewHolder, which the shared
            // layout provides; its own class lets instanceof checks tell the two row types apart.
            viewHolder = new BigNativeAdViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * Views of one channel row; linear_image receives the cycled background and mCardView the
     * click handler.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView mImageView;
        private TextView mTextViewTitle;
        private RelativeLayout mCardView, linear_image;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mCardView = itemView.findViewById(2131361958);
            linear_image = itemView.findViewById(2131362235);
            mImageView = itemView.findViewById(R.id.image_view);
            mTextViewTitle = itemView.findViewById(2131362678);
        }
    }

    /**
     * Keeps only the root view; onBindViewHolder binds nothing for this type.
     */
    public class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public View rootView;

        public NativeAdViewHolder(View ite) {
            super(ite);
            rootView = ite;
            TextView headline = (TextView) ite.findViewById(2131362458);
            TextView body = (TextView) ite.findViewById(2131362456);
            Button callToAction = (Button) ite.findViewById(2131362451);
            LinearLayout ad_choices_container = (LinearLayout) ite.findViewById(2131361881);
            MediaView media_view = (MediaView) ite.findViewById(2131362455);
            TextView advertiser = (TextView) ite.findViewById(2131362457);
            TextView price = (TextView) ite.findViewById(2131362450);
        }
    }

    /**
     * Holds both the static ad views and the native ad views of one layout; binding toggles
     * staticAdLayout and nativeAdContainer so one of them shows.
     */
    public class WithoutNativeAdViewHolder extends RecyclerView.ViewHolder {
        public ImageView staticAdIcon;
        public ImageView staticAdBanner;
        public TextView staticAdTitle;
        public TextView staticAdBody;
        public LinearLayout staticAdActionLayout;
        public LinearLayout nativeAdContainer;
        public RelativeLayout staticAdLayout;
        public MediaView mediaView;
        public TextView headline;
        public TextView body;
        public Button callToAction;
        public ImageView icon;
        public TextView price;
        public RatingBar starRating;
        public TextView store;
        public TextView advertiser;
        public NativeAdView nativeAdView;

        public WithoutNativeAdViewHolder(View ite) {
            super(ite);
            staticAdIcon = ite.findViewById(2131361893);
            staticAdBanner = ite.findViewById(2131361896);
            staticAdTitle = ite.findViewById(2131361895);
            staticAdBody = ite.findViewById(2131361894);
            staticAdActionLayout = ite.findViewById(2131362253);
            nativeAdContainer = ite.findViewById(2131362563);
            staticAdLayout = ite.findViewById(2131362565);
            mediaView = ite.findViewById(2131361887);
            headline = ite.findViewById(2131361884);
            body = ite.findViewById(2131361879);
            callToAction = ite.findViewById(2131361880);
            icon = ite.findViewById(2131361878);
            price = ite.findViewById(2131361891);
            starRating = ite.findViewById(2131361892);
            store = ite.findViewById(2131361897);
            advertiser = ite.findViewById(2131361877);
            nativeAdView = ite.findViewById(2131361899);
        }
    }

    /**
     * Field-for-field the same as WithoutNativeAdViewHolder.
     */
    public class BigNativeAdViewHolder extends RecyclerView.ViewHolder {
        public ImageView staticAdIcon;
        public ImageView staticAdBanner;
        public TextView staticAdTitle;
        public TextView staticAdBody;
        public LinearLayout staticAdActionLayout;
        public LinearLayout nativeAdContainer;
        public RelativeLayout staticAdLayout;
        public MediaView mediaView;
        public TextView headline;
        public TextView body;
        public Button callToAction;
        public ImageView icon;
        public TextView price;
        public RatingBar starRating;
        public TextView store;
        public TextView advertiser;
        public NativeAdView nativeAdView;

        public BigNativeAdViewHolder(View ite) {
            super(ite);

            staticAdIcon = ite.findViewById(2131361893);
            staticAdBanner = ite.findViewById(2131361896);
            staticAdTitle = ite.findViewById(2131361895);
            staticAdBody = ite.findViewById(2131361894);
            staticAdActionLayout = ite.findViewById(2131362253);
            nativeAdContainer = ite.findViewById(2131362563);
            staticAdLayout = ite.findViewById(2131362565);
            mediaView = ite.findViewById(2131361887);
            headline = ite.findViewById(2131361884);
            body = ite.findViewById(2131361879);
            callToAction = ite.findViewById(2131361880);
            icon = ite.findViewById(2131361878);
            price = ite.findViewById(2131361891);
            starRating = ite.findViewById(2131361892);
            store = ite.findViewById(2131361897);
            advertiser = ite.findViewById(2131361877);
            nativeAdView = ite.findViewById(2131361899);
        }
    }

    /**
     * Runs each time a holder comes on screen, after binding.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof WithoutNativeAdViewHolder) {
            WithoutNativeAdViewHolder adViewHolder = (WithoutNativeAdViewHolder) holder;

            // The animation runs only when "ad_button_anim" is "1" and "time_between" is 1
            // (default 1): a 2000 ms fade-in on the call-to-action button, repeated 10000 times.
            if (AppSettings.getString("ad_button_anim", "0").equals("1")) {
                if (AppSettings.getInt("time_between", 1) == 1) {
                    YoYo.with(Techniques.FadeIn)
                            .duration(2000)
                            .repeat(10000)
                            .playOn(adViewHolder.callToAction);
                }
            }
            // Skipped until a native ad has been bound; afterwards the media view is registered
            // again and the cached ad reattached to the row.
            if (nativeAd != null) {
                adViewHolder.nativeAdView.setMediaView(adViewHolder.mediaView);
                adViewHolder.nativeAdView.setNativeAd(nativeAd);
            }
        } else if (holder instanceof BigNativeAdViewHolder) {
            // Same steps for big rows, using nativeAd2.
            BigNativeAdViewHolder bigNativeAdViewHolder = (BigNativeAdViewHolder) holder;

            if (AppSettings.getString("ad_button_anim", "0").equals("1")) {
                if (AppSettings.getInt("time_between", 1) == 1) {
                    YoYo.with(Techniques.FadeIn)
                            .duration(2000)
                            .repeat(10000)
                            .playOn(bigNativeAdViewHolder.callToAction);
                }

            }
            // Skipped until a big native ad has been bound; then the media view is registered
            // again and nativeAd2 reattached.
            if (nativeAd2 != null) {
                bigNativeAdViewHolder.nativeAdView.setMediaView(bigNativeAdViewHolder.mediaView);
                bigNativeAdViewHolder.nativeAdView.setNativeAd(nativeAd2);
            }
        }
    }

    /**
     * Needs mediation, big_nativead, big_text_load and rl_static_layout_16 set beforehand. On load
     * it rebinds every row and hides the loading text and static layout; on open it loads again.
     */
    public void load_native_ad_from_big() {
        if (mediation.equals("0")) {
            big_full_Native1.loadAd(mContext, big_nativead, "11");
            big_full_Native1.listener = new NativeAdManager.NativeAdListener() {
                @Override
                public void onAdLoaded() {
                    // Rebinds all rows, so ad rows run their bind branches again.
                    notifyDataSetChanged();
                    big_text_load.setVisibility(View.GONE);
                    rl_static_layout_16.setVisibility(View.GONE);
                }

                @Override
                public void onAdClosed() {

                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdOpened() {
                    load_native_ad_from_big();
                }
            };
        }
    }

}
