/*
 * Shows a mixed list of news cards and ad slots in a RecyclerView, choosing a row layout from each
 * element's runtime class. Card rows show a title and image, and a tap records the title and url
 * in preferences before opening CustomWebBrowser. Each of the two ad row kinds either shows a
 * static ad read from AppSettings, overlaid by the shared AdMob NativeAd in Utility._nativeAdBig
 * when present, or requests an AppLovin MAX native ad, depending on the "Mediation" setting.
 * onCreateViewHolder sets the mediation and preferences fields, so the binding code and both load
 * methods depend on it having run first.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galridor.gujarati.Activity.CustomWebBrowser;
import com.galridor.gujarati.Activity.Splash_Screen;
import com.galridor.gujarati.R;
import com.galridor.gujarati.util.Utility;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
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
import unnamed.BundleFactory;
import unnamed.HeaderItem;
import com.bumptech.glide.Glide;
import unnamed.NativeAdManager;
import unnamed.EPaper;
import unnamed.UrlBuilder;

public class EPaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The Activity serves as the Context for inflation, resources, Glide and analytics, and as the
     * starter of every Intent the rows fire.
     */
    private Activity mContext;
    /**
     * The list is kept by reference, not copied, so the count and each bind read whatever it holds
     * at that moment; its element classes decide the view types.
     */
    private ArrayList<Object> mListNewsDataModel;
    /**
     * Set in onCreateViewHolder and replaced on every call; the card click handler writes "title"
     * and "url" through it.
     */
    private AppPreferences preferences;
    /**
     * Adapter-wide, so it holds only the MAX ad most recently delivered to any holder.
     */
    private MaxAd maxAd;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * These views are public and nothing here assigns them; load_native_ad_from_ and
     * load_native_ad_from_big read them, so they must be set before those methods or their
     * callbacks run.
     */
    public LinearLayout nativead;
    public LinearLayout big_nativead;
    public TextView text_load, big_text_load;
    public RelativeLayout rl_static_layout_16;
    /**
     * Both are copied from Utility._nativeAdBig during binding and reapplied in
     * onViewAttachedToWindow, nativeAd for WithoutNativeAdHolder rows and nativeAd2 for
     * BigNativeAdHolder rows.
     */
    public NativeAd nativeAd2;
    public NativeAd nativeAd;

    /**
     * Stays null until the first onCreateViewHolder call, which both load methods rely on because
     * they call equals on it.
     */
    private String mediation;

    /**
     * These values link getItemViewType, onCreateViewHolder and onBindViewHolder; each of the four
     * branches must map the same constant to the same holder class, or the casts in binding fail.
     */
    public static final int RECIPE = 0;
    public static final int NATIVE_AD = 1;
    public static final int WITHOUT_NATIVE_AD = 2;
    public static final int BIG_NATIVE_AD = 3;

    /**
     * Creates both NativeAdManager instances and the analytics handle once, so every row shares
     * them.
     */
    public EPaperAdapter(Activity context, ArrayList<Object> listNewsDataModel) {
        mContext = context;
        mListNewsDataModel = listNewsDataModel;
        full_Native1 = new NativeAdManager();
        big_full_Native1 = new NativeAdManager();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Of these two, only big_full_Native1 is loaded here, by load_native_ad_from_big;
     * load_native_ad_from_ uses Splash_Screen.full_Native instead.
     */
    public NativeAdManager full_Native1, big_full_Native1;
    public MaxNativeAdLoader nativeAdLoader;

    public AdmobNativeAdFetcher custom_admob_native_ad_get_ad;


    /**
     * Works only when mediation is "0". It loads into the nativead container with the argument
     * "11" through the shared Splash_Screen manager, then replaces that manager's listener, so any
     * other listener set on it is lost.
     */
    private void load_native_ad_from_() {
        if (mediation.equals("0")) {
            Splash_Screen.full_Native.loadAd(mContext, nativead, "11");
            Splash_Screen.full_Native.listener = new NativeAdManager.NativeAdListener() {
                @Override
                public void onAdImpression() {

                }

                @Override
                public void onAdClosed() {

                }

                @Override
                public void onAdOpened() {
                    // Each time the ad is opened, a fresh load starts and the listener is
                    // installed again.
                    load_native_ad_from_();
                }

                @Override
                public void onAdLoaded() {

                }

            };
        }
    }


    @Override
    public int getItemCount() {
        return mListNewsDataModel.size();
    }

    /**
     * Order matters only for readability, since the four classes are distinct. Any element that is
     * not an EPaper, Ad or HeaderItem, null included, becomes WITHOUT_NATIVE_AD.
     */
    @Override
    public int getItemViewType(int position) {
        Object item = mListNewsDataModel.get(position);
        if (item instanceof EPaper) {
            return RECIPE;
        } else if (item instanceof Ad) {
            return NATIVE_AD;
        } else if (item instanceof HeaderItem) {
            return BIG_NATIVE_AD;
        } else {
            return WITHOUT_NATIVE_AD;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is computed again from the element rather than taken from
        // holder.getItemViewType, so the element and the holder class have to agree.
        int viewType = getItemViewType(position);
        if (viewType == RECIPE) {
            MyViewHolder itemHolder = (MyViewHolder) holder;
            // This cast holds because RECIPE is returned only for EPaper elements.
            EPaper newsItem = (EPaper) mListNewsDataModel.get(position);
            String title = newsItem.title;
            String url = newsItem.url;
            String imageName = newsItem.image;

            itemHolder.mTextViewTitle.setText(newsItem.title);

            // The fade runs on every bind, recycled rows included, so scrolling back replays it.
            itemHolder.mCardView.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpa_in));

            // A null or empty image name loads the white drawable rather than skipping the load,
            // which also clears the previous image from a recycled holder.
            if (imageName != null && !imageName.isEmpty()) {
                Glide.with(mContext).load("http://apps.newsportal.example/all_news_images/Kra4E8/" + imageName).placeholder(R.drawable.white).into(itemHolder.mImageView);
            } else {
                Glide.with(mContext).load(R.drawable.white).placeholder(R.drawable.white).into(itemHolder.mImageView);
            }

            itemHolder.mCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event is logged before the url check, so taps on cards with no url are
                    // counted too.
                    mFirebaseAnalytics.logEvent("mCardView", BundleFactory.create("mCardView", "mCardView"));

                    if (url != null && !url.isEmpty()) {

                        // The Intent carries no extras; the title and url reach the next screen
                        // only through the two preference entries written below.
                        Intent intent = new Intent(mContext, CustomWebBrowser.class);

                        // Each put is committed on its own, and both happen before startActivity.
                        preferences.editor.putString("title", title);
                        preferences.editor.commit();
                        preferences.editor.putString("url", url);
                        preferences.editor.commit();
                        mContext.startActivity(intent);

                    } else {
                        // A null or empty url shows a toast and opens nothing.
                        Toast.makeText(mContext, mContext.getString(R.string.no_news_found), Toast.LENGTH_SHORT).show();
                    }

                }
            });

        } else if (viewType == NATIVE_AD) {

        } else if (viewType == WITHOUT_NATIVE_AD) {

            // Elements that are neither EPaper, Ad nor HeaderItem land here, null included.
            WithoutNativeAdHolder holder2 = (WithoutNativeAdHolder) holder;


            // The background is set only when the setting is 0 or missing, which is its default;
            // any other value keeps the layout's own background.
            if (AppSettings.getInt("NATIVEAD_TRASPARENT", 0) == 0) {
                holder2.nativeAdView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_free));
            }

            // The mediation mode is read from AppSettings on each bind rather than from the
            // mediation field, so a change in settings affects the next bind.
            if (AppSettings.getString("Mediation", "0").equals("0")) {

                // The static/AdMob mode uses the shorter height; the MAX branch below sets
                // three_hundred_seventy_size on the same view.
                ViewGroup.LayoutParams params = holder2.nativeAdView.getLayoutParams();
                params.height = (int) mContext.getResources().getDimension(R.dimen.three_hundred_size);
                holder2.nativeAdView.setLayoutParams(params);

                // The static ad's title and body come from the settings keys given here, with the
                // string resources as the other source AdTextBinder takes.
                AdTextBinder.bind(R.string.auto_variable_static_ad_title,
                        "ad_static_ad_title",
                        holder2.titleText);

                AdTextBinder.bind(R.string.auto_variable_static_ad_body,
                        "ad_static_ad_body",
                        holder2.bodyText);

                // Icon and banner are loaded from the settings keys through Glide, with "" as the
                // second argument to AdImageLoader.
                AdImageLoader.load(
                        "ad_static_ad_icon",
                        "",
                        UrlBuilder.create("https://api2.newsportal.example/our_ads_images/"),
                        Glide.with(mContext)
                ).into(holder2.iconImage);

                AdImageLoader.load(
                        "ad_static_ad_banner_icon",
                        "",
                        UrlBuilder.create("https://api2.newsportal.example/our_ads_images/"),
                        Glide.with(mContext)
                ).into(holder2.bannerIconImage);


                // With no target path the path container is hidden, and a click opens nothing.
                if (AppSettings.getString("ad_static_ad_path", "").equals("")) {
                    holder2.pathContainer.setVisibility(View.GONE);
                }

                // The listener is set again on every bind, so a recycled holder picks up the
                // current path setting.
                holder2.clickArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The Intent is built even when the path is empty, but it is started only
                        // for a non-empty path.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppSettings.getString("ad_static_ad_path", "")));
                        if (!AppSettings.getString("ad_static_ad_path", "").equals("")) {
                            mContext.startActivity(browserIntent);
                        }
                    }
                });

                // When a loaded AdMob ad exists, it takes over the row: its assets are registered
                // and filled, and the static click area is hidden.
                if (Utility._nativeAdBig != null) {
                    nativeAd = Utility._nativeAdBig;

                    // Every asset view is registered with the NativeAdView before setNativeAd is
                    // called further down, as the AdMob native API expects.
                    holder2.nativeAdView.setMediaView(holder2.mediaView);

                    // Set other ad assets.
                    holder2.nativeAdView.setHeadlineView(holder2.headlineView);
                    holder2.nativeAdView.setBodyView(holder2.bodyView);
                    holder2.nativeAdView.setCallToActionView(holder2.callToActionButton);
                    holder2.nativeAdView.setIconView(holder2.iconView);
                    holder2.nativeAdView.setPriceView(holder2.priceView);
                    holder2.nativeAdView.setStarRatingView(holder2.starRatingBar);
                    holder2.nativeAdView.setStoreView(holder2.storeView);
                    holder2.nativeAdView.setAdvertiserView(holder2.advertiserView);

                    // FIT_XY stretches the ad media to fill the media view, whatever its aspect
                    // ratio.
                    holder2.mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY);

                    holder2.headlineView.setText(nativeAd.getHeadline());
                    holder2.bodyView.setText(nativeAd.getBody());


                    // A null call-to-action hides the button; otherwise its text is set, and
                    // setting it again through getCallToActionView reaches the same button
                    // registered above.
                    if (nativeAd.getCallToAction() == null) {
                        holder2.callToActionButton.setVisibility(View.GONE);
                    } else {
                        holder2.callToActionButton.setVisibility(View.VISIBLE);
                        holder2.callToActionButton.setText(nativeAd.getCallToAction());
                        ((Button) holder2.nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
                    }

                    // A null icon hides the icon view; otherwise the drawable is copied from the
                    // ad's icon.
                    if (nativeAd.getIcon() == null) {
                        holder2.iconView.setVisibility(View.GONE);
                    } else {
                        holder2.iconView.setVisibility(View.VISIBLE);
                        holder2.iconView.setImageDrawable(
                                nativeAd.getIcon().getDrawable());
                    }

                    // Price, store, rating and advertiser are hidden whatever the ad supplies, so
                    // only the headline, body, icon, media and button show.
                    holder2.priceView.setVisibility(View.GONE);
                    holder2.storeView.setVisibility(View.GONE);
                    holder2.starRatingBar.setVisibility(View.GONE);
                    holder2.advertiserView.setVisibility(View.GONE);
                    // Hiding the static click area stops taps from firing the static ad's path
                    // Intent while the AdMob ad is shown.
                    holder2.clickArea.setVisibility(View.GONE);

                    // The AdMob container is shown and the placeholder hidden; the placeholder's
                    // hidden state also keeps the MAX branch from loading if this holder is later
                    // bound in that mode.
                    holder2.adContainer.setVisibility(View.VISIBLE);
                    holder2.placeholder.setVisibility(View.GONE);

                    // Called last so the ad is bound to the fully filled view.
                    holder2.nativeAdView.setNativeAd(nativeAd);

                }

            } else {

                // The MAX mode gives the row the taller height.
                ViewGroup.LayoutParams params = holder2.nativeAdView.getLayoutParams();
                params.height = (int) mContext.getResources().getDimension(R.dimen.three_hundred_seventy_size);
                holder2.nativeAdView.setLayoutParams(params);

                // A MAX load starts only while the placeholder is INVISIBLE. onNativeAdLoaded sets
                // it GONE, so once a holder has shown a MAX ad, later binds of that holder send no
                // new request.
                if (holder2.placeholder.getVisibility() == View.INVISIBLE) {

                    // The ad unit id comes from the "facebook_dialog" setting, with "" when it is
                    // missing, and each request overwrites the adapter-wide nativeAdLoader field.
                    nativeAdLoader = new MaxNativeAdLoader(AppSettings.getString("facebook_dialog", ""), mContext);

                    nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                        @Override
                        public void onNativeAdLoaded(MaxNativeAdView nativeAdView, final MaxAd ad) {
                            // The callback captures holder2, so the ad goes into the holder that
                            // made the request, even if that holder has since been rebound to
                            // another position.
                            maxAd = ad;
                            // Clearing the frame first keeps exactly one MAX ad view in it.
                            holder2.adFrame.removeAllViews();
                            holder2.adFrame.addView(nativeAdView);
                            // Hiding the placeholder shows the ad and also marks this holder as
                            // filled for the check above.
                            holder2.placeholder.setVisibility(View.GONE);
                        }

                        // A failure leaves the placeholder as it was, so the next bind of this
                        // holder sends another request.
                        @Override
                        public void onNativeAdLoadFailed(String adUnitId, final MaxError error) {
                        }

                        @Override
                        public void onNativeAdClicked(final MaxAd ad) {

                        }
                    });

                    // The load is asynchronous; results arrive only through the listener set
                    // above.
                    nativeAdLoader.loadAd();

                }

            }

        } else if (viewType == BIG_NATIVE_AD) {

            // This branch follows the WithoutNativeAdHolder branch, except that the background is
            // set inside each mediation branch and the AdMob ad goes into nativeAd2.
            BigNativeAdHolder holder2 = (BigNativeAdHolder) holder;

            if (AppSettings.getString("Mediation", "0").equals("0")) {

                ViewGroup.LayoutParams params = holder2.nativeAdView.getLayoutParams();
                params.height = (int) mContext.getResources().getDimension(R.dimen.three_hundred_size);
                holder2.nativeAdView.setLayoutParams(params);

                if (AppSettings.getInt("NATIVEAD_TRASPARENT", 0) == 0) {
                    holder2.nativeAdView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_free));
                }

                AdTextBinder.bind(R.string.auto_variable_static_ad_title,
                        "ad_static_ad_title",
                        holder2.titleText
                );
                AdTextBinder.bind(R.string.auto_variable_static_ad_body,
                        "ad_static_ad_body",
                        holder2.bodyText);

                AdImageLoader.load(
                        "ad_static_ad_icon",
                        "",
                        UrlBuilder.create("https://api2.newsportal.example/our_ads_images/"),
                        Glide.with(mContext)
                ).into(holder2.iconImage);

                AdImageLoader.load(
                        "ad_static_ad_banner_icon",
                        "",
                        UrlBuilder.create("https://api2.newsportal.example/our_ads_images/"),
                        Glide.with(mContext)
                ).into(holder2.bannerIconImage);

                if (AppSettings.getString("ad_static_ad_path", "").equals("")) {
                    holder2.pathContainer.setVisibility(View.GONE);
                }

                holder2.clickArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppSettings.getString("ad_static_ad_path", "")));
                        if (!AppSettings.getString("ad_static_ad_path", "").equals("")) {
                            mContext.startActivity(browserIntent);
                        }
                    }
                });

                // This row shows the same Utility._nativeAdBig object as the WithoutNativeAdHolder
                // rows, so both row kinds display one ad.
                if (Utility._nativeAdBig != null) {
                    nativeAd2 = Utility._nativeAdBig;

                    holder2.nativeAdView.setMediaView(holder2.mediaView);

                    // Set other ad assets.
                    holder2.nativeAdView.setHeadlineView(holder2.headlineView);
                    holder2.nativeAdView.setBodyView(holder2.bodyView);
                    holder2.nativeAdView.setCallToActionView(holder2.callToActionButton);
                    holder2.nativeAdView.setIconView(holder2.iconView);
                    holder2.nativeAdView.setPriceView(holder2.priceView);
                    holder2.nativeAdView.setStarRatingView(holder2.starRatingBar);
                    holder2.nativeAdView.setStoreView(holder2.storeView);
                    holder2.nativeAdView.setAdvertiserView(holder2.advertiserView);

                    holder2.mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY);

                    // Headline and body are copied from the ad, as in the other ad row.
                    holder2.headlineView.setText(nativeAd2.getHeadline());
                    holder2.bodyView.setText(nativeAd2.getBody());

                    if (nativeAd2.getCallToAction() == null) {
                        holder2.callToActionButton.setVisibility(View.GONE);
                    } else {
                        holder2.callToActionButton.setVisibility(View.VISIBLE);
                        holder2.callToActionButton.setText(nativeAd2.getCallToAction());
                        ((Button) holder2.nativeAdView.getCallToActionView()).setText(nativeAd2.getCallToAction());
                    }

                    if (nativeAd2.getIcon() == null) {
                        holder2.iconView.setVisibility(View.GONE);
                    } else {
                        holder2.iconView.setVisibility(View.VISIBLE);
                        holder2.iconView.setImageDrawable(
                                nativeAd2.getIcon().getDrawable());
                    }

                    holder2.priceView.setVisibility(View.GONE);
                    holder2.storeView.setVisibility(View.GONE);
                    holder2.starRatingBar.setVisibility(View.GONE);
                    holder2.advertiserView.setVisibility(View.GONE);
                    // Hiding the static click area stops its path Intent while the AdMob ad is
                    // shown.
                    holder2.clickArea.setVisibility(View.GONE);

                    holder2.adContainer.setVisibility(View.VISIBLE);
                    holder2.placeholder.setVisibility(View.GONE);

                    // Bound last, after every asset view has been registered and filled.
                    holder2.nativeAdView.setNativeAd(nativeAd2);

                }

            } else {

                ViewGroup.LayoutParams params = holder2.nativeAdView.getLayoutParams();
                params.height = (int) mContext.getResources().getDimension(R.dimen.three_hundred_seventy_size);
                holder2.nativeAdView.setLayoutParams(params);

                if (AppSettings.getInt("NATIVEAD_TRASPARENT", 0) == 0) {
                    holder2.nativeAdView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_free));
                }

                // As in the other branch, the request is skipped once a loaded ad has set the
                // placeholder to GONE.
                if (holder2.placeholder.getVisibility() == View.INVISIBLE) {

                    nativeAdLoader = new MaxNativeAdLoader(AppSettings.getString("facebook_dialog", ""), mContext);

                    nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                        @Override
                        public void onNativeAdLoaded(MaxNativeAdView nativeAdView, final MaxAd ad) {
                            // The callback captures this holder2, so the ad lands in the holder
                            // that asked for it.
                            maxAd = ad;
                            holder2.adFrame.removeAllViews();
                            holder2.adFrame.addView(nativeAdView);
                            holder2.placeholder.setVisibility(View.GONE);
                        }

                        @Override
                        public void onNativeAdLoadFailed(String adUnitId, final MaxError error) {
                        }

                        @Override
                        public void onNativeAdClicked(final MaxAd ad) {

                        }
                    });

                    // Asynchronous; the listener above adds the ad view when it arrives.
                    nativeAdLoader.loadAd();
                }
            }

        }

    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Refreshed on every creation, so the load methods see the setting as of the last holder
        // created.
        mediation = AppSettings.getString("Mediation", "0");
        // A new AppPreferences is made on each call and replaces the previous one.
        preferences = new AppPreferences(mContext);

        LayoutInflater inflater = LayoutInflater.from(mContext);

        RecyclerView.ViewHolder viewHolder = null;
        // Both ad row types inflate the same layout and differ only in their holder class and the
        // field their AdMob ad is stored in.
        if (viewType == RECIPE) {
            viewHolder = new MyViewHolder(inflater.inflate(R.layout.card_design_12, parent, false));
        } else if (viewType == NATIVE_AD) {
            viewHolder = new NativeAdHolder(inflater.inflate(R.layout.native_ad_layout, parent, false));
        } else if (viewType == WITHOUT_NATIVE_AD) {
            viewHolder = new WithoutNativeAdHolder(inflater.inflate(R.layout.without_button_layout_320, parent, false));
        } else if (viewType == BIG_NATIVE_AD) {
            viewHolder = new BigNativeAdHolder(inflater.inflate(R.layout.without_button_layout_320, parent, false));
        }
        // getItemViewType returns only these four constants, so one of the branches above always
        // assigns a holder.
        return viewHolder;
    }

    /**
     * Holds the card, image and title views that the RECIPE branch of onBindViewHolder fills.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout linear_image;
        private ImageView mImageView;
        private TextView mTextViewTitle;
        public CardView mCardView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            mCardView = (CardView) itemView.findViewById(R.id.card_view);
            linear_image = (RelativeLayout) itemView.findViewById(R.id.linear_image);
            mImageView = (ImageView) itemView.findViewById(R.id.image_view);
            mTextViewTitle = (TextView) itemView.findViewById(R.id.title_text);


        }
    }

    /**
     * Only the root view is kept as a field; the lookups below go into local variables.
     */
    public class NativeAdHolder extends RecyclerView.ViewHolder {
        public View rootView;

        public NativeAdHolder(View view) {
            super(view);

            rootView = view;

            TextView txtTitle = view.findViewById(R.id.txt_title);
            TextView txtLink = view.findViewById(R.id.txt_link);
            Button btnAction = view.findViewById(R.id.btn_action);
            LinearLayout iconContainer = view.findViewById(R.id.icon_container);
            com.facebook.ads.MediaView imgIcon = view.findViewById(R.id.img_icon);
            TextView txtDescription = view.findViewById(R.id.txt_description);
            TextView txtRating = view.findViewById(R.id.txt_rating);

        }

    }


    /**
     * Holds three groups of views from one layout: static ad fields, AdMob asset views wrapped by
     * nativeAdView, and adFrame for MAX ad views.
     */
    public class WithoutNativeAdHolder extends RecyclerView.ViewHolder {


        public ImageView iconImage;
        public ImageView bannerIconImage;
        public TextView titleText;
        public TextView bodyText;
        /**
         * Its visibility controls MAX loading: INVISIBLE lets a request start, and GONE marks the
         * holder as filled.
         */
        public TextView placeholder;
        public LinearLayout pathContainer;
        public RelativeLayout adContainer;
        public RelativeLayout clickArea;

        public MediaView mediaView;
        public TextView headlineView;
        public TextView bodyView;
        public Button callToActionButton;
        public ImageView iconView;
        public TextView priceView;
        public RatingBar starRatingBar;
        public TextView storeView;
        public TextView advertiserView;
        /**
         * Wraps the AdMob asset views; binding also uses it for the row height and background in
         * both mediation modes.
         */
        public NativeAdView nativeAdView;

        /**
         * MAX ad views are swapped into this frame; the static and AdMob views sit outside it.
         */
        public FrameLayout adFrame;

        public WithoutNativeAdHolder(View view) {
            super(view);

            placeholder = (TextView) view.findViewById(R.id.ad_placeholder);

            iconImage = (ImageView) view.findViewById(R.id.ad_icon);
            bannerIconImage = (ImageView) view.findViewById(R.id.ad_banner_icon);
            titleText = (TextView) view.findViewById(R.id.ad_title);
            bodyText = (TextView) view.findViewById(R.id.ad_body);
            pathContainer = (LinearLayout) view.findViewById(R.id.ad_path_container);
            adContainer = (RelativeLayout) view.findViewById(R.id.ad_container);
            clickArea = (RelativeLayout) view.findViewById(R.id.ad_click_area);

            mediaView = (MediaView) view.findViewById(R.id.ad_media);
            headlineView = (TextView) view.findViewById(R.id.ad_headline);
            bodyView = (TextView) view.findViewById(R.id.ad_body2);
            callToActionButton = (Button) view.findViewById(R.id.ad_call_to_action);
            iconView = (ImageView) view.findViewById(R.id.ad_app_icon);
            priceView = (TextView) view.findViewById(R.id.ad_price);
            starRatingBar = (RatingBar) view.findViewById(R.id.ad_stars);
            storeView = (TextView) view.findViewById(R.id.ad_store);
            advertiserView = (TextView) view.findViewById(R.id.ad_advertiser);

            // The custom ad view.
            nativeAdView = (NativeAdView) view.findViewById(R.id.ad_view);

            adFrame = (FrameLayout) view.findViewById(R.id.ad_frame);
        }
    }


    /**
     * Looks up the same ids as WithoutNativeAdHolder in the same layout; only the type gives it
     * BIG_NATIVE_AD handling.
     */
    public class BigNativeAdHolder extends RecyclerView.ViewHolder {


        public ImageView iconImage;
        public ImageView bannerIconImage;
        public TextView titleText;
        public TextView bodyText;
        public TextView placeholder;
        public LinearLayout pathContainer;
        public RelativeLayout adContainer;
        public RelativeLayout clickArea;

        public MediaView mediaView;
        public TextView headlineView;
        public TextView bodyView;
        public Button callToActionButton;
        public ImageView iconView;
        public TextView priceView;
        public RatingBar starRatingBar;
        public TextView storeView;
        public TextView advertiserView;
        public NativeAdView nativeAdView;

        public FrameLayout adFrame;

        public BigNativeAdHolder(View view) {
            super(view);

            placeholder = (TextView) view.findViewById(R.id.ad_placeholder);

            iconImage = (ImageView) view.findViewById(R.id.ad_icon);
            bannerIconImage = (ImageView) view.findViewById(R.id.ad_banner_icon);
            titleText = (TextView) view.findViewById(R.id.ad_title);
            bodyText = (TextView) view.findViewById(R.id.ad_body);
            pathContainer = (LinearLayout) view.findViewById(R.id.ad_path_container);
            adContainer = (RelativeLayout) view.findViewById(R.id.ad_container);
            clickArea = (RelativeLayout) view.findViewById(R.id.ad_click_area);

            mediaView = (MediaView) view.findViewById(R.id.ad_media);
            headlineView = (TextView) view.findViewById(R.id.ad_headline);
            bodyView = (TextView) view.findViewById(R.id.ad_body2);
            callToActionButton = (Button) view.findViewById(R.id.ad_call_to_action);
            iconView = (ImageView) view.findViewById(R.id.ad_app_icon);
            priceView = (TextView) view.findViewById(R.id.ad_price);
            starRatingBar = (RatingBar) view.findViewById(R.id.ad_stars);
            storeView = (TextView) view.findViewById(R.id.ad_store);
            advertiserView = (TextView) view.findViewById(R.id.ad_advertiser);

            // The custom ad view.
            nativeAdView = (NativeAdView) view.findViewById(R.id.ad_view);

            adFrame = (FrameLayout) view.findViewById(R.id.ad_frame);
        }
    }


    /**
     * Runs each time a row comes on screen, after binding; card rows need nothing here.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {

        if (holder instanceof MyViewHolder) {

        } else if (holder instanceof WithoutNativeAdHolder) {

            WithoutNativeAdHolder holder2 = (WithoutNativeAdHolder) holder;

            // The button pulses only when "ad_button_anim" is "1" and "time_between" is 1, its
            // default when missing.
            if (AppSettings.getString("ad_button_anim", "0").equals("1")) {
                if (AppSettings.getInt("time_between", 1) == 1) {
                    holder2.callToActionButton.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.scale_up));
                }
            }

            // The adapter-wide ad is set again on the media view and NativeAdView, so an attached
            // holder shows the ad last stored in nativeAd, even if it was bound before that ad
            // existed.
            if (nativeAd != null) {
                holder2.nativeAdView.setMediaView(holder2.mediaView);
                holder2.nativeAdView.setNativeAd(nativeAd);
            }

        } else if (holder instanceof BigNativeAdHolder) {

            BigNativeAdHolder holder2 = (BigNativeAdHolder) holder;

            if (AppSettings.getString("ad_button_anim", "0").equals("1")) {
                if (AppSettings.getInt("time_between", 1) == 1) {
                    holder2.callToActionButton.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.scale_up));
                }
            }

            // Same reapplication for the big rows, using nativeAd2.
            if (nativeAd2 != null) {
                holder2.nativeAdView.setMediaView(holder2.mediaView);
                holder2.nativeAdView.setNativeAd(nativeAd2);
            }

        }
    }

    /**
     * Works only when mediation is "0", so it must run after onCreateViewHolder has set that
     * field. It loads into big_nativead with the argument "16" and then installs a listener on
     * big_full_Native1.
     */
    public void load_native_ad_from_big() {
        if (mediation.equals("0")) {
            big_full_Native1.loadAd(mContext, big_nativead, "16");
            big_full_Native1.listener = new NativeAdManager.NativeAdListener() {
                @Override
                public void onAdLoaded() {
                    // A successful load rebinds every row, then hides big_text_load and
                    // rl_static_layout_16, which must both be assigned by then.
                    notifyDataSetChanged();
                    big_text_load.setVisibility(View.GONE);
                    rl_static_layout_16.setVisibility(View.GONE);
                }

                @Override
                public void onAdOpened() {
                    // Each time the ad is opened, a new load starts and the listener is installed
                    // again.
                    load_native_ad_from_big();
                }

                @Override
                public void onAdImpression() {

                }

                @Override
                public void onAdClosed() {

                }
            };
        }

    }

}
