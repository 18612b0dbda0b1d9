/*
 * Feeds a RecyclerView whose list mixes news entries with ad slots, and picks each row's layout
 * from the item's runtime type. News rows show the title and description and load their image from
 * a fixed folder URL while a circular progress view tracks the load. Tapping a news row shows an
 * interstitial before the detail screen opens. Items that are neither news nor Facebook ads become
 * container rows that load a native ad, through either the shared NativeAdManager or a Facebook
 * manager depending on the Mediation setting. onCreateViewHolder reads that setting, and
 * onBindViewHolder relies on it, so holder creation must come before binding, as RecyclerView
 * ensures.
 */
package com.galridor.gujarati.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galridor.gujarati.Activity.AllNewsDetailActivity;
import com.galridor.gujarati.Ads.Admob_Full_AD_New;
import com.galridor.gujarati.R;
import com.facebook.ads.MediaView;
import com.github.lzyzsd.circleprogress.CircleProgress;

import java.util.ArrayList;

import unnamed.AppPreferences;
import unnamed.AppSettings;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import unnamed.FacebookNativeAdManager;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import unnamed.NativeAdManager;
import unnamed.NewsModel;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import unnamed.UrlBuilder;

public class AllNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; RECIPE marks news rows.
     */
    public static final int RECIPE = 0;
    public static final int NATIVE_AD = 1;
    public static final int WITHOUT_NATIVE_AD = 2;

    private Activity mContext;
    /**
     * The list is held by reference, not copied, so the caller's later changes show up once it
     * notifies the adapter; elements may be NewsModel, a Facebook Ad, or any other object, null
     * included, for an ad container row.
     */
    private ArrayList<Object> mListNewsDataModel;
    /**
     * One manager serves the whole adapter, so every container row on this path shares it: the
     * first bind loads an ad, and once getNativeAd returns non-null, later rows call showAd
     * instead.
     */
    public NativeAdManager full_Native1;
    /**
     * Set from the Mediation setting in each onCreateViewHolder; "0" selects NativeAdManager, and
     * any other value selects the Facebook manager.
     */
    private String mediation;
    private AppPreferences preferences;

    public AllNewsAdapter(Activity mContext, ArrayList<Object> mListNewsDataModel) {
        this.mContext = mContext;
        this.mListNewsDataModel = mListNewsDataModel;
        full_Native1 = new NativeAdManager();
    }

    @Override
    public int getItemCount() {
        return this.mListNewsDataModel.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null and any unrecognised object fall through to WITHOUT_NATIVE_AD, because instanceof
        // is false for null, so only the values 0 to 2 are ever returned.
        final Object recyclerViewItem = mListNewsDataModel.get(position);
        if (recyclerViewItem instanceof NewsModel) {
            return RECIPE;
        } else if (recyclerViewItem instanceof com.facebook.ads.Ad) {
            return NATIVE_AD;
        } else {
            return WITHOUT_NATIVE_AD;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // No branch handles NATIVE_AD, so those rows keep the layout inflated in
        // onCreateViewHolder as it is.
        int viewType = getItemViewType(position);
        if (viewType == RECIPE) {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            final NewsModel news = (NewsModel) mListNewsDataModel.get(position);

            final String imageName = news.imageName;
            myViewHolder.tv_title.setText(news.title);
            myViewHolder.tv_description.setText(news.description);

            // The card animation replays on every bind, including when a recycled holder is
            // rebound.
            myViewHolder.cardView.startAnimation(AnimationUtils.loadAnimation(mContext, 2130772000));

            // Both branches build the same URL by the same steps; a null name counts as empty.
            if (imageName == null || imageName.isEmpty()) {
                myViewHolder.imageLoader.displayImage(UrlBuilder.create("http://images.example/all_news_images/")
                        .append(imageName == null ? "" : imageName.replace(" ", "%20")).toString(), myViewHolder.iv_image, myViewHolder.options, new ImageLoadingListener() {
                    // The progress circle is shown at 0 when loading starts and is hidden by
                    // whichever of failure, completion or cancellation ends the request.
                    @Override
                    public void onLoadingStarted(String s, View view) {
                        myViewHolder.circle_progress.setVisibility(View.VISIBLE);
                        myViewHolder.circle_progress.setProgress(0);
                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        myViewHolder.circle_progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        myViewHolder.circle_progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {
                        myViewHolder.circle_progress.setVisibility(View.GONE);
                    }
                }, new ImageLoadingProgressListener() {
                    @Override
                    public void onProgressUpdate(String s, View view, int current, int total) {
                        // Percent from the loader's counts: current 512 of total 2048 gives
                        // 100*512/2048 = 25. Float division keeps fractions; with total 0 and
                        // current 0 the result is NaN, which Math.round turns into 0.
                        myViewHolder.circle_progress.setProgress(Math.round(100.0f * current / total));
                    }
                });
            } else {
                // Spaces are percent-encoded before appending, so a name such as "my photo.jpg"
                // becomes "my%20photo.jpg" at the end of the folder URL.
                myViewHolder.imageLoader.displayImage(UrlBuilder.create("http://images.example/all_news_images/")
                        .append(imageName.replace(" ", "%20")).toString(), myViewHolder.iv_image, myViewHolder.options, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {
                        myViewHolder.circle_progress.setVisibility(View.VISIBLE);
                        myViewHolder.circle_progress.setProgress(0);
                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        myViewHolder.circle_progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        myViewHolder.circle_progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {
                        myViewHolder.circle_progress.setVisibility(View.GONE);
                    }
                }, new ImageLoadingProgressListener() {
                    @Override
                    public void onProgressUpdate(String s, View view, int current, int total) {
                        myViewHolder.circle_progress.setProgress(Math.round(100.0f * current / total));
                    }
                });
            }

            myViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen opens only from onAdDismissed, so navigation waits until
                    // the interstitial manager reports that its ad was dismissed.
                    Admob_Full_AD_New.getInstance().showInter(mContext, new Admob_Full_AD_New.AdDismissCallback() {
                        @Override
                        public void onAdDismissed() {
                            Intent intent = new Intent(mContext, AllNewsDetailActivity.class);
                            intent.putExtra("title", news.title);
                            intent.putExtra("fulldesc", news.fullDescription);
                            // Passes the raw image name with its spaces unencoded, unlike the URL
                            // built above.
                            intent.putExtra("image", imageName);
                            mContext.startActivity(intent);
                        }
                    });
                }
            });

        } else if (viewType == WITHOUT_NATIVE_AD) {
            AdContainerViewHolder adContainerViewHolder = (AdContainerViewHolder) holder;
            final LinearLayout container = adContainerViewHolder.container;
            final TextView sponsoredLabel = adContainerViewHolder.adLabel;

            // Loading runs only while the label is INVISIBLE; onAdLoaded sets it GONE, so a later
            // rebind of the same holder after a successful load skips loading.
            if (sponsoredLabel.getVisibility() == View.INVISIBLE) {
                // mediation was read in onCreateViewHolder, which always runs before a holder is
                // bound.
                if (mediation.equals("0")) {
                    if (full_Native1.getNativeAd() == null) {
                        full_Native1.loadAd(mContext, container, "11");
                        // The listener is attached after loadAd is called and only hides the
                        // sponsored label; its other callbacks do nothing.
                        full_Native1.listener = new NativeAdManager.NativeAdListener() {
                            @Override
                            public void onAdLoaded() {
                                sponsoredLabel.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAdOpened() {
                            }

                            @Override
                            public void onAdClicked() {
                            }

                            @Override
                            public void onAdClosed() {
                            }
                        };
                    } else {
                        full_Native1.showAd(mContext, container, "11");
                    }
                } else {

                    // A fresh Facebook manager is created on every bind, so on this path nothing
                    // is shared between container rows, unlike full_Native1.
                    FacebookNativeAdManager facebookNativeAdManager = new FacebookNativeAdManager();
                    if (facebookNativeAdManager.nativeAd == null) {
                        facebookNativeAdManager.loadAd(mContext, container, "4");
                        facebookNativeAdManager.listener = new FacebookNativeAdManager.FbNativeAdListener() {
                            @Override
                            public void onAdLoaded() {
                                sponsoredLabel.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAdClicked() {

                            }

                            @Override
                            public void onAdOpened() {

                            }
                        };
                    } else {
                        facebookNativeAdManager.showAd(facebookNativeAdManager.nativeAd, mContext, container, "4");
                    }
                }

            }

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null only for an unknown view type, which getItemViewType never produces.
        RecyclerView.ViewHolder viewHolder = null;

        // The setting is re-read on every holder creation, and the field is shared, so a changed
        // value affects every later bind, even of holders created earlier.
        mediation = AppSettings.getString("Mediation", "0");
        preferences = new AppPreferences(mContext);

        LayoutInflater inflater = LayoutInflater.from(mContext);

        if (viewType == RECIPE) {
            viewHolder = new MyViewHolder(inflater.inflate(R.layout.item_tab_row_one, parent, false));
        } else if (viewType == NATIVE_AD) {
            viewHolder = new FbNativeAdViewHolder(inflater.inflate(R.layout.ad_facebook_unified, parent, false));
        } else if (viewType == WITHOUT_NATIVE_AD) {
            viewHolder = new AdContainerViewHolder(inflater.inflate(R.layout.ad_viewholder, parent, false));
        }
        return viewHolder;
    }

    /**
     * Holds the inflated Facebook ad layout; the child views are looked up into constructor
     * locals, so only adView is kept on the holder.
     */
    public class FbNativeAdViewHolder extends RecyclerView.ViewHolder {
        public View adView;

        public FbNativeAdViewHolder(View itemView) {
            super(itemView);
            adView = itemView;

            TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
            TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
            TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
            MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
            TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
            Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
            LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);
        }
    }

    /**
     * Holds the views of one news row together with that row's own image-loading options.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_title;
        public TextView tv_category;
        public TextView tv_description;
        public TextView tv_date;
        public ImageView iv_image;
        public RelativeLayout relativeLayout;
        public ImageView iv_fav, iv_share;
        public Button btnLink;
        public CardView cardView;
        public DisplayImageOptions options;
        public ImageLoader imageLoader;
        public CircleProgress circle_progress;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_title = itemView.findViewById(R.id.title);
            tv_category = itemView.findViewById(R.id.category);
            tv_description = itemView.findViewById(R.id.description);
            tv_date = itemView.findViewById(R.id.date);

            iv_image = itemView.findViewById(R.id.image);
            iv_fav = itemView.findViewById(R.id.iv_fav);
            iv_share = itemView.findViewById(R.id.iv_share);
            cardView = itemView.findViewById(R.id.cardView);

            relativeLayout = itemView.findViewById(R.id.relativeLayout);
            circle_progress = itemView.findViewById(R.id.circle_progress);

            // ImageLoader is a process-wide singleton; init runs with the default configuration
            // for each new holder and must happen before displayImage is called in
            // onBindViewHolder.
            imageLoader = ImageLoader.getInstance();
            imageLoader.init(ImageLoaderConfiguration.createDefault(itemView.getContext()));

            // Options: the logo shows while loading, the view is cleared before each load so a
            // recycled row never flashes its old image, images are cached on disk, stretched to
            // the view's exact size, decoded as ARGB_8888 and rotated by their EXIF data.
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.showImageOnLoading(R.drawable.logo);
            builder.resetViewBeforeLoading(true);
            builder.cacheOnDisk(true);
            builder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
            builder.bitmapConfig(Bitmap.Config.ARGB_8888);
            builder.considerExifParams(true);
            // 2 px corner radius on every news image.
            builder.displayer(new RoundedBitmapDisplayer(2));
            // The Handler binds to the thread that creates the holder, RecyclerView's main thread,
            // so the loader's display callbacks run there.
            builder.handler(new Handler());
            options = builder.build();


        }

    }

    /**
     * Row for a native ad slot: the ad view goes into container, and adLabel's visibility records
     * whether an ad has loaded.
     */
    public class AdContainerViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public TextView adLabel;

        public AdContainerViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.dynamic_native_ad_container);
            adLabel = itemView.findViewById(2131362668);
        }
    }
}
