/*
 * Shows a RecyclerView list of news items in which placeholder entries become native ad rows, and
 * opens a tapped item's link in the browser when a network is up. onCreateViewHolder picks a
 * layout from getItemViewType, and onBindViewHolder fills either a news card or an ad card. An ad
 * card shows a static fallback ad until the shared Splash_Screen.full_Native manager holds a
 * loaded NativeAd. The loaded ad is then put into the card, kept in nativeAd, and bound again in
 * onViewAttachedToWindow. The adapter and the load methods share the nativead layout field and the
 * listener slot on the shared manager, so the most recent bind decides where a reload lands and
 * which listener is active.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galridor.gujarati.Activity.Splash_Screen;
import com.galridor.gujarati.R;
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
import unnamed.FacebookNativeAdManager;
import com.bumptech.glide.Glide;
import unnamed.NativeAdManager;
import unnamed.NewsItem;
import unnamed.UrlBuilder;

/**
 * Extends the generic RecyclerView.Adapter so that news cards and ad cards, which use different
 * holder classes, can share one list.
 */
public class WebListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mContext;
    private ArrayList<NewsItem> newsdatabaseList;
    public String[] URLs = {"www.jagran.com","navbharattimes.indiatimes.com","zeenews.india.com",
            "www.livehindustan.com","www.inkhabar.com","www.chauthiduniya.com","www.navabharat.com","legendnews.in","sandhyajyotidarpan.com"};
    public static final int RECIPE = 0;
    public static final int NATIVE_AD = 1;
    public static final int BIG_NATIVE_AD = 3;
    private AppPreferences preferencesApp;
    private FirebaseAnalytics mFirebaseAnalytics;
    public TextView text_load, big_text_load;
    public LinearLayout nativead;
    public LinearLayout big_nativead;
    private String mediation;
    public RelativeLayout rl_static_layout_16;

    /**
     * The list is held by reference, not copied, so later changes to db show up in getItemCount
     * and binding. Callers still have to notify the adapter for the list to redraw.
     */
    public WebListAdapter(Activity mContext, ArrayList<NewsItem> db) {
        this.mContext = mContext;
        this.newsdatabaseList = db;

        full_Native1 = new NativeAdManager();
        full_Native_fb = new FacebookNativeAdManager();
        big_full_Native1 = new NativeAdManager();
        preferencesApp = new AppPreferences(mContext);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        // Both load methods run their ad logic only when this value is "0". For any other value
        // they do nothing.
        mediation = AppSettings.getString("Mediation","0");

    }

    /**
     * Loads a new ad into the shared Splash_Screen.full_Native manager, targeting the layout last
     * stored in nativead, which is the most recently bound ad row. A listener is attached after
     * the request, so the listener assigned last here or in onBindViewHolder is the one in effect.
     */
    private void load_native_ad_from_() {
        if (mediation.equals("0")) {
            Splash_Screen.full_Native.loadAd(mContext,nativead,"11");
            // Replaces whatever listener was set before. Only onAdOpened does anything: opening
            // the ad starts the next load, so each opened ad is followed by a fresh one.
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

    @Override
    public int getItemCount() {

        return newsdatabaseList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // entries with id -1 are placeholders for native ads
        if (newsdatabaseList.get(position).id == -1) {
            // BIG_NATIVE_AD (3) is never returned, so the big-ad branches in binding, creation and
            // attach are reached only if this method changes.
            return NATIVE_AD;
        }
        else
            return RECIPE;
    }

    /**
     * Same pattern as load_native_ad_from_, but uses this adapter's own big_full_Native1 manager
     * and the big_nativead layout. big_nativead, big_text_load and rl_static_layout_16 are public
     * fields that are not assigned in this class, so a caller must set them before the ad loads.
     */
    public void load_native_ad_from_big() {
        if (mediation.equals("0")) {
            big_full_Native1.loadAd(mContext, big_nativead,"11");
            big_full_Native1.listener = new NativeAdManager.NativeAdListener() {


                @Override
                public void onAdLoaded() {

                    // Rebinds every row so that ad rows pick up the newly loaded ad. The loading
                    // text and the static fallback layout are then hidden.
                    notifyDataSetChanged();
                    big_text_load.setVisibility(View.GONE);

                    rl_static_layout_16.setVisibility(View.GONE);

                }


                @Override
                public void onAdOpened() {
                    // Reloads after the ad is opened, which keeps a fresh big ad queued.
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
     * full_Native1, full_Native_fb and big_full_Native1 are created in the constructor. Of these,
     * only big_full_Native1 is used here, by load_native_ad_from_big.
     */
    public boolean urlGetting=false;
    public NativeAdManager full_Native1;
    private FacebookNativeAdManager full_Native_fb;
    public NativeAdManager big_full_Native1;

    /**
     * Dispatches on the same view type that onCreateViewHolder used, so each holder cast matches
     * the class created for that type.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        if(viewType == RECIPE) {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            final NewsItem item = newsdatabaseList.get(position);

            myViewHolder.nameTxt.setText(item.title);
            myViewHolder.card_view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.loadtransition));
            final String link = item.link;
            // replaceAll treats its first argument as a regex and replaces every match, so
            // "a_imgwy.jpg" becomes "a_imgx.jpg". item.image must not be null, or this call
            // throws.
            final String imagename = item.image.replaceAll("imgwy", "imgx");
            // Background colours repeat every ten rows. Position 13 gives 3, which picks color4.
            // The drawable names are shifted by one against the remainder: 1 picks color2, and 9
            // wraps to color1.
            int imageposionx = position%10;
            if (imageposionx ==0)
            {
                BackgroundSetter.set(mContext, R.drawable.color0, myViewHolder.linear_image);
            }
            else  if (imageposionx ==1)
            {
                BackgroundSetter.set(mContext,  R.drawable.color2, myViewHolder.linear_image);
            }else  if (imageposionx ==2)
            {
                BackgroundSetter.set(mContext,  R.drawable.color3, myViewHolder.linear_image);
            }else  if (imageposionx ==3)
            {
                BackgroundSetter.set(mContext,  R.drawable.color4, myViewHolder.linear_image);
            }else  if (imageposionx ==4)
            {
                BackgroundSetter.set(mContext,  R.drawable.color5, myViewHolder.linear_image);
            }else  if (imageposionx ==5)
            {
                BackgroundSetter.set(mContext,  R.drawable.color6, myViewHolder.linear_image);
            }else  if (imageposionx ==6)
            {
                BackgroundSetter.set(mContext,  R.drawable.color7, myViewHolder.linear_image);
            }else  if (imageposionx ==7)
            {
                BackgroundSetter.set(mContext,  R.drawable.color8, myViewHolder.linear_image);
            }else  if (imageposionx ==8)
            {
                BackgroundSetter.set(mContext,  R.drawable.color9, myViewHolder.linear_image);
            }else  if (imageposionx ==9)
            {
                BackgroundSetter.set(mContext,  R.drawable.color1, myViewHolder.linear_image);
            }

            // The image name is appended to the base path without encoding, so it must already be
            // a valid path segment. icon_black is the placeholder shown while the image loads.
            Glide.with(mContext).load("http://content.newsportal.example/an_images/an_hn/" + imagename).placeholder(R.drawable.icon_black).into(myViewHolder.newsImage);

            // link is captured as a final local during binding, so a recycled holder opens the
            // link of the item it was last bound to.
            myViewHolder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ConnectivityManager connectivityManager =
                            (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                    // A missing ConnectivityManager or no active network both count as offline, so
                    // the click shows a toast instead of starting an activity.
                    NetworkInfo activeNetworkInfo = (connectivityManager == null) ? null
                            : connectivityManager.getActiveNetworkInfo();
                    boolean isConnected = activeNetworkInfo != null
                            && activeNetworkInfo.isConnected();

                    if (isConnected) {
                        // The analytics event is logged only for clicks that actually open the
                        // link.
                        mFirebaseAnalytics.logEvent("card_view", BundleFactory.create("card_view", "card_view"));
                        Intent browserIntent =
                                new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                        mContext.startActivity(browserIntent);
                    } else {

                        Toast.makeText(mContext,mContext.getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();

                    }

                }
            });
        }
        else if (viewType == NATIVE_AD) {
            NativeAdHolder nativeAdHolder = (NativeAdHolder) holder;
            // Stores this row's layout in the adapter-wide field that load_native_ad_from_ passes
            // to the manager. With several ad rows on screen, only the row bound last is targeted.
            nativead = nativeAdHolder.nativeAdLayout;

            // The static fallback ad is filled in on every bind, even when a real ad will cover
            // it, so the card has content while no NativeAd is available.
            AdTextBinder.bind(R.string.ad_button_anim_16,"ad_static_ad_title",nativeAdHolder.staticAdTitle);
            AdTextBinder.bind(R.string.ad_button_anim_2,"ad_static_ad_body",nativeAdHolder.staticAdBody);

            AdImageLoader.load(
                    "ad_static_ad_icon",
                    "",UrlBuilder.create("https://content.newsportal.example/our_ads_images/"),
                    Glide.with(mContext)).into(nativeAdHolder.staticAdIcon);

            AdImageLoader.load(
                    "ad_static_ad_banner_icon",
                    "",UrlBuilder.create("https://content.newsportal.example/our_ads_images/"),
                    Glide.with(mContext)).into(nativeAdHolder.staticAdBanner);

            // When no static ad path is configured, the small static view is hidden and a click
            // opens nothing.
            if (AppSettings.getString("ad_static_ad_path","").equals("")) {
                nativeAdHolder.smallView.setVisibility(View.GONE);
            }


            // The path is read again at click time, not captured at bind time, so a settings
            // change takes effect without rebinding. An empty path still builds an Intent, but the
            // check stops it from being started.
            nativeAdHolder.staticLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppSettings.getString("ad_static_ad_path","")));
                    if (!AppSettings.getString("ad_static_ad_path", "").equals("")) {
                        mContext.startActivity(browserIntent);
                    }
                }
            });


            // With no loaded ad, the card keeps its static fallback, and nativeAd keeps whatever
            // value it had before.
            if(Splash_Screen.full_Native.getNativeAd() != null) {

                // The same NativeAd object is shared by every ad row and is kept in nativeAd so
                // onViewAttachedToWindow can attach it again.
                nativeAd = Splash_Screen.full_Native.getNativeAd();

                // The asset views are registered with the NativeAdView before setNativeAd further
                // down, so the SDK knows which views belong to which ad assets when the ad is
                // attached.
                nativeAdHolder.nativeAdView.setMediaView(nativeAdHolder.mediaView);

                nativeAdHolder.nativeAdView.setHeadlineView(nativeAdHolder.headline);
                nativeAdHolder.nativeAdView.setBodyView(nativeAdHolder.body);
                nativeAdHolder.nativeAdView.setCallToActionView(nativeAdHolder.callToAction);
                nativeAdHolder.nativeAdView.setIconView(nativeAdHolder.appIcon);
                nativeAdHolder.nativeAdView.setPriceView(nativeAdHolder.price);
                nativeAdHolder.nativeAdView.setStarRatingView(nativeAdHolder.stars);
                nativeAdHolder.nativeAdView.setStoreView(nativeAdHolder.store);
                nativeAdHolder.nativeAdView.setAdvertiserView(nativeAdHolder.advertiser);

                nativeAdHolder.mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY);
                nativeAdHolder.headline.setText(nativeAd.getHeadline());
                nativeAdHolder.body.setText(nativeAd.getBody());

                // A null call-to-action hides the button. Otherwise the text is set both on the
                // holder's button and on the registered call-to-action view, which is the same
                // Button that was registered above.
                if(nativeAd.getCallToAction() == null) {
                    nativeAdHolder.callToAction.setVisibility(View.GONE);
                } else {
                    nativeAdHolder.callToAction.setVisibility(View.VISIBLE);
                    nativeAdHolder.callToAction.setText(nativeAd.getCallToAction());
                    ((Button) nativeAdHolder.nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
                }

                if(nativeAd.getIcon() == null) {
                    nativeAdHolder.appIcon.setVisibility(View.GONE);
                } else {
                    nativeAdHolder.appIcon.setVisibility(View.VISIBLE);
                    nativeAdHolder.appIcon.setImageDrawable(nativeAd.getIcon().getDrawable());
                }

                // Price, store, rating and advertiser are always hidden, whatever the ad supplies.
                // They are still registered so the view set stays complete.
                nativeAdHolder.price.setVisibility(View.GONE);
                nativeAdHolder.store.setVisibility(View.GONE);
                nativeAdHolder.stars.setVisibility(View.GONE);
                nativeAdHolder.advertiser.setVisibility(View.GONE);

                // When a real ad is bound, the static fallback is swapped out for the live ad
                // layout.
                nativeAdHolder.staticLayout.setVisibility(View.GONE);
                nativeAdHolder.nativeAdLayout.setVisibility(View.VISIBLE);

                nativeAdHolder.nativeAdView.setNativeAd(nativeAd);
                // Each ad bind replaces the shared manager's listener, which also replaces the one
                // set by load_native_ad_from_. Opening the ad then triggers the next load.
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
        else if (viewType == BIG_NATIVE_AD) {
            // Mirrors the NATIVE_AD branch for BigNativeAdHolder and also writes nativead, not
            // big_nativead. As getItemViewType stands, this branch is not reached.
            BigNativeAdHolder bigNativeAdHolder = (BigNativeAdHolder) holder;
            nativead = bigNativeAdHolder.nativeAdLayout;

            AdTextBinder.bind(R.string.ad_button_anim_16,"ad_static_ad_title",bigNativeAdHolder.staticAdTitle);
            AdTextBinder.bind(R.string.ad_button_anim_2,"ad_static_ad_body",bigNativeAdHolder.staticAdBody);

            AdImageLoader.load(
                    "ad_static_ad_icon",
                    "",UrlBuilder.create("https://content.newsportal.example/our_ads_images/"),
                    Glide.with(mContext)).into(bigNativeAdHolder.staticAdIcon);

            AdImageLoader.load(
                    "ad_static_ad_banner_icon",
                    "",UrlBuilder.create("https://content.newsportal.example/our_ads_images/"),
                    Glide.with(mContext)).into(bigNativeAdHolder.staticAdBanner);

            if (AppSettings.getString("ad_static_ad_path","").equals("")) {
                bigNativeAdHolder.smallView.setVisibility(View.GONE);
            }


            bigNativeAdHolder.staticLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppSettings.getString("ad_static_ad_path","")));
                    if (!AppSettings.getString("ad_static_ad_path", "").equals("")) {
                        mContext.startActivity(browserIntent);
                    }
                }
            });


            if(Splash_Screen.full_Native.getNativeAd() != null) {

                // Stores into nativeAd, not nativeAd2, so onViewAttachedToWindow re-attaches
                // nativeAd2 for big rows only if it is set from outside this class.
                nativeAd = Splash_Screen.full_Native.getNativeAd();

                bigNativeAdHolder.nativeAdView.setMediaView(bigNativeAdHolder.mediaView);

                bigNativeAdHolder.nativeAdView.setHeadlineView(bigNativeAdHolder.headline);
                bigNativeAdHolder.nativeAdView.setBodyView(bigNativeAdHolder.body);
                bigNativeAdHolder.nativeAdView.setCallToActionView(bigNativeAdHolder.callToAction);
                bigNativeAdHolder.nativeAdView.setIconView(bigNativeAdHolder.appIcon);
                bigNativeAdHolder.nativeAdView.setPriceView(bigNativeAdHolder.price);
                bigNativeAdHolder.nativeAdView.setStarRatingView(bigNativeAdHolder.stars);
                bigNativeAdHolder.nativeAdView.setStoreView(bigNativeAdHolder.store);
                bigNativeAdHolder.nativeAdView.setAdvertiserView(bigNativeAdHolder.advertiser);

                bigNativeAdHolder.mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY);
                bigNativeAdHolder.headline.setText(nativeAd.getHeadline());
                bigNativeAdHolder.body.setText(nativeAd.getBody());

                if(nativeAd.getCallToAction() == null) {
                    bigNativeAdHolder.callToAction.setVisibility(View.GONE);
                } else {
                    bigNativeAdHolder.callToAction.setVisibility(View.VISIBLE);
                    bigNativeAdHolder.callToAction.setText(nativeAd.getCallToAction());
                    ((Button) bigNativeAdHolder.nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
                }

                if(nativeAd.getIcon() == null) {
                    bigNativeAdHolder.appIcon.setVisibility(View.GONE);
                } else {
                    bigNativeAdHolder.appIcon.setVisibility(View.VISIBLE);
                    bigNativeAdHolder.appIcon.setImageDrawable(nativeAd.getIcon().getDrawable());
                }

                bigNativeAdHolder.price.setVisibility(View.GONE);
                bigNativeAdHolder.store.setVisibility(View.GONE);
                bigNativeAdHolder.stars.setVisibility(View.GONE);
                bigNativeAdHolder.advertiser.setVisibility(View.GONE);

                bigNativeAdHolder.staticLayout.setVisibility(View.GONE);
                bigNativeAdHolder.nativeAdLayout.setVisibility(View.VISIBLE);

                bigNativeAdHolder.nativeAdView.setNativeAd(nativeAd);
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



    }


    /**
     * Both ad types inflate native_ad_layout, and the two ad holder classes look up identical view
     * IDs. An unknown view type returns null.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        if(viewType == RECIPE) {
            View v1 = inflater.inflate(R.layout.item_layout, parent, false);
            return new MyViewHolder(v1);
        }
        else if(viewType == NATIVE_AD) {
            View v1 = inflater.inflate(R.layout.native_ad_layout, parent, false);
            return new NativeAdHolder(v1);
        }
        else if(viewType == BIG_NATIVE_AD) {
            View v1 = inflater.inflate(R.layout.native_ad_layout, parent, false);
            return new BigNativeAdHolder(v1);
        }
        return null;
    }

    /**
     * Runs every time a row scrolls back into view. This is why the bump animation can replay and
     * the stored ad is attached again to recycled ad views.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {


        if (holder instanceof MyViewHolder) {


        } else if (holder instanceof NativeAdHolder) {
            final NativeAdHolder nativeAdHolder = (NativeAdHolder) holder;

            // The bump animation plays only when ad_button_anim is "1" and time_between is 1.
            // time_between falls back to 1 when AppSettings returns the default.
            if (AppSettings.getString("ad_button_anim","0").equals("1")) {
                if (AppSettings.getInt("time_between",1) == 1) {
                    nativeAdHolder.callToAction.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.bump));
                }
            }
            // Re-registers the media view and attaches the adapter-wide nativeAd again. Because
            // this field is shared, every attached ad row shows the most recently bound ad.
            if (nativeAd != null) {
                nativeAdHolder.nativeAdView.setMediaView(nativeAdHolder.mediaView);
                nativeAdHolder.nativeAdView.setNativeAd(nativeAd);
            }
        }
        else if (holder instanceof BigNativeAdHolder) {
            final BigNativeAdHolder nativeAdHolder = (BigNativeAdHolder) holder;

            if (AppSettings.getString("ad_button_anim","0").equals("1")) {
                if (AppSettings.getInt("time_between",1) == 1) {
                    nativeAdHolder.callToAction.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.bump));
                }
            }

            if (nativeAd2 != null) {
                nativeAdHolder.nativeAdView.setMediaView(nativeAdHolder.mediaView);
                nativeAdHolder.nativeAdView.setNativeAd(nativeAd2);
            }
        }

    }

    /**
     * Holds the views of native_ad_layout: the live ad views registered with nativeAdView, and the
     * static fallback views used while no ad is loaded.
     */
    public class NativeAdHolder extends RecyclerView.ViewHolder {

        public MediaView mediaView;
        public TextView headline,body;
        public Button callToAction;
        public ImageView appIcon;
        public TextView price;
        public RatingBar stars;
        public TextView store,advertiser;
        public LinearLayout nativeAdLayout;
        public NativeAdView nativeAdView;
        public RelativeLayout staticLayout;

        public ImageView staticAdIcon ,staticAdBanner;
        public TextView staticAdTitle,staticAdBody;
        public LinearLayout smallView;

        /**
         * Looks up every view once, so binding does not repeat the lookups. Each ID must exist in
         * native_ad_layout, or the field stays null and later binding calls fail on it.
         */
        public NativeAdHolder(@NonNull final View itemView) {
            super(itemView);

            staticAdIcon = itemView.findViewById(R.id.ad_static_ad_icon);
            staticAdBanner = itemView.findViewById(R.id.ad_static_ad_banner_icon);

            staticAdTitle = itemView.findViewById(R.id.ad_static_ad_title);
            staticAdBody = itemView.findViewById(R.id.ad_static_ad_body);
            smallView = itemView.findViewById(R.id.ll_small_view);

            nativeAdLayout = itemView.findViewById(R.id.native_ad_layout);
            staticLayout = itemView.findViewById(R.id.rl_static_layout);

            mediaView = itemView.findViewById(R.id.ad_media);
            headline = itemView.findViewById(R.id.ad_headline);
            body = itemView.findViewById(R.id.ad_body);
            callToAction = itemView.findViewById(R.id.ad_call_to_action);
            appIcon = itemView.findViewById(R.id.ad_app_icon);
            price = itemView.findViewById(R.id.ad_price);
            stars = itemView.findViewById(R.id.ad_stars);
            store = itemView.findViewById(R.id.ad_store);
            advertiser = itemView.findViewById(R.id.ad_advertiser);
            nativeAdView = itemView.findViewById(R.id.native_ad_view);


        }
    }

    /**
     * Field-for-field copy of NativeAdHolder over the same layout. It exists as a separate class
     * so onViewAttachedToWindow can tell big ad rows apart with instanceof.
     */
    public class BigNativeAdHolder extends RecyclerView.ViewHolder {

        public MediaView mediaView;
        public TextView headline,body;
        public Button callToAction;
        public ImageView appIcon;
        public TextView price;
        public RatingBar stars;
        public TextView store,advertiser;
        public LinearLayout nativeAdLayout;
        public NativeAdView nativeAdView;
        public RelativeLayout staticLayout;

        public ImageView staticAdIcon ,staticAdBanner;
        public TextView staticAdTitle,staticAdBody;
        public LinearLayout smallView;

        public BigNativeAdHolder(@NonNull final View itemView) {
            super(itemView);

            staticAdIcon = itemView.findViewById(R.id.ad_static_ad_icon);
            staticAdBanner = itemView.findViewById(R.id.ad_static_ad_banner_icon);

            staticAdTitle = itemView.findViewById(R.id.ad_static_ad_title);
            staticAdBody = itemView.findViewById(R.id.ad_static_ad_body);
            smallView = itemView.findViewById(R.id.ll_small_view);

            nativeAdLayout = itemView.findViewById(R.id.native_ad_layout);
            staticLayout = itemView.findViewById(R.id.rl_static_layout);

            mediaView = itemView.findViewById(R.id.ad_media);
            headline = itemView.findViewById(R.id.ad_headline);
            body = itemView.findViewById(R.id.ad_body);
            callToAction = itemView.findViewById(R.id.ad_call_to_action);
            appIcon = itemView.findViewById(R.id.ad_app_icon);
            price = itemView.findViewById(R.id.ad_price);
            stars = itemView.findViewById(R.id.ad_stars);
            store = itemView.findViewById(R.id.ad_store);
            advertiser = itemView.findViewById(R.id.ad_advertiser);
            nativeAdView = itemView.findViewById(R.id.native_ad_view);

        }

    }

    public AdmobNativeAdFetcher custom_admob_native_ad_get_ad;
    /**
     * nativeAd is written by onBindViewHolder from the shared manager and read in
     * onViewAttachedToWindow. nativeAd2 is read only for BigNativeAdHolder rows.
     */
    public NativeAd nativeAd,nativeAd2;
    /**
     * Caches the title text, the image, the clickable card and the background container of an
     * item_layout row. These are the only views the RECIPE branch touches.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

    private TextView nameTxt;
    public ImageView newsImage;
    private RelativeLayout card_view,linear_image;
    public MyViewHolder(@NonNull final View convertView) {
        super(convertView);
        nameTxt = convertView.findViewById(R.id.hindi_text);
        newsImage = convertView.findViewById(R.id.image_view);
        card_view = convertView.findViewById(R.id.card_view);
        linear_image = convertView.findViewById(R.id.linear_image);
    }
}
}
