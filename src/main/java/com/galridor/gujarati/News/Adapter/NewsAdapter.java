/*
 * Renders a mixed news feed in a RecyclerView: RSS news cards, plus rows that show either a house
 * ad configured through AppSettings or a Google native ad taken from Splash_Screen.full_Native.
 * getItemViewType maps each dataset object's class to a view type, onCreateViewHolder inflates the
 * matching layout and refreshes the mediation setting, and onBindViewHolder fills the row.
 * onViewAttachedToWindow reattaches the most recently bound native ad each time an ad row comes on
 * screen. News rows show a relative publish time from getTimeAgo and pass taps to
 * CardClickListener, which shows an interstitial before opening NewsDetailActivity, or to
 * ShareClickListener. The adapter fields nativead, nativeAd, img and pubDate are shared: each bind
 * or click overwrites them, and callbacks read them later.
 */
package com.galridor.gujarati.News.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import com.galridor.gujarati.R;
import androidx.recyclerview.widget.RecyclerView;

import com.galridor.gujarati.Activity.Splash_Screen;
import com.galridor.gujarati.Ads.Admob_Full_AD_New;
import com.galridor.gujarati.News.Activity.NewsDetailActivity;
import com.facebook.ads.Ad;
import com.github.lzyzsd.circleprogress.CircleProgress;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import unnamed.AdImageLoader;
import unnamed.AdTextBinder;
import unnamed.AdmobNativeAdFetcher;
import unnamed.AppPreferences;
import unnamed.AppSettings;
import unnamed.BundleFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.bumptech.glide.RequestManager;
import unnamed.NativeAdManager;
import unnamed.RssItem;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import unnamed.StringUtils;
import unnamed.HeaderItem;
import com.nostra13.universalimageloader.core.ImageLoader;
import unnamed.UrlBuilder;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder. Each code must map to exactly one holder class, because the bind branches
     * cast the holder by type without checking it.
     */
    public static final int NATIVE_AD = 1;
    public static final int WITHOUT_NATIVE_AD = 2;
    public static final int RECIPE = 0;
    public static final int BIG_NATIVE_AD = 3;
    /**
     * Two ad managers created in the constructor. load_native_ad_from_ reloads full_Native1 into
     * the nativead container, and load_native_ad_from_big reloads big_full_Native1 into
     * big_nativead.
     */
    public NativeAdManager full_Native1, big_full_Native1;
    /**
     * Containers used as load targets. nativead is overwritten with the container of whichever ad
     * row was bound last, so a reload lands in that row.
     */
    public LinearLayout nativead, big_nativead;
    /**
     * Hidden together with big_text_load once the big native ad loads. Both must be non-null
     * before that listener fires, because onAdLoaded dereferences them.
     */
    public RelativeLayout rl_static_layout_16;
    /**
     * Detail-screen extras that CardClickListener writes just before it shows the interstitial and
     * reads in the dismissal callback. All cards share this one pair, so the latest click wins.
     */
    public String img = null;
    public String pubDate = null;
    public AdmobNativeAdFetcher custom_admob_native_ad_get_ad;
    public TextView text_load, big_text_load;
    /**
     * nativeAd holds the Google native ad most recently bound into an ad row.
     * onViewAttachedToWindow reattaches it to WithoutNativeAdHolder rows, and reattaches nativeAd2
     * to BigNativeAdHolder rows when nativeAd2 is non-null.
     */
    public NativeAd nativeAd, nativeAd2;
    /**
     * Feed items in display order. RssItem, Ad and HeaderItem objects each select their own row
     * type, and any other object falls back to WITHOUT_NATIVE_AD. The list reference is kept as
     * passed in, so changes made through it must be followed by a notify call.
     */
    private ArrayList<Object> mDataset = new ArrayList<>();
    private Activity mContext;
    private int lastPosition = -1;
    public String mtypeId = "0";
    private AppPreferences preferences;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Read from the AppSettings key "Mediation" (default "0") in every onCreateViewHolder call. It
     * stays null until the first holder is created, and both load methods call equals on it, so
     * they may run only after that.
     */
    private String mediation;

    /**
     * Category name shown on every news card and passed to the detail screen as "catname".
     */
    public String mName;

    /**
     * The activity context is used later for inflation, Glide requests, animations and starting
     * activities.
     */
    public NewsAdapter(Activity context, ArrayList<Object> dataset, String typeId, String name) {
        mContext = context;
        mDataset = dataset;
        mtypeId = typeId;
        mName = name;

        full_Native1 = new NativeAdManager();
        big_full_Native1 = new NativeAdManager();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Returns the current date
     *
     * @return Date
     */

    public static Date currentDate() {
        Calendar calendar = Calendar.getInstance();
        return calendar.getTime();
    }

    /**
     * Returns a textual representation of a past date relative to the current time,
     * or null for a missing or future date.
     *
     * @param date Date
     * @param ctx  Context used to read the text resources
     * @return Relative date
     */
    public static String getTimeAgo(Date date, Context ctx) {
        // A missing date yields null, which a TextView shows as empty text.
        if (date == null) {
            return null;
        }

        long time = date.getTime();
        // Future times and times at or before the epoch also return null, so an item whose feed
        // clock is ahead of the device shows no date.
        if (time > currentDate().getTime() || time <= 0) {
            return null;
        }

        // dim is the age in whole minutes. The chain below picks one bucket by inclusive ranges
        // that cover every non-negative value without gaps; for example, 150 minutes falls in
        // 90..1439.
        int dim = getTimeDistanceInMinutes(time);
        String timeAgo = null;

        if (dim == 0) {

            timeAgo = ctx.getResources().getString(2131886214) + " " + ctx.getResources().getString(2131886212) + " " + ctx.getResources().getString(2131886219);

        } else if (dim == 1) {
            // Exactly one minute and the 1440..2519 bucket return immediately and skip the
            // trailing resource string appended at the end. Every other bucket gets that string.
            return "1 " + ctx.getResources().getString(2131886219);
        } else if (dim >= 2 && dim <= 44) {
            // The count is the raw minute value, so dim 30 gives "30 " followed by the resource
            // text.
            timeAgo = dim + " " + ctx.getResources().getString(2131886220);
        } else if (dim >= 45 && dim <= 89) {
            timeAgo = ctx.getResources().getString(2131886207) + " " + ctx.getResources().getString(2131886213) + " " + ctx.getResources().getString(2131886217);
        } else if (dim >= 90 && dim <= 1439) {
            // dim / 60 is integer division before Math.round, so the count truncates: 150 minutes
            // gives 2, and 1439 gives 23.
            timeAgo = ctx.getResources().getString(2131886207) + " " + (Math.round(dim / 60)) + " " + ctx.getResources().getString(2131886218);
        } else if (dim >= 1440 && dim <= 2519) {
            return "1 " + ctx.getResources().getString(2131886215);
        } else if (dim >= 2520 && dim <= 43199) {
            // Same truncating division, by 1440: 3000 minutes gives 2, and 43199 gives 29.
            timeAgo = (Math.round(dim / 1440)) + " " + ctx.getResources().getString(2131886216);
        } else if (dim >= 43200 && dim <= 86399) {
            timeAgo = ctx.getResources().getString(2131886207) + " " + ctx.getResources().getString(2131886212) + " " + ctx.getResources().getString(2131886221);
        } else if (dim >= 86400 && dim <= 525599) {
            // Division by 43200 truncates: 100000 minutes gives 2, and 525599 gives 12.
            timeAgo = (Math.round(dim / 43200)) + " " + ctx.getResources().getString(2131886222);
        } else if (dim >= 525600 && dim <= 655199) {
            timeAgo = ctx.getResources().getString(2131886207) + " " + ctx.getResources().getString(2131886212) + " " + ctx.getResources().getString(2131886225);
        } else if (dim >= 655200 && dim <= 914399) {
            timeAgo = ctx.getResources().getString(2131886210) + " " + ctx.getResources().getString(2131886212) + " " + ctx.getResources().getString(2131886225);
        } else if (dim >= 914400 && dim <= 1051199) {
            // This range uses a fixed count of 2 rather than a computed one.
            timeAgo = ctx.getResources().getString(2131886208) + " 2 " + ctx.getResources().getString(2131886226);
        } else {
            // Above 1051199 minutes, the count is dim / 525600 truncated, so 1100000 gives 2.
            timeAgo = ctx.getResources().getString(2131886207) + " " + (Math.round(dim / 525600)) + " " + ctx.getResources().getString(2131886226);
        }

        // Only buckets that did not return early reach this line. Their text goes through
        // StringUtils.withSeparator with a space, and one more resource string is appended.
        return StringUtils.withSeparator(timeAgo, " ").append(ctx.getResources().getString(2131886211)).toString();
    }

    /**
     * Returns the distance in minutes between the specified milliseconds and the current milliseconds
     *
     * @param millis long
     * @return integer with the distance in minutes
     */
    private static int getTimeDistanceInMinutes(long millis) {
        // Difference from now in milliseconds. The absolute value keeps the result non-negative
        // even if the clock moves between this call and the caller's own check.
        final long timeDistance = currentDate().getTime() - millis;
        // Both divisions are long integer divisions, so seconds and minutes truncate: 179,999 ms
        // gives 179 s, then 2 minutes. The long result widens to float for Math.round, which
        // returns an int.
        return Math.round((Math.abs(timeDistance) / 1000) / 60);
    }

    /*
     * Load Native Ad
     */


    private void load_native_ad_from_() {

        // Loads only when mediation is "0"; any other value does nothing. The ad goes into
        // whatever container nativead points to at this moment.
        if (mediation.equals("0")) {

                full_Native1.loadAd(mContext,nativead,"11");
                // The listener is assigned after loadAd returns, so a callback fired during loadAd
                // itself would not reach it.
                full_Native1.listener = new NativeAdManager.NativeAdListener() {
                    @Override
                    public void onAdLoaded() {
                        // On success, only the loading label is hidden, so text_load must be
                        // non-null by then.
                        text_load.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdFailedToLoad() {

                    }

                    @Override
                    public void onAdOpened() {
                        // Opening the ad starts a fresh load into the current nativead container,
                        // so each click-through is followed by a new ad request.
                        load_native_ad_from_();

                    }

                    @Override
                    public void onAdClosed() {

                    }
                };
        }
    }

    /**
     * Converts dp to pixels using the horizontal physical dpi rather than the logical density.
     * With xdpi 320, 10 dp gives 10 × 320 / 160 = 20 px.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        return Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object recyclerViewItem = mDataset.get(position);
        // Classification is by runtime class. HeaderItem rows get the big native layout, and any
        // other object, including null, falls through to WITHOUT_NATIVE_AD.
        if (recyclerViewItem instanceof RssItem) {
            return RECIPE;
        } else if (recyclerViewItem instanceof Ad) {
            return NATIVE_AD;
        } else if (recyclerViewItem instanceof HeaderItem) {
            return BIG_NATIVE_AD;
        }
        return WITHOUT_NATIVE_AD;
    }

    public void load_native_ad_from_big() {

        // Same mediation gate as load_native_ad_from_, but this one loads into big_nativead.
        if (mediation.equals("0")) {

                big_full_Native1.loadAd(mContext,big_nativead,"11");
                big_full_Native1.listener = new NativeAdManager.NativeAdListener() {
                    @Override
                    public void onAdLoaded() {

                        // A successful big load refreshes the whole list, then hides the loading
                        // label and the static layout.
                        notifyDataSetChanged();
                        big_text_load.setVisibility(View.GONE);
                        rl_static_layout_16.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdFailedToLoad() {

                    }

                    @Override
                    public void onAdOpened() {
                        // Opening the big ad starts another big load, in the same way as
                        // load_native_ad_from_.
                        load_native_ad_from_big();

                    }

                    @Override
                    public void onAdClosed() {

                    }
                };


        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The view type is recomputed from the item, so each branch's cast matches the holder that
        // onCreateViewHolder built for that type.
        int viewType = getItemViewType(position);

        if (viewType == RECIPE) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            final RssItem newsItem = (RssItem) mDataset.get(position);
            String show_img = newsItem.imageUrl;
            String show_pubDate = newsItem.pubDate;
            // pubDate is trimmed without a null check, so every RssItem needs a non-null pubDate.
            show_pubDate = show_pubDate.trim();
            // The entry animation restarts on the card each time the row is bound, including
            // rebinds after scrolling.
            Animation animation = AnimationUtils.loadAnimation(mContext, 2130772000);
            viewHolder.cardView.startAnimation(animation);

            // An image is loaded only for a non-empty URL other than the literal string "null".
            if (show_img != null && !show_img.isEmpty() && !show_img.equals("null")) {
                if (show_img.contains("https:") || show_img.contains("http:")) {
                    // Only spaces are percent-encoded before the string goes to the loader as a
                    // URI; other characters pass through unchanged.
                    show_img = show_img.replace(" ", "%20");
                    viewHolder.imageLoader.displayImage(show_img, viewHolder.iv_image, viewHolder.options, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            // The progress ring appears at 0 when loading starts and hides on
                            // failure, completion or cancel, so it does not stay visible after a
                            // load ends.
                            viewHolder.circle_progress.setVisibility(View.VISIBLE);
                            viewHolder.circle_progress.setProgress(0);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            viewHolder.circle_progress.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            viewHolder.circle_progress.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                            viewHolder.circle_progress.setVisibility(View.GONE);
                        }
                    }, new ImageLoadingProgressListener() {
                        @Override
                        public void onProgressUpdate(String imageUri, View view, int current, int total) {
                            // Progress as a whole percentage: 512 of 2048 bytes gives 25.
                            viewHolder.circle_progress.setProgress(Math.round(100.0f * current / total));
                        }
                    });


                } else {
                    // Uses the same listeners as the absolute-URL branch; only the URL
                    // construction differs.
                    show_img = "http:" + show_img;
                    show_img = show_img.replace(" ", "%20");
                    viewHolder.imageLoader.displayImage(show_img, viewHolder.iv_image, viewHolder.options, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            viewHolder.circle_progress.setVisibility(View.VISIBLE);
                            viewHolder.circle_progress.setProgress(0);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            viewHolder.circle_progress.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            viewHolder.circle_progress.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                            viewHolder.circle_progress.setVisibility(View.GONE);
                        }
                    }, new ImageLoadingProgressListener() {
                        @Override
                        public void onProgressUpdate(String imageUri, View view, int current, int total) {
                            viewHolder.circle_progress.setProgress(Math.round(100.0f * current / total));
                        }
                    });
                }
            }

            viewHolder.tv_title.setText(newsItem.title);
            viewHolder.tv_category.setText(mName);
            // The HTML is flattened to plain text first, so the substring and the later
            // Html.fromHtml pass work on text with tags removed. The trimmed text must have at
            // least one character, or substring(1, 0) throws.
            String plainText = Html.fromHtml(newsItem.description).toString().trim();
            // Drop the first character of the plain-text description
            String abc2 = plainText.substring(1, plainText.length());

            int currentapiVersion = Build.VERSION.SDK_INT;
            if (currentapiVersion >= Build.VERSION_CODES.N) {
                viewHolder.tv_description.setText(Html.fromHtml(abc2.trim(), Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_MODE_LEGACY));
            } else {
                viewHolder.tv_description.setText(Html.fromHtml(abc2.trim()));
            }

            // Made clickable with LinkMovementMethod so that the URL spans Linkify adds below
            // respond to taps.
            viewHolder.tv_description.setClickable(true);
            viewHolder.tv_description.setMovementMethod(LinkMovementMethod.getInstance());


            if (currentapiVersion >= Build.VERSION_CODES.N) {
                viewHolder.tv_description.setText(Html.fromHtml(abc2.trim(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                viewHolder.tv_description.setText(Html.fromHtml(abc2.trim()));
            }
            // Runs after the final setText, turning plain web addresses in the description into
            // clickable spans.
            Linkify.addLinks(viewHolder.tv_description, Linkify.WEB_URLS);

            // Expects RFC 822 style dates with a day name, a 12-hour hh field and a zone. Parsing
            // uses the device's default locale for day and month names.
            SimpleDateFormat inputFormat = new SimpleDateFormat("EEE, dd MMM yyyy hh:mm:ss z");
            try {
                Date date = inputFormat.parse(show_pubDate.trim());
                SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd,yyyy hh:mm a");
                String formattedDate = outputFormat.format(date);
                String timeAgo = getTimeAgo(date, mContext);
                // Shows the relative age. If parsing fails, the raw pubDate string is shown
                // instead.
                viewHolder.tv_date.setText(timeAgo);

            } catch (ParseException e) {
                viewHolder.tv_date.setText(newsItem.pubDate);
                e.printStackTrace();
            }


            // The position is captured at bind time, and both listeners read mDataset at that
            // index on click, so the list must not change without the rows being rebound.
            viewHolder.cardView.setOnClickListener(new CardClickListener(holder.getAdapterPosition()));
            viewHolder.iv_share.setOnClickListener(new ShareClickListener(holder.getAdapterPosition()));


        } else if (viewType == NATIVE_AD) {

        } else if (viewType == WITHOUT_NATIVE_AD) {
            final WithoutNativeAdHolder mNativeAdHolder1 = (WithoutNativeAdHolder) holder;
            // Records this row's container as the target for load_native_ad_from_, which a later
            // ad open triggers.
            nativead = mNativeAdHolder1.nativeAdContainer;

            // The house ad is always bound first from AppSettings keys. The native branch below
            // hides its click layout when a Google ad is available.
            AdTextBinder.bind(2131886142, "ad_static_ad_title", mNativeAdHolder1.adTitle);
            AdTextBinder.bind(2131886141, "ad_static_ad_body", mNativeAdHolder1.adBody);
            RequestManager adIconLoader = Glide.with(mContext);
            AdImageLoader.load("ad_static_ad_icon", "", UrlBuilder.create("https://api2.adsapp.example/our_ads_images/"), adIconLoader).into(mNativeAdHolder1.adIcon);
            RequestManager adBannerLoader = Glide.with(mContext);
            AdImageLoader.load("ad_static_ad_banner_icon", "", UrlBuilder.create("https://api2.adsapp.example/our_ads_images/"), adBannerLoader).into(mNativeAdHolder1.bannerIcon);

            // An empty stored path hides the path row. The click handler reads the path on each
            // tap, so it follows the current setting, and opens nothing while it is empty.
            if (AppSettings.getString("ad_static_ad_path", "").equals("")) {
                mNativeAdHolder1.pathContainer.setVisibility(View.GONE);
            }
            mNativeAdHolder1.clickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!AppSettings.getString("ad_static_ad_path", "").equals("")) {
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppSettings.getString("ad_static_ad_path", ""))));
                    }
                }
            });
            // Uses the native ad preloaded in Splash_Screen.full_Native. If none has loaded, this
            // branch is skipped and only the house ad fields are set.
            if (Splash_Screen.full_Native.getNativeAd() != null) {
                nativeAd = Splash_Screen.full_Native.getNativeAd();
                // Asset views are registered with the NativeAdView before setNativeAd, so the
                // Google SDK ties clicks and impressions to them.
                mNativeAdHolder1.nativeAdView.setMediaView(mNativeAdHolder1.mediaView);
                mNativeAdHolder1.nativeAdView.setHeadlineView(mNativeAdHolder1.headlineView);
                mNativeAdHolder1.nativeAdView.setBodyView(mNativeAdHolder1.bodyView);
                mNativeAdHolder1.nativeAdView.setCallToActionView(mNativeAdHolder1.callToActionButton);
                mNativeAdHolder1.nativeAdView.setIconView(mNativeAdHolder1.iconView);
                mNativeAdHolder1.nativeAdView.setPriceView(mNativeAdHolder1.priceView);
                mNativeAdHolder1.nativeAdView.setStarRatingView(mNativeAdHolder1.ratingBar);
                mNativeAdHolder1.nativeAdView.setStoreView(mNativeAdHolder1.storeView);
                mNativeAdHolder1.nativeAdView.setAdvertiserView(mNativeAdHolder1.advertiserView);
                mNativeAdHolder1.mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY);
                mNativeAdHolder1.headlineView.setText(nativeAd.getHeadline());
                mNativeAdHolder1.bodyView.setText(nativeAd.getBody());

                // Optional assets: the call-to-action button and the icon are shown only when the
                // ad supplies them.
                if (nativeAd.getCallToAction() == null) {
                    mNativeAdHolder1.callToActionButton.setVisibility(View.GONE);
                } else {
                    mNativeAdHolder1.callToActionButton.setVisibility(View.VISIBLE);
                    mNativeAdHolder1.callToActionButton.setText(nativeAd.getCallToAction());
                    Button b = (Button) mNativeAdHolder1.nativeAdView.getCallToActionView();
                    b.setText(nativeAd.getCallToAction());
                }

                if (nativeAd.getIcon() == null) {
                    mNativeAdHolder1.iconView.setVisibility(View.GONE);
                } else {
                    mNativeAdHolder1.iconView.setVisibility(View.VISIBLE);
                    mNativeAdHolder1.iconView.setImageDrawable(
                            nativeAd.getIcon().getDrawable());
                }
                // Price, store, rating and advertiser are always hidden. The house ad's click
                // layout is hidden too, so only the native ad remains visible.
                mNativeAdHolder1.priceView.setVisibility(View.GONE);
                mNativeAdHolder1.storeView.setVisibility(View.GONE);
                mNativeAdHolder1.ratingBar.setVisibility(View.GONE);
                mNativeAdHolder1.advertiserView.setVisibility(View.GONE);
                mNativeAdHolder1.clickLayout.setVisibility(View.GONE);
                mNativeAdHolder1.nativeAdContainer.setVisibility(View.VISIBLE);
                // setNativeAd comes last, after every asset view has been registered and filled.
                mNativeAdHolder1.nativeAdView.setNativeAd(nativeAd);

                // Replaces the shared splash manager's listener on each bind, so the last bound ad
                // row owns it. Opening the ad calls load_native_ad_from_, which reloads through
                // full_Native1, not the splash manager.
                Splash_Screen.full_Native.listener = new NativeAdManager.NativeAdListener() {
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdFailedToLoad() {

                    }

                    @Override
                    public void onAdOpened() {
                        load_native_ad_from_();

                    }

                    @Override
                    public void onAdClosed() {

                    }
                };
            }


        } else if (viewType == BIG_NATIVE_AD) {
            // Same binding as the WITHOUT_NATIVE_AD branch but with BigNativeAdHolder. It also
            // points nativead, not big_nativead, at this row.
            final BigNativeAdHolder mNativeAdHolder1 = (BigNativeAdHolder) holder;
            nativead = mNativeAdHolder1.nativeAdContainer;

            AdTextBinder.bind(2131886142, "ad_static_ad_title", mNativeAdHolder1.adTitle);
            AdTextBinder.bind(2131886141, "ad_static_ad_body", mNativeAdHolder1.adBody);
            RequestManager adIconLoader = Glide.with(mContext);
            AdImageLoader.load("ad_static_ad_icon", "", UrlBuilder.create("https://api2.adsapp.example/our_ads_images/"), adIconLoader).into(mNativeAdHolder1.adIcon);
            RequestManager adBannerLoader = Glide.with(mContext);
            AdImageLoader.load("ad_static_ad_banner_icon", "", UrlBuilder.create("https://api2.adsapp.example/our_ads_images/"), adBannerLoader).into(mNativeAdHolder1.bannerIcon);

            String ad_static_ad_path = AppSettings.getString("ad_static_ad_path", "");
            if (AppSettings.getString("ad_static_ad_path", "").equals("")) {
                mNativeAdHolder1.pathContainer.setVisibility(View.GONE);
            }
            mNativeAdHolder1.clickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!AppSettings.getString("ad_static_ad_path", "").equals("")) {
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppSettings.getString("ad_static_ad_path", ""))));
                    }
                }
            });
            // As in the other ad branch, the big row fills in the splash native ad only when one
            // has loaded.
            if (Splash_Screen.full_Native.getNativeAd() != null) {
                nativeAd = Splash_Screen.full_Native.getNativeAd();
                mNativeAdHolder1.nativeAdView.setMediaView(mNativeAdHolder1.mediaView);
                mNativeAdHolder1.nativeAdView.setHeadlineView(mNativeAdHolder1.headlineView);
                mNativeAdHolder1.nativeAdView.setBodyView(mNativeAdHolder1.bodyView);
                mNativeAdHolder1.nativeAdView.setCallToActionView(mNativeAdHolder1.callToActionButton);
                mNativeAdHolder1.nativeAdView.setIconView(mNativeAdHolder1.iconView);
                mNativeAdHolder1.nativeAdView.setPriceView(mNativeAdHolder1.priceView);
                mNativeAdHolder1.nativeAdView.setStarRatingView(mNativeAdHolder1.ratingBar);
                mNativeAdHolder1.nativeAdView.setStoreView(mNativeAdHolder1.storeView);
                mNativeAdHolder1.nativeAdView.setAdvertiserView(mNativeAdHolder1.advertiserView);
                mNativeAdHolder1.mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY);
                mNativeAdHolder1.headlineView.setText(nativeAd.getHeadline());
                mNativeAdHolder1.bodyView.setText(nativeAd.getBody());

                if (nativeAd.getCallToAction() == null) {
                    mNativeAdHolder1.callToActionButton.setVisibility(View.GONE);
                } else {
                    mNativeAdHolder1.callToActionButton.setVisibility(View.VISIBLE);
                    mNativeAdHolder1.callToActionButton.setText(nativeAd.getCallToAction());
                    Button b = (Button) mNativeAdHolder1.nativeAdView.getCallToActionView();
                    b.setText(nativeAd.getCallToAction());
                }

                if (nativeAd.getIcon() == null) {
                    mNativeAdHolder1.iconView.setVisibility(View.GONE);
                } else {
                    mNativeAdHolder1.iconView.setVisibility(View.VISIBLE);
                    mNativeAdHolder1.iconView.setImageDrawable(
                            nativeAd.getIcon().getDrawable());
                }
                mNativeAdHolder1.priceView.setVisibility(View.GONE);
                mNativeAdHolder1.storeView.setVisibility(View.GONE);
                mNativeAdHolder1.ratingBar.setVisibility(View.GONE);
                mNativeAdHolder1.advertiserView.setVisibility(View.GONE);
                mNativeAdHolder1.clickLayout.setVisibility(View.GONE);
                mNativeAdHolder1.nativeAdContainer.setVisibility(View.VISIBLE);
                mNativeAdHolder1.nativeAdView.setNativeAd(nativeAd);

                // Also replaces the splash listener, so the last bound row of either ad type wins.
                Splash_Screen.full_Native.listener = new NativeAdManager.NativeAdListener() {
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdFailedToLoad() {

                    }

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


    }

    // Create new views (invoked by the layout manager)...
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Refreshed on every holder creation, so a changed "Mediation" setting reaches the load
        // methods once a new row is inflated.
        mediation = AppSettings.getString("Mediation", "0");
        preferences = new AppPreferences(mContext);

        LayoutInflater inflater = LayoutInflater.from(mContext);

        if (viewType == RECIPE) {
            // Create a new view, which defines the UI of the list item
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(2131558488, parent, false);
            return new ViewHolder(view);
        } else if (viewType == WITHOUT_NATIVE_AD) {
            View v = inflater.inflate(2131558636, parent, false);
            return new WithoutNativeAdHolder(v);
        } else if (viewType == NATIVE_AD) {
            View v = inflater.inflate(2131558671, parent, false);
            return new NativeAdHolder(v);
        } else if (viewType == BIG_NATIVE_AD) {
            // The big ad row inflates the same layout as WITHOUT_NATIVE_AD and differs only in its
            // holder class.
            View v = inflater.inflate(2131558636, parent, false);
            return new BigNativeAdHolder(v);
        }

        // Returns null for an unknown view type. getItemViewType produces only the four codes
        // handled above.
        return null;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof ViewHolder) {

        } else if (holder instanceof WithoutNativeAdHolder) {
            final WithoutNativeAdHolder mNativeAdHolder1 = (WithoutNativeAdHolder) holder;

            // The call-to-action animation runs only when "ad_button_anim" is "1" and
            // "time_between" is 1, and it restarts on every attach.
            if (AppSettings.getString("ad_button_anim", "0").equals("1")) {
                if (AppSettings.getInt("time_between", 1) == 1) {
                    Animation animation = AnimationUtils.loadAnimation(mContext, 2130772016);
                    mNativeAdHolder1.callToActionButton.startAnimation(animation);
                }
            }

            // Reattaches the adapter's current nativeAd on every attach, so a recycled row shows
            // the most recently bound ad rather than the one it was bound with.
            if (nativeAd != null) {
                mNativeAdHolder1.nativeAdView.setMediaView(mNativeAdHolder1.mediaView);
                mNativeAdHolder1.nativeAdView.setNativeAd(nativeAd);
            }

        } else if (holder instanceof BigNativeAdHolder) {
            final BigNativeAdHolder mNativeAdHolder1 = (BigNativeAdHolder) holder;

            if (AppSettings.getString("ad_button_anim", "0").equals("1")) {
                if (AppSettings.getInt("time_between", 1) == 1) {
                    Animation animation = AnimationUtils.loadAnimation(mContext, 2130772016);
                    mNativeAdHolder1.callToActionButton.startAnimation(animation);
                }
            }

            // Big rows reattach nativeAd2, and only when it is non-null.
            if (nativeAd2 != null) {
                mNativeAdHolder1.nativeAdView.setMediaView(mNativeAdHolder1.mediaView);
                mNativeAdHolder1.nativeAdView.setNativeAd(nativeAd2);
            }

        }

    }

    /**
     * Holder for a news card. Being static, it holds no reference to the adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_title, tv_category, tv_description;

        public ImageView iv_image, iv_fav, img_full, iv_share;
        public TextView tv_date;
        public CardView cardView;
        public RelativeLayout relativeLayout;
        public Button btnLink;

        public ImageLoader imageLoader;
        public DisplayImageOptions options;
        public CircleProgress circle_progress;

        public ViewHolder(View v) {
            super(v);
            tv_title = (TextView) v.findViewById(R.id.title);
            tv_category = (TextView) v.findViewById(2131361967);
            tv_description = (TextView) v.findViewById(2131362017);
            tv_date = (TextView) v.findViewById(R.id.date);
            iv_image = (ImageView) v.findViewById(R.id.image);
            iv_fav = (ImageView) v.findViewById(2131362124);
            iv_share = (ImageView) v.findViewById(2131362597);
            cardView = (CardView) v.findViewById(2131361958);
            relativeLayout = (RelativeLayout) v.findViewById(2131362549);
            circle_progress = (CircleProgress) v.findViewById(2131361984);

            // The loader is a process-wide singleton shared by all holders, while the display
            // options below are built separately for each holder.
            imageLoader = ImageLoader.getInstance();
            imageLoader.init(ImageLoaderConfiguration.createDefault(v.getContext()));
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            // Options: a placeholder while loading, memory and disk caching, exact stretched
            // scaling, full ARGB_8888 bitmaps, EXIF orientation, and corners rounded by 2 px. The
            // Handler is created on the thread building the holder, which RecyclerView does on the
            // main thread.
            builder.showImageOnLoading(2131231219);
            builder.cacheInMemory(true);
            builder.cacheOnDisk(true);
            builder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
            builder.bitmapConfig(Bitmap.Config.ARGB_8888);
            builder.considerExifParams(true);
            builder.displayer(new RoundedBitmapDisplayer(2));
            builder.handler(new Handler());
            options = builder.build();
        }
    }

    /**
     * Holder for an ad row that can show either the house ad (adIcon, bannerIcon, adTitle, adBody,
     * pathContainer, clickLayout) or a Google native ad inside nativeAdView with its asset views.
     * As an inner class, it keeps a reference to the adapter.
     */
    public class WithoutNativeAdHolder extends RecyclerView.ViewHolder {
        public LinearLayout nativeAdContainer;

        public RelativeLayout clickLayout;
        public ImageView adIcon;
        public ImageView bannerIcon;
        public TextView adTitle;
        public TextView adBody;
        public MediaView mediaView;
        public TextView headlineView;
        public TextView bodyView;
        public Button callToActionButton;
        public ImageView iconView;
        public TextView priceView;
        public RatingBar ratingBar;
        public TextView storeView;
        public TextView advertiserView;
        public LinearLayout pathContainer;

        public NativeAdView nativeAdView;

        public WithoutNativeAdHolder(View itemView) {
            super(itemView);

            adIcon = itemView.findViewById(2131361893);
            bannerIcon = itemView.findViewById(2131361896);
            adTitle = itemView.findViewById(2131361895);
            adBody = itemView.findViewById(2131361894);
            pathContainer = itemView.findViewById(2131362253);
            nativeAdContainer = itemView.findViewById(2131362563);
            clickLayout = itemView.findViewById(2131362565);
            mediaView = itemView.findViewById(2131361887);
            headlineView = itemView.findViewById(2131361884);
            bodyView = itemView.findViewById(2131361879);
            callToActionButton = itemView.findViewById(2131361880);
            iconView = itemView.findViewById(2131361878);
            priceView = itemView.findViewById(2131361891);
            ratingBar = itemView.findViewById(2131361892);
            storeView = itemView.findViewById(2131361897);
            advertiserView = itemView.findViewById(2131361877);
            nativeAdView = itemView.findViewById(2131361899);


        }
    }

    /**
     * Uses the same view set and ids as WithoutNativeAdHolder. It is bound by the BIG_NATIVE_AD
     * branch and reattached with nativeAd2.
     */
    public class BigNativeAdHolder extends RecyclerView.ViewHolder {
        public LinearLayout nativeAdContainer;

        public RelativeLayout clickLayout;
        public ImageView adIcon;
        public ImageView bannerIcon;
        public TextView adTitle;
        public TextView adBody;
        public MediaView mediaView;
        public TextView headlineView;
        public TextView bodyView;
        public Button callToActionButton;
        public ImageView iconView;
        public TextView priceView;
        public RatingBar ratingBar;
        public TextView storeView;
        public TextView advertiserView;
        public LinearLayout pathContainer;

        public NativeAdView nativeAdView;

        public BigNativeAdHolder(View itemView) {
            super(itemView);


            adIcon = itemView.findViewById(2131361893);
            bannerIcon = itemView.findViewById(2131361896);
            adTitle = itemView.findViewById(2131361895);
            adBody = itemView.findViewById(2131361894);
            pathContainer = itemView.findViewById(2131362253);
            nativeAdContainer = itemView.findViewById(2131362563);
            clickLayout = itemView.findViewById(2131362565);
            mediaView = itemView.findViewById(2131361887);
            headlineView = itemView.findViewById(2131361884);
            bodyView = itemView.findViewById(2131361879);
            callToActionButton = itemView.findViewById(2131361880);
            iconView = itemView.findViewById(2131361878);
            priceView = itemView.findViewById(2131361891);
            ratingBar = itemView.findViewById(2131361892);
            storeView = itemView.findViewById(2131361897);
            advertiserView = itemView.findViewById(2131361877);
            nativeAdView = itemView.findViewById(2131361899);


        }
    }

    /**
     * Holder for NATIVE_AD rows, keeping the inflated root view.
     */
    public class NativeAdHolder extends RecyclerView.ViewHolder {
        public View rootView;


        public NativeAdHolder(View itemView) {
            super(itemView);
            rootView = itemView;

            TextView tv_ad_title = (TextView) rootView.findViewById(2131362458);
            TextView tv_ad_body = (TextView) rootView.findViewById(2131362456);
            Button tv_ad_callToAction = (Button) rootView.findViewById(2131362451);
            LinearLayout ll_native_ad_container = (LinearLayout) rootView.findViewById(2131361881);
            MediaView full_ad_media_view = (MediaView) rootView.findViewById(2131362455);
            TextView tv_ad_sponsor = (TextView) rootView.findViewById(2131362457);
            TextView tv_default_headline = (TextView) rootView.findViewById(2131362450);


        }
    }


    /**
     * Opens a news item. It logs an "onCardClick" analytics event, builds the detail extras from
     * the item at the stored position, shows an interstitial, and starts NewsDetailActivity from
     * the dismissal callback.
     */
    public class CardClickListener implements View.OnClickListener {
        public int position;

        public CardClickListener(int p) {
            position = p;
        }

        @Override
        public void onClick(View v) {
            Bundle params = BundleFactory.create("onCardClick", "onCardClick");
            mFirebaseAnalytics.logEvent("onCardClick", params);
            // Reads the item at the bind-time position, so a list change since binding could point
            // at a different item or a non-RssItem and fail the cast.
            RssItem newsItem = (RssItem) mDataset.get(position);

            final String title = newsItem.title;
            final String link = newsItem.link;
            String plainText = Html.fromHtml(newsItem.description).toString().trim();
            // Drops the first character in the same way as the card's displayed description, so
            // the detail screen and the list agree.
            final String description = plainText.substring(1, plainText.length());

            SimpleDateFormat inputFormat = new SimpleDateFormat("EEE, dd MMM yyyy hh:mm:ss z");
            try {
                Date date = inputFormat.parse(newsItem.pubDate.trim());
                SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd,yyyy hh:mm a");
                String formattedDate = outputFormat.format(date);
                String timeAgo = getTimeAgo(date, mContext);
                // The relative time is stored in the shared pubDate field and read when the detail
                // intent is built. A parse failure stores the raw string instead.
                pubDate = timeAgo;

            } catch (ParseException e) {
                pubDate = newsItem.pubDate;
                e.printStackTrace();
            }


            // Same URL normalisation as the card, but without the space encoding.
            if (newsItem.imageUrl != null && !newsItem.imageUrl.isEmpty() && !newsItem.imageUrl.equals("null")) {
                if (newsItem.imageUrl.contains("https:") || newsItem.imageUrl.contains("http:")) {
                    img = newsItem.imageUrl;

                } else {
                    img = "http:" + newsItem.imageUrl;

                }
            }

            // Navigation waits on the interstitial manager's dismissal callback. pubDate and img
            // are read from the adapter fields at that time, not captured here.
            Admob_Full_AD_New.getInstance().showInter(mContext, new Admob_Full_AD_New.AdDismissCallback() {

                @Override
                public void onAdDismissed() {
                    Intent mIntent = new Intent(mContext, NewsDetailActivity.class);
                    mIntent.putExtra("title", title);
                    mIntent.putExtra("url", link);
                    mIntent.putExtra("description", description);
                    mIntent.putExtra("pub", pubDate);
                    mIntent.putExtra("img", img);
                    mIntent.putExtra("catname", mName);
                    mContext.startActivity(mIntent);
                }
            });



        }
    }

    /**
     * Shares the item's title and link as plain text through the system chooser, after logging an
     * "onPostShare" event.
     */
    public class ShareClickListener implements View.OnClickListener {
        public int position;

        public ShareClickListener(int p) {
            position = p;
        }

        @Override
        public void onClick(View v) {
            Bundle params = BundleFactory.create("onPostShare", "onPostShare");
            mFirebaseAnalytics.logEvent("onPostShare", params);
            RssItem newsItem = (RssItem) mDataset.get(position);
            final String title = newsItem.title;
            final String link = newsItem.link;

            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            // Title and link are separated by a space and a newline.
            share.putExtra(Intent.EXTRA_TEXT, title + " \n" + link);
            share.setType("text/plain");
            mContext.startActivity(Intent.createChooser(share, "Share this post"));

        }
    }
}
