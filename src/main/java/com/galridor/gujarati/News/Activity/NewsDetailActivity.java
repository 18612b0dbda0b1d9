/*
 * Shows one news article passed in through intent extras: title, category and date as text, an
 * HTML description with tappable links, and a header image downloaded with a progress ring.
 * Toolbar buttons log an analytics event and then either hand the title and URL to the in-app
 * browser through preferences or send them to a share chooser. A native ad fills a container from
 * managers held statically by the splash screen; this screen installs listeners on them while
 * visible and clears them in onPause, and leaving goes through an interstitial whose dismissal
 * finishes the activity.
 */
package com.galridor.gujarati.News.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.galridor.gujarati.Activity.CustomWebBrowser;
import com.galridor.gujarati.Activity.Splash_Screen;
import com.galridor.gujarati.Ads.Admob_Full_AD_New;
import com.galridor.gujarati.R;
import com.github.lzyzsd.circleprogress.CircleProgress;
import com.github.mylibrary.Notification.Ads.Custom_Banner_Ad;
import com.google.firebase.analytics.FirebaseAnalytics;

import unnamed.AppPreferences;
import unnamed.AppSettings;
import unnamed.BundleFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import unnamed.FacebookNativeAdManager;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import unnamed.NativeAdManager;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class NewsDetailActivity extends AppCompatActivity {
    /**
     * Progress ring over the header image; the image listeners show it at 0 when loading starts,
     * update it with the download percent, and hide it on success, failure or cancel.
     */
    public CircleProgress circle_progress;
    private Custom_Banner_Ad customBannerAd;

    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Shared ImageLoader singleton, initialized with the default configuration in onCreate before
     * displayImage is called on it.
     */
    public ImageLoader imageLoader;
    public DisplayImageOptions options;
    private LinearLayout nativeAdContainer;
    private TextView text_load;
    /**
     * Article values read from the launching intent's extras in onCreate; mTitle and mUrl also
     * feed the browser hand-off and the share text.
     */
    private String mTitle;
    private String mDesc;
    private String mUrl;
    private String mPubDate;
    private String mCatName;
    private String mImage;
    private ImageView halfImageView;
    private TextView timeTextView, titleText;
    private TextView category, newsRef, descText;
    private ImageView web, share;
    private Toolbar toolbar;
    /**
     * Ad network choice from the "Mediation" setting: "0" selects the full_Native manager, any
     * other value the full_FBNative one.
     */
    private String mediation;
    private Object full_ad;
    private AppPreferences preferences;
    /**
     * Fills the native ad container from the splash screen's shared manager and replaces that
     * manager's listener with one bound to this screen. With mediation "0", a fresh ad is
     * requested when the manager holds none, and otherwise the held ad is shown; with other
     * values, a held Facebook ad is shown and nothing is requested when none is held. Each
     * listener's onAdOpened calls load_native_ad_from_, so opening an ad queues a replacement.
     * This runs from both onCreate and onResume, so it runs twice on first start.
     */
    private void load_native_ad() {

        // Re-read on each call, so a changed setting takes effect at the next resume.
        mediation = AppSettings.getString("Mediation", "0");

        nativeAdContainer = findViewById(R.id.native_ad_container);
        // A "native_size" of "1" or the default "2" fixes the container height to dp_160; any
        // other value keeps the layout's own height.
        if (AppSettings.getString("native_size", "2").equals("1") || AppSettings.getString("native_size", "2").equals("2")) {
            ViewGroup.LayoutParams layoutPar = nativeAdContainer.getLayoutParams();
            layoutPar.height = (int) getResources().getDimension(R.dimen.dp_160);
            nativeAdContainer.setLayoutParams(layoutPar);
        }
        if (mediation.equals("0")) {
            if (Splash_Screen.full_Native.getNativeAd() == null) {
                Splash_Screen.full_Native.loadAd(this, nativeAdContainer, "16");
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
            } else {
                Splash_Screen.full_Native.showAd(this, nativeAdContainer, "16");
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

        } else {

            // There is no else branch: when no Facebook ad is held, the container is left as laid
            // out and no request is made here.
            if (Splash_Screen.full_FBNative.nativeAd != null) {
                Splash_Screen.full_FBNative.showAd(Splash_Screen.full_FBNative.nativeAd, this, nativeAdContainer, "21");

                Splash_Screen.full_FBNative.listener = new FacebookNativeAdManager.FbNativeAdListener() {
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
                };
            }

        }
    }

    /**
     * Requests a new ad from the current network every time, unlike load_native_ad, and
     * re-registers a listener whose onAdOpened calls this method again, so each opened ad triggers
     * the next request. It uses the nativeAdContainer and mediation fields, so load_native_ad must
     * have set them first.
     */
    private void load_native_ad_from_() {
        if (mediation.equals("0")) {
            Splash_Screen.full_Native.loadAd(this, nativeAdContainer, "16");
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
        } else {
            Splash_Screen.full_FBNative.loadAd(this, nativeAdContainer, "21");

            Splash_Screen.full_FBNative.listener = new FacebookNativeAdManager.FbNativeAdListener() {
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
            };
        }
    }

    /**
     * Converts dp to pixels from the screen's horizontal dots per inch over the 160 baseline; with
     * an xdpi of 320, 10 dp gives round(320 / 160 * 10) = 20 pixels.
     */
    public int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().xdpi;
        return Math.round(density / DisplayMetrics.DENSITY_DEFAULT * dp);
    }

    @Override
    public void onBackPressed() {
        // Back does not finish directly: the interstitial helper gets a callback, and finish()
        // runs only when that callback reports dismissal; super.onBackPressed is not called.
        Admob_Full_AD_New.getInstance().showInterBack(this, new Admob_Full_AD_New.AdDismissCallback() {
            @Override
            public void onAdDismissed() {
                finish();
            }
        });

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The navigation bar is hidden (immersive sticky) when "nav_bar" is "0"; any other value
        // keeps the default bars.
        if (AppSettings.getString("nav_bar", "1").equals("0")) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        setContentView(R.layout.activity_news_detail);
        preferences = new AppPreferences(NewsDetailActivity.this);
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title is a fixed string, not the article's title or category.
        getSupportActionBar().setTitle("Hindi News");
        toolbar.setTitleTextColor(Color.WHITE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        descText = findViewById(R.id.desc);
        category = findViewById(R.id.category);
        newsRef = findViewById(R.id.newsref);
        timeTextView = findViewById(R.id.time);
        titleText = findViewById(R.id.textView);
        halfImageView = findViewById(R.id.halfImageView);
        web = findViewById(R.id.web);
        share = findViewById(R.id.share);
        // getExtras() is null when the intent has no extras, and "description" and "img" must be
        // present because trim() and replace() are called on them; a missing value throws here.
        Bundle bundle = getIntent().getExtras();
        mTitle = bundle.getString("title");
        mDesc = bundle.getString("description");
        mUrl = bundle.getString("url");
        mPubDate = bundle.getString("pub");
        mCatName = bundle.getString("catname");
        mImage = bundle.getString("img");

        category.setText(mCatName);
        titleText.setText(mTitle);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // This text is replaced by the legacy-mode parse after the ad load below, and the
            // later parse is what stays on screen.
            descText.setText(Html.fromHtml(mDesc.trim(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            descText.setText(Html.fromHtml(mDesc.trim()));

        }
        mediation = AppSettings.getString("Mediation", "0");

        // Called here and again from onResume, which follows onCreate.
        load_native_ad();

        descText.setClickable(true);
        // LinkMovementMethod makes the URL spans from the HTML and from Linkify respond to taps.
        descText.setMovementMethod(LinkMovementMethod.getInstance());

        // Legacy mode separates block elements with blank lines, where compact mode uses single
        // line breaks; this parse overwrites the compact text set above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // For 24 and above
            descText.setText(Html.fromHtml(mDesc.trim(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            // For below 24

            descText.setText(Html.fromHtml(mDesc.trim()));

        }
        // Plain web addresses in the text shown become links too; this form keeps its anchors.
        Linkify.addLinks(descText, Patterns.WEB_URL, "http://", new String[]{"https://"}, Linkify.sUrlMatchFilter, null);
        // The publish date is shown as received, without parsing or formatting.
        timeTextView.setText(mPubDate);

        web.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = BundleFactory.create("web", "web");
                mFirebaseAnalytics.logEvent("web", bundle);
                Intent intent = new Intent(NewsDetailActivity.this, CustomWebBrowser.class);
                // Hand the article over to the in-app browser
                preferences.editor.putString("title", mTitle);
                // The browser intent carries no extras; the title and URL reach it through these
                // stored preference values, written before startActivity.
                preferences.editor.commit();
                preferences.editor.putString("url", mUrl);
                preferences.editor.commit();
                startActivity(intent);
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = BundleFactory.create("share", "share");
                mFirebaseAnalytics.logEvent("share", bundle);
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The shared text is the title, a space, a newline and then the URL, e.g. "Budget
                // announced \n" followed by the link.
                sendIntent.putExtra(Intent.EXTRA_TEXT, mTitle + " \n" + mUrl);
                sendIntent.setType("text/plain");
                // createChooser shows the app picker each time, even when a default handler for
                // text/plain exists.
                startActivity(Intent.createChooser(sendIntent, "Share this post"));
            }
        });

        circle_progress = findViewById(R.id.circle_progress);
        // Get singleton instance of ImageLoader
        imageLoader = ImageLoader.getInstance();
        // Initialize ImageLoader with configuration.
        imageLoader.init(ImageLoaderConfiguration.createDefault(NewsDetailActivity.this));
        // Create display options
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        // The placeholder drawable shows while the download runs.
        optionsBuilder.showImageOnLoading(R.drawable.placeholder);
        // Both caches are on, so reopening an article with the same image address can reuse the
        // stored bitmap instead of downloading it again.
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        // The image is scaled to the view's size exactly, up or down.
        optionsBuilder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        // Full 32-bit color at 4 bytes per pixel; a 1080 by 600 image takes about 2.6 MB in
        // memory.
        optionsBuilder.bitmapConfig(Bitmap.Config.ARGB_8888);
        // EXIF orientation in JPEGs is applied, so rotated photos display upright.
        optionsBuilder.considerExifParams(true);
        // Rounds the image corners with a 2-pixel radius.
        optionsBuilder.displayer(new RoundedBitmapDisplayer(2));
        // The Handler is created on the main thread in onCreate, so display and listener callbacks
        // are posted to the UI thread.
        optionsBuilder.handler(new Handler());
        options = optionsBuilder.build();
        // Load the image into the ImageView and show the download progress

        imageLoader.displayImage(mImage.replace(" ", "%20"), halfImageView, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                circle_progress.setVisibility(View.VISIBLE);
                circle_progress.setProgress(0);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                circle_progress.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                circle_progress.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                circle_progress.setVisibility(View.GONE);
            }
        }, new ImageLoadingProgressListener() {
            @Override
            public void onProgressUpdate(String imageUri, View view, int current, int total) {
                // Percent from bytes received over the total, e.g. 512 of 2048 gives round(25.0) =
                // 25.
                circle_progress.setProgress(Math.round(100.0f * current / total));
            }
        });
        // Looks the container up again and re-reads "Mediation", overwriting values that
        // load_native_ad already set from the same sources.
        nativeAdContainer = findViewById(R.id.native_ad_container);
        text_load = findViewById(R.id.text_load);

        mediation = AppSettings.getString("Mediation", "0");

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            // The toolbar up arrow takes the same interstitial path as the back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // ad_check_resume is "0" while this screen is paused and "1" once it resumes.
        AppSettings.putString("ad_check_resume", "0");
        // The shared ad managers let go of this screen's listeners; onResume sets them again.
        Splash_Screen.full_Native.listener = null;
        Splash_Screen.full_FBNative.listener = null;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reinstalls the listeners cleared in onPause, and shows or loads an ad into the container
        // again.
        load_native_ad();
        AppSettings.putString("ad_check_resume", "1");
    }
}
