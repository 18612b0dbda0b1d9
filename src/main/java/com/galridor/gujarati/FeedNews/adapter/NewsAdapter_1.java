/*
 * Backs a RecyclerView that mixes news rows with two kinds of ad rows, picking each row's layout
 * from the runtime class of the element in mValues. onCreateViewHolder reads the "Mediation"
 * setting into mediation, which the load_native_ad_from_ methods check, so a holder must be
 * created before either runs. Binding a big ad row copies that row's views into adapter fields,
 * and the NativeAdManager listener callbacks later change those fields. News rows are filled by
 * ViewHolder.setData, which formats the text, loads the thumbnail with Glide and wires two click
 * paths: one to CustomWebBrowser through preferences, and one to News_FullDescActivity through
 * intent extras.
 */
package com.galridor.gujarati.FeedNews.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galridor.gujarati.Activity.CustomWebBrowser;
import com.galridor.gujarati.Adapter.EPaperAdapter;
import com.galridor.gujarati.FeedNews.activities.News_FullDescActivity;
import com.galridor.gujarati.R;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.AdListenerCallback;
import unnamed.AdmobNativeAdFetcher;
import unnamed.AppPreferences;
import unnamed.AppSettings;
import unnamed.BundleFactory;
import unnamed.HeaderItem;
import com.bumptech.glide.Glide;
import unnamed.NativeAdLoadedListener;
import unnamed.NativeAdManager;
import unnamed.NewsModel;

public class NewsAdapter_1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType; onCreateViewHolder and onBindViewHolder branch on
     * the same values.
     */
    public static final int BIG_NATIVE_AD = 3;
    public static final int NATIVE_BACKGROUND = 2;
    private static final int RECIPE = 0;
    /**
     * Activity used for inflating news rows, Glide requests, loading animations, starting
     * activities and building ad loaders.
     */
    public Activity mContext;
    /**
     * The caller's list, stored as given rather than copied, so changes the caller makes to it are
     * the ones the adapter reads.
     */
    public List<Object> mValues;
    /**
     * Points at the item most recently passed to setData.
     */
    public NewsModel.NewsItem items;
    public NativeAdManager full_Native1, big_full_Native1, full_Native;
    private FirebaseAnalytics mFirebaseAnalytics;
    public RelativeLayout rl_static_layout_16;
    /**
     * These views belong to the last bound big ad row; the ad listeners change whatever row they
     * point to when a callback fires.
     */
    public LinearLayout big_nativead;
    public TextView big_text_load, text_load;
    public LinearLayout nativead;
    public AdmobNativeAdFetcher custom_admob_native_ad_get_ad;
    private View nativeAdItem;
    private AppPreferences preferences;
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // NativeAdHolder rows shake their call-to-action button on each attach only when
        // "ad_button_anim" is "1" and "time_between" is 1; with neither setting stored, the
        // defaults satisfy both tests.
        if (holder instanceof EPaperAdapter.MyViewHolder) {
        }
        else if (holder instanceof NativeAdHolder) {
            NativeAdHolder nativeAdHolder = (NativeAdHolder) holder;
            if (AppSettings.getString("ad_button_anim", "1").equals("1")) {
                if (AppSettings.getInt("time_between", 1) == 1) {
                    Animation shakeAnimation = AnimationUtils.loadAnimation(mContext, R.anim.shake_widget);
                    nativeAdHolder.ctaButton.startAnimation(shakeAnimation);
                }
            }
            // The adapter-wide nativeAd goes into every NativeAdHolder that attaches while it is
            // set.
            if (nativeAd != null) {
                nativeAdHolder.nativeAdView.setMediaView(nativeAdHolder.mediaView);
                nativeAdHolder.nativeAdView.setNativeAd(nativeAd);
            }
        }
    }
    private static final String ADS_TYPE = "ads";
    private String mediation;
    public NativeAd nativeAd;
    private NativeBannerAd nativeBannerAd;

    private static final int NATIVE_AD = 1;
    private OnLoadMoreListener onLoadMoreListener;

    public NewsAdapter_1(Activity context, List<Object> items) {
        mValues = items;
        mContext = context;
        full_Native1 = new NativeAdManager();
        big_full_Native1 = new NativeAdManager();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * When mediation is "0", requests a big ad into big_nativead and hooks a listener on it.
     * Opening an ad starts this method again, so each open brings a fresh request. A load
     * refreshes the whole list and hides the loading text and the static promo layout.
     */
    public void load_native_ad_from_big() {
        if (mediation.equals("0")) {
            big_full_Native1.loadAd(mContext, big_nativead, "11");
            big_full_Native1.listener = new NativeAdManager.NativeAdListener() {

                @Override
                public void onAdFailedToLoad() {

                }

                @Override
                public void onAdOpened() {
                    load_native_ad_from_big();

                }

                @Override
                public void onAdClosed() {

                }

                @Override
                public void onAdLoaded() {
                    // Every row is rebound here. When the rebind reaches the same big row, its
                    // loading text is already GONE rather than INVISIBLE, so onBindViewHolder
                    // takes the showAd branch instead of starting another load.
                    notifyDataSetChanged();
                    big_text_load.setVisibility(View.GONE);
                    rl_static_layout_16.setVisibility(View.GONE);

                }
            };
        }
    }

    /**
     * Same pattern as load_native_ad_from_big, but for the small ad manager. A successful load
     * only hides text_load and does not refresh the list.
     */
    private void load_native_ad_from_() {
        if (mediation.equals("0")) {
            full_Native1.loadAd(mContext, nativead, "11");
            full_Native1.listener = new NativeAdManager.NativeAdListener() {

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

                @Override
                public void onAdLoaded() {
                    text_load.setVisibility(View.GONE);
                }
            };
        }
    }

    /**
     * add takes precedence: if it is true, rl_add is shown and rl_not_add hidden whatever notAdd
     * is. If both flags are false, neither view changes.
     */
    private void setViewVisibility(Boolean add, Boolean notAdd, RelativeLayout rl_not_add, RelativeLayout rl_add) {
        if (add) {
            rl_not_add.setVisibility(View.GONE);
            rl_add.setVisibility(View.VISIBLE);
        } else if (notAdd) {
            rl_not_add.setVisibility(View.VISIBLE);
            rl_add.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, the list [NewsItem, HeaderItem, any other object] yields types 0, 3 and 2.
        // Any element that is neither class counts as a small ad row.
        Object recyclerViewItem = mValues.get(position);
        if (recyclerViewItem instanceof NewsModel.NewsItem)
            return RECIPE;
        else if (recyclerViewItem instanceof HeaderItem) {
            return BIG_NATIVE_AD;
        } else
            return NATIVE_BACKGROUND;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);

        if (type == RECIPE) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.setData((NewsModel.NewsItem) mValues.get(position), position);
            final Animation bounceAnimation = AnimationUtils.loadAnimation(mContext,
                    R.anim.bounce);
            // The bounce replays on every bind, including when a recycled row scrolls back into
            // view.
            viewHolder.cardview.startAnimation(bounceAnimation);
        } else if (type == NATIVE_BACKGROUND) {
            final NativeAdHolder nativeAdHolder = (NativeAdHolder) holder;
            nativeAdHolder.promoLayout.setOnClickListener(view -> {
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=example.promo.app")));

            });
            // Every bind of a small ad row builds a new fetcher and AdLoader and issues a fresh
            // request, using the "Google_native" setting as the ad unit id. The field keeps only
            // the fetcher from the latest bind.
            final AdmobNativeAdFetcher ad = new AdmobNativeAdFetcher();
            custom_admob_native_ad_get_ad = ad;
            AdLoader.Builder builder = new AdLoader.Builder(mContext, AppSettings.getString("Google_native", "YOUR_GOOGLE_NATIVE_AD_UNIT_ID"));
            builder.forNativeAd(new NativeAdLoadedListener(ad, mContext)).withAdListener(new AdListenerCallback(ad)).withNativeAdOptions(new NativeAdOptions.Builder().build()).build().loadAd(new AdRequest.Builder().build());
            custom_admob_native_ad_get_ad.callback = new AdmobNativeAdFetcher.Callback() {
            };

        } else if (type == BIG_NATIVE_AD) {
            BigNativeAdHolder bigNativeAdHolder = (BigNativeAdHolder) holder;
            // Saving the holder's views in adapter fields lets the listener callbacks below and
            // load_native_ad_from_big update this row after binding finishes.
            big_nativead = bigNativeAdHolder.layout;
            big_text_load = bigNativeAdHolder.loadText;
            rl_static_layout_16 = bigNativeAdHolder.staticLayout;
            rl_static_layout_16.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=example.promo.app")));

                }
            });
            // INVISIBLE loading text means no ad has been shown in this row yet, so a load is
            // requested. Any other state reuses what the manager already holds through
            // showAd.
            if (big_text_load.getVisibility() == View.INVISIBLE) {
                big_full_Native1.loadAd(mContext, big_nativead, "11");
                big_full_Native1.listener = new NativeAdManager.NativeAdListener() {

                    @Override
                    public void onAdFailedToLoad() {

                    }

                    @Override
                    public void onAdOpened() {
                        // Opening the ad hands control to load_native_ad_from_big, which replaces
                        // this listener with its own.
                        load_native_ad_from_big();

                    }

                    @Override
                    public void onAdClosed() {

                    }

                    @Override
                    public void onAdLoaded() {
                        big_text_load.setVisibility(View.GONE);
                        rl_static_layout_16.setVisibility(View.GONE);

                    }
                };
            } else {
                // showAd is given the same container and "11" as loadAd in the other branch.
                big_full_Native1.showAd(mContext, big_nativead, "11");
                big_full_Native1.listener = new NativeAdManager.NativeAdListener() {

                    @Override
                    public void onAdFailedToLoad() {

                    }

                    @Override
                    public void onAdOpened() {
                        load_native_ad_from_big();
                    }

                    @Override
                    public void onAdClosed() {

                    }

                    @Override
                    public void onAdLoaded() {
                        big_text_load.setVisibility(View.GONE);
                        rl_static_layout_16.setVisibility(View.GONE);
                    }
                };
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // preferences and mediation are reread on every holder creation; mediation falls back to
        // "0" when the setting is absent.
        preferences = new AppPreferences(mContext);
        Context context = parent.getContext();
        mediation = AppSettings.getString("Mediation", "0");
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == RECIPE) {
            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.news_item, parent, false);
            return new ViewHolder(view);
        } else if (viewType == NATIVE_BACKGROUND) {
            View view = inflater.inflate(R.layout.nativead_static_layout, parent, false);
            return new NativeAdHolder(view);
        } else if (viewType == BIG_NATIVE_AD) {
            View view = inflater.inflate(R.layout.big_nativead_fake_layout, parent, false);
            return new BigNativeAdHolder(view);
        }
        // getItemViewType only yields 0, 2 or 3, so the adapter's own types never reach this
        // return.
        return null;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public interface OnLoadMoreListener {

    }

    /**
     * Holds the views of a news_item row. NativeAdHolder extends it, so its constructor runs for
     * ad rows as well.
     */
    public class ViewHolder extends RecyclerView.ViewHolder  {


        public ImageView fullImageView, halfImageView;
        public RelativeLayout halfImgLayout;
        public TextView descText, titleText, readMoreText, timeTextView, titleText_full, newsRef, categoryText;
        private final CardView cardview;

        public ViewHolder(View view) {
            super(view);

            titleText = view.findViewById(R.id.titleText);
            descText = view.findViewById(R.id.descText);
            titleText_full = view.findViewById(R.id.titleText_full);
            fullImageView = view.findViewById(R.id.fullImageView);
            halfImageView = view.findViewById(R.id.halfImageView);
            readMoreText = view.findViewById(R.id.readMoreText);
            cardview = view.findViewById(R.id.cardview);
            timeTextView = view.findViewById(R.id.timeTextView);
            newsRef = view.findViewById(R.id.newsRef);
            categoryText = view.findViewById(R.id.categoryText);
            halfImgLayout = view.findViewById(R.id.halfImgLayout);


        }

        /**
         * The row is filled from mValues at position, so item and mValues.get(position) are
         * expected to be the same object. The adapter-wide items field is left pointing at the
         * last bound row.
         */
        public void setData(NewsModel.NewsItem item, final int position) {
            NewsModel.NewsItem currentItem;
            NewsAdapter_1.this.items = item;
            // Read back from mValues, but the same object as item when onBindViewHolder is the
            // caller; only languageId is taken from it.
            currentItem = (NewsModel.NewsItem) mValues.get(position);
            final String image = item.thumbImage;
            final String description = item.description;
            final String title = item.newsName;
            final String sourceName = item.newsSourceName;
            final String postUrl = item.newsLinkUrl;
            String extraCategory = item.type;
            final String category = item.categoryName;
            final String time = item.created;
            final String languageId = currentItem.languageId;
            // only an empty extra category is kept, any other value is cleared
            if (extraCategory.isEmpty()){
            }
            else {
                extraCategory = "";
            }
            if (extraCategory.equals(ADS_TYPE)) {

            } else {

                // Only the half-width image is loaded; the placeholder stays if the load fails or
                // the URL is null.
                Glide.with(mContext)
                        .load(image)
                        .placeholder(R.drawable.ic_image_placeholder)
                        .into(halfImageView);



                // A null or empty title leaves both title views with whatever text they already
                // held, which on a recycled holder is the previous item's title.
                if ((title == null) || (title.isEmpty())) {
                } else {
                    titleText.setText(title);
                    titleText_full.setText(title);
                }

                if ((description == null) || (description.isEmpty())) {
                } else {
                    descText.setText(description);

                }

                if (sourceName == null || sourceName.isEmpty()) {
                } else {
                    // For a source named "Daily", the text becomes "#Daily" and the underline
                    // spans all 6 characters, from 0 to length.
                    String sourceText = "#" + sourceName;
                    SpannableString underlinedSource = new SpannableString(sourceText);
                    underlinedSource.setSpan(new UnderlineSpan(), 0, sourceText.length(), 0);
                    newsRef.setText(underlinedSource);
                }

                // items was set to item at the top of setData, so this null test checks the same
                // field that category holds.
                if (NewsAdapter_1.this.items.categoryName == null || category.isEmpty()) {
                } else {
                    categoryText.setText(category);
                }
                if ((time == null) || (time.isEmpty())) {
                } else {
                    // If parsing fails, setDateFormat returns an empty string and the time view is
                    // cleared rather than left unchanged.
                    String actualDate = setDateFormat(time, "yyyyy-MM-dd HH:mm:ss", "EEE, dd MMM");
                    timeTextView.setText(actualDate);
                }

                newsRef.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no URL the click does nothing, not even the analytics event.
                        if (postUrl == null || postUrl.isEmpty()) {
                        } else {
                            Bundle bundle = BundleFactory.create("newsRef", "newsRef");
                            mFirebaseAnalytics.logEvent("newsRef", bundle);
                            final Intent intent = new Intent(mContext, CustomWebBrowser.class);
                            // The browser intent carries no extras; title and url are committed to
                            // preferences before the activity starts.
                            preferences.editor.putString("title", title);
                            preferences.editor.commit();
                            preferences.editor.putString("url", postUrl);
                            preferences.editor.commit();
                            mContext.startActivity(intent);
                        }

                    }
                });

                // "0" selects the Hindi label; any other value selects the English one. A null
                // languageId throws here.
                if (languageId.equals("0")) {
                    readMoreText.setText("और जानिए");
                } else {
                    readMoreText.setText("Read More");
                }

                readMoreText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = BundleFactory.create("readMoreText", "readMoreText");
                        mFirebaseAnalytics.logEvent("readMoreText", bundle);
                        final Intent intent = new Intent(mContext, News_FullDescActivity.class);
                        // Sends the element as a Serializable along with the position captured at
                        // bind time; the cast throws if the element does not implement
                        // Serializable.
                        intent.putExtra("news_list", (Serializable) mValues.get(position));
                        intent.putExtra("position", position);
                        mContext.startActivity(intent);
                    }
                });
            }
        }

    }

    /**
     * Wraps the three views of big_nativead_fake_layout that onBindViewHolder copies into adapter
     * fields.
     */
    public class BigNativeAdHolder extends RecyclerView.ViewHolder {
        public LinearLayout layout;
        public RelativeLayout staticLayout;
        public TextView loadText;

        public BigNativeAdHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.big_nativead);
            loadText = itemView.findViewById(R.id.big_text_load);
            staticLayout = itemView.findViewById(R.id.rl_static_layout_16);
        }


    }

    /**
     * Inherits ViewHolder, so the news-row id lookups also run against nativead_static_layout
     * before the ad views below are found.
     */
    public class NativeAdHolder extends ViewHolder {
        public NativeAdView nativeAdView;
        public MediaView mediaView;
        public RelativeLayout promoLayout;
        public Button ctaButton;

        public NativeAdHolder(View view) {
            super(view);

            LinearLayout adContainer = view.findViewById(R.id.adContainer);
            promoLayout = view.findViewById(R.id.promoLayout);
            mediaView = view.findViewById(R.id.ad_media);
            TextView headlineView = view.findViewById(R.id.ad_headline);
            TextView bodyView = view.findViewById(R.id.ad_body);
            ctaButton = view.findViewById(R.id.ad_call_to_action);
            ImageView iconView = view.findViewById(R.id.ad_app_icon);
            TextView storeView = view.findViewById(R.id.ad_store);
            RatingBar ratingBar = view.findViewById(R.id.ad_stars);
            TextView advertiserView = view.findViewById(R.id.ad_advertiser);
            TextView priceView = view.findViewById(R.id.ad_price);
            nativeAdView = view.findViewById(R.id.native_ad_view);



        }
    }

    /**
     * Parses date with inputFormat and rewrites it with outputFormat, both in English so day and
     * month names do not follow the device locale. Null or empty input, and any parse error, give
     * "".
     */
    public String setDateFormat(String date, String inputFormat, String outputFormat) {
        if (date == null || date.isEmpty()) {
            return "";
        }

        try {
            SimpleDateFormat sourceFormat = new SimpleDateFormat(inputFormat, Locale.ENGLISH);
            SimpleDateFormat targetFormat = new SimpleDateFormat(outputFormat, Locale.ENGLISH);
            Date parsedDate = sourceFormat.parse(date);
            return targetFormat.format(parsedDate);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
