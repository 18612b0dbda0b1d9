/*
 * Runs the app's home screen. onCreate inflates the layout, checks whether a VPN is active and, if
 * the vpn_detect setting allows, covers the screen with a location dialog. It also copies the
 * bundled database, loads native and banner ads chosen by remote AppSettings values, initialises
 * the ad SDKs and starts an in-app update check. The recommended-apps reply and the ad data are
 * cached in AppSettings with a day stamp and are fetched again when the stamp is missing or older
 * than today, and for ads also whenever ad_call is not "0". Cards that lead into the app start
 * their screen only after an interstitial is dismissed. A handler rotates a promo strip every four
 * seconds, and onPause/onResume flip a flag that holds back the timed full-screen ad.
 */
package com.galridor.gujarati.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galridor.gujarati.Ads.Admob_Full_AD_New;
import com.galridor.gujarati.Ads.Custom_Full_Ad_Timer;
import com.galridor.gujarati.Ads.MyApplication;
import com.galridor.gujarati.FeedNews.activities.FeedNewsActivity;
import com.galridor.gujarati.Live_TV.LiveTvActivity;
import com.galridor.gujarati.R;
import com.galridor.gujarati.exit.RecomendedAppsDailogAdapter_New;
import com.galridor.gujarati.exit.RecomendedAppsDialog;
import com.galridor.gujarati.util.Utility;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.ads.AdSettings;
import com.github.mylibrary.Notification.Ads.Custom_Banner_Ad;
import com.github.mylibrary.Notification.Push.FCMActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskExecutors;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdApiClient;
import unnamed.AdStatus;
import unnamed.ApiError;
import unnamed.ApiRequest;
import unnamed.AppSettings;
import unnamed.BundleFactory;
import unnamed.FullScreenAd;
import com.bumptech.glide.Glide;
import unnamed.NativeAdManager;
import unnamed.Priority;
import unnamed.RecommendedApp;
import unnamed.RequestDispatcher;
import unnamed.ResponseListener;
import unnamed.UrlHelper;

/**
 * Home screen activity. It extends FCMActivity, whose static isNetworkAvailable check
 * registerMethod uses before asking for a push token.
 */
public class FirstActivity extends FCMActivity {
    public LinearLayout mNativeBannerAd;
    private ImageView ad_cricketLive;
    private CardView imgEPF;
    private ImageView mHeaderImage;
    private TextView mTextTitle;
    private TextView mTextPrivacyPolicy;
    private TextView mDisclaimer;
    private CardView mCardViewEPaper, mCardViewTV, mCardViewTreadingApp;
    private CardView mCardViewWeb, mCardViewRss, mCardViewNewUpdateApp;
    private ImageView mImageEPaper, mImageTv;
    private ImageView mImageWeb, mImageRss;
    /**
     * Handle on the "GCM" preferences file, which holds api_key, the COUNT/COUNT2 counters and the
     * check_rate_done flag; Animation_Check and rate_app open the same file again by name, so
     * writes through either handle land in one store.
     */
    private SharedPreferences preferences;
    /* Native Ads*/
    private TextView text_load, text_load1;
    private LinearLayout nativeAdContainer1;
    private LinearLayout nativeAdContainer, nativeAdContainer2;
    private String mediation;
    private static int currentPage, NUM_PAGES;
    /**
     * Set to 1 by the web card and 2 by the e-paper card just before their interstitials; being
     * static, the value stays after this instance is gone.
     */
    public static int Active_Tab;
    private FirebaseAnalytics mFirebaseAnalytics;
    private Timer swipeTimer;
    private ScrollView mScrollView, mScrollViewBoard;
    private ProgressBar progress_HistoryLoader;
    private LinearLayout mLinearMore, mLinearRate, mLinearShare, mLinearAd, btnStart;
    private RecomendedAppsDailogAdapter_New mRecomendedAppsDailogAdapterNew, mRecomendedAppsDailogAdapterNew3,
            mTreadingAppAdapter;
    private RecyclerView mRecyclerViewTreadingApp, mRecyclerViewNewUpdate, mRecyclerViewStatic;
    private RecyclerView mRecyclerViewLastestBoardNews;
    /**
     * Collects every app parsed by setData; this class never clears it, so a second setData call
     * on the same instance appends to the earlier entries before they are split into lists.
     */
    private ArrayList<RecommendedApp> recomendedAppModelArrayList = new ArrayList<>();
    private int adClick = 0;
    /**
     * Created in checkForUpdate during onCreate; onResume uses it without a null check, so
     * checkForUpdate must have run before the first resume.
     */
    private AppUpdateManager mAppUpdateManager;
    /**
     * Set false after a rating; Animation_Check reads the stored check_rate_done flag into a local
     * of the same name rather than this field.
     */
    private boolean check_rate = true;
    /**
     * Request code passed to every startUpdateFlowForResult call; onActivityResult only forwards
     * results to super and does not inspect it.
     */
    private int RC_APP_UPDATE = 100;
    private RelativeLayout coordinatorLayout;
    private String adDate;
    /**
     * Filled in onCreate with the parent folder of the database path for DB_NAME; StoreDatabase
     * builds both its folder and file paths from it, so it must be set first.
     */
    public String DB_PATH = "";
    /**
     * Used both as the asset name copied from and as the file name created in the databases
     * folder.
     */
    public String DB_NAME = "gujdatabase.db";
    public String api_key;
    public Dialog downloadDialog;
    /**
     * Only tested with instanceof in Animation_Check; a null value fails that test, so those
     * branches then start nothing.
     */
    private Object full_ad;
    public RelativeLayout rl_static_layout_11;
    public int i = 0;

    private ImageView mMoreApp, mRateApp, mShareApp;
    //VPN DETECT CODE
    public Dialog downloadDialogVPN;
    public TextView txtCityName, txtStateName, txtCountryName, txtIpAdressName, txtTimeZone, txtZipcode;
    public LinearLayout details;
    public ProgressBar vpn_progressBar;
    /**
     * Created by timer_ad; it stays null until timer_ad runs with a nonzero max_timer, which is
     * why onDestroy checks it first.
     */
    public Handler handler;
    /**
     * Carries the self-rescheduling promo rotation; onDestroy clears every message on it.
     */
    private Handler delayHandler;
    public TimerTask timerTask;
    private int RATE, VALUE;
    /**
     * Delay in milliseconds between timed full-screen ad attempts, computed in timer_ad.
     */
    public int COUNT, _showAdTimer, back_count, count;
    public Timer timer;
    /**
     * Shared by getCurrentDate and isBeforeToday so stored day stamps and today's stamp use one
     * pattern and compare at day precision, with no time part.
     */
    public SimpleDateFormat currentFormat = new SimpleDateFormat("dd-MMM-yyyy");

    public Custom_Full_Ad_Timer custom_full_ad_timer;
    /**
     * The pending timed-ad task, kept in a field so timer_ad can replace it and onDestroy can
     * remove it from handler.
     */
    public Runnable runnable;

    public CountDownTimer yourCountDownTimer;
    public int check_resume, ad_count = 2;

    // Action Click Check
    public int ad_anim_count = 0;
    /**
     * Picks the branch Animation_Check runs after each promo animation ends: 1 to 3 count toward
     * the rate prompt, 4 opens the store page, 5 opens the current promo link, and 0 does nothing.
     */
    private int ANIM_CLICK = 0;
    public TextView text_contact_info;
    /**
     * anim_2 drives the promo strip; its listener advances the promo index and calls
     * Animation_Check.
     */
    private Animation anim_1, anim_2;
    private ImageView img_scan;
    private TextView txt_scan;

    private int min = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Bar Hide Settings
        if (AppSettings.getString("nav_bar", "1").equals("0")) {
            // Immersive sticky hides the navigation bar and lets an edge swipe show it briefly
            // before it hides again; it is applied only when the remote nav_bar setting is "0".
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

        setContentView(R.layout.first_layout);
        // The promo strip is hidden when AD_QUREKA_Ad is "0" (the default), but its images still
        // load and its listeners still attach.
        LinearLayout ad_qureka = findViewById(R.id.ad_qureka);
        ImageView ad_1 = findViewById(R.id.ad_1);
        ImageView ad_2 = findViewById(R.id.ad_2);
        ImageView ad_3 = findViewById(R.id.ad_3);
        if (AppSettings.getString("AD_QUREKA_Ad", "0").equals("0")) {
            ad_qureka.setVisibility(View.GONE);
        }

        // Glide loads local drawables here, so these three images do not depend on the network.
        Glide.with(FirstActivity.this).load(getResources().getDrawable(R.drawable.qureka_savings)).into(ad_1);
        Glide.with(FirstActivity.this).load(getResources().getDrawable(R.drawable.qureka_food)).into(ad_2);
        Glide.with(FirstActivity.this).load(getResources().getDrawable(R.drawable.qureka_living)).into(ad_3);
        // All three images open the same AD_QUREKA link as a VIEW intent limited to the browser
        // package named by setPackage; an empty setting makes the tap do nothing.
        ad_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppSettings.getString("AD_QUREKA", "").equals("")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppSettings.getString("AD_QUREKA", ""))).setPackage("com.android.chrome"));
                }
            }
        });
        ad_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppSettings.getString("AD_QUREKA", "").equals("")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppSettings.getString("AD_QUREKA", ""))).setPackage("com.android.chrome"));
                }
            }
        });
        ad_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppSettings.getString("AD_QUREKA", "").equals("")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppSettings.getString("AD_QUREKA", ""))).setPackage("com.android.chrome"));
                }
            }
        });
        // VPN detection
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);

        boolean vpnInUse;
        // Only the active network's capabilities are checked, and a VPN counts when that network
        // reports the VPN transport. getActiveNetwork exists from API 23, so older devices are
        // treated as having no VPN.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network activeNetwork = cm.getActiveNetwork();
            NetworkCapabilities caps = cm.getNetworkCapabilities(activeNetwork);
            // No active network means no VPN either
            vpnInUse = caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
        } else {
            vpnInUse = false;
        }
        // The dialog is built and its location lookup sent on every start, even without a VPN, so
        // its fields may already be filled when it is shown.
        VPNDialog();
        if (vpnInUse) {
            // vpn_detect defaults to "1", so detection is on unless the setting turns it off. The
            // dialog cannot be cancelled, and its only button closes every activity in the task.
            if (AppSettings.getString("vpn_detect", "1").equals("1")) {
                downloadDialogVPN.show();
            }
        }


        // Loaded before the views are bound, but used only after mDeclarationMethod, from the
        // delayed rotation set up below.
        anim_2 = AnimationUtils.loadAnimation(FirstActivity.this, R.anim.anim_scan);

        // The parent of getDatabasePath is the app's databases folder; StoreDatabase creates it if
        // needed and copies the bundled file into it.
        DB_PATH = getDatabasePath(DB_NAME).getParent();
        StoreDatabase();

        // mNativeAdNew and the banner methods look views up directly, so they can run before
        // mDeclarationMethod binds the fields.
        mNativeAdNew();

        // ad_banner_native "0" (the default) picks a classic banner through Call_banner; any other
        // value loads a native ad into the same banner container.
        if (AppSettings.getString("ad_banner_native", "0").equals("0")) {
            Call_banner();
        } else {
            mNativeBanner();
        }
        // An empty options array tells the Facebook ads SDK not to apply limited data use
        // processing.
        AdSettings.setDataProcessingOptions(new String[]{});
// Initialize the SDK to preload ads
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinPrivacySettings.setHasUserConsent(true, FirstActivity.this);
        AppLovinPrivacySettings.setIsAgeRestrictedUser(false, FirstActivity.this);
        AppLovinPrivacySettings.setDoNotSell(false, FirstActivity.this);
        AppLovinSdk.initializeSdk(FirstActivity.this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
            }
        });
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // mDeclarationMethod must run before mClickListener, setData and the promo setup below,
        // since all of them use the fields it binds.
        preferences = getSharedPreferences("GCM", MODE_PRIVATE);
        mDeclarationMethod();
        mClickListener();
        // An empty stored api_key starts token registration; a stored one skips it.
        api_key = preferences.getString("api_key", "");
        if (api_key.equals("")) {
            registerMethod();
        }
        checkForUpdate();

        // The cache is used only when both the JSON and its day stamp are non-empty; if either is
        // missing, the list is fetched.
        String rec_data = AppSettings.getString("rec_data", "");
        String recommanded_date = AppSettings.getString("recommanded_date", "");

        if (!recommanded_date.equals("") && !rec_data.equals("")) {
            // isBeforeToday being true here means the cache is from an earlier day.
            if (isBeforeToday(recommanded_date)) {
                // A stamp from an earlier day means the list is fetched again rather than showing
                // the old one.
                getDataService();
            } else {
                // A cached body that fails to parse is only logged; the lists then stay empty
                // until the stamp goes stale on a later day.
                try {
                    JSONObject response = new JSONObject(rec_data);
                    setData(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // With no cache, the lists stay empty until the fetch reply reaches setData.
            getDataService();
        }
        // CallADAPI decides from ad_call and the ad cache stamp whether to fetch the ad data
        // again.
        CallADAPI();

        // status "1" shows a non-cancellable install prompt whose button opens the stored path.
        if (AppSettings.getString("status", "0").equals("1")) {
            installAppDialog(AppSettings.getString("path", ""));
        }

        // ad_anim_count starts at 0, so the strip first shows the first promo entry.
        img_scan.setImageResource(ad_image[ad_anim_count]);
        txt_scan.setText(ad_name[ad_anim_count]);
        delayHandler = new Handler();
        // This reschedules itself every 4000 ms for the activity's lifetime; onDestroy removes it
        // along with the ad timer runnable.
        delayHandler.postDelayed(new Runnable() {
            // Each tick starts the scan animation on the text and resets the image to entry 0; the
            // listener's start callback then sets image and text for the advanced index.
            public void run() {
                txt_scan.startAnimation(anim_2);
                img_scan.setImageResource(ad_image[0]);
                delayHandler.postDelayed(this, 4000);
            }
        }, 4000);
        // The start callback keeps the index inside ad_image: with two entries it goes 0, 1, 0, 1.
        // ad_name and ad_url are read with the same index, so all three arrays must stay the same
        // length.
        anim_2.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation paramAnon2Animation) {
                // After each animation ends, Animation_Check acts on ANIM_CLICK, then any
                // animation on the EPF card is cleared.
                Animation_Check();
                imgEPF.clearAnimation();
            }

            public void onAnimationRepeat(Animation paramAnon2Animation) {
            }

            public void onAnimationStart(Animation paramAnon2Animation) {
                // Using >= rather than == means an index that is already at or past the last slot
                // still wraps to 0.
                if (ad_anim_count >= ad_image.length - 1) {
                    ad_anim_count = 0;
                } else {
                    ad_anim_count += 1;
                }
                img_scan.setImageResource(ad_image[ad_anim_count]);
                txt_scan.setText(ad_name[ad_anim_count]);
            }
        });
    }

    /**
     * Builds the full-screen, non-cancellable VPN dialog without showing it, binds its six
     * location fields and starts getCityDetails to fill them; onCreate decides whether to show it.
     */
    public void VPNDialog() {
        downloadDialogVPN = new Dialog(FirstActivity.this);
        downloadDialogVPN.requestWindowFeature(Window.FEATURE_NO_TITLE);
        downloadDialogVPN.setCancelable(false);
        downloadDialogVPN.setContentView(R.layout.layout_vpn_ip_dialog);
        Window window = downloadDialogVPN.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Clearing FLAG_BLUR_BEHIND keeps the content behind the transparent window unblurred.
        lp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(lp);
        // MATCH_PARENT in both directions plus a transparent background lets the layout cover the
        // whole screen.
        downloadDialogVPN.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        downloadDialogVPN.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView close_tv = downloadDialogVPN.findViewById(R.id.txt_submit);
        vpn_progressBar = downloadDialogVPN.findViewById(R.id.progress_circular);
        txtCityName = downloadDialogVPN.findViewById(R.id.txtCityName);
        txtStateName = downloadDialogVPN.findViewById(R.id.txtStateName);
        txtCountryName = downloadDialogVPN.findViewById(R.id.txtCountryName);
        txtIpAdressName = downloadDialogVPN.findViewById(R.id.txtIpAdressName);
        txtTimeZone = downloadDialogVPN.findViewById(R.id.txtTimeZone);
        txtZipcode = downloadDialogVPN.findViewById(R.id.txtZipcode);
        details = downloadDialogVPN.findViewById(R.id.details);
        getCityDetails();
        close_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAffinity finishes this activity and the ones below it in the task, so the
                // user cannot get past the dialog.
                finishAffinity();
            }
        });
    }

    /**
     * The install listener is registered before update info is requested, so it is in place before
     * any flexible download the result starts; the result is handled on the main thread.
     */
    public void checkForUpdate() {
        mAppUpdateManager = AppUpdateManagerFactory.create(this); // Initialize AppUpdateManager
        mAppUpdateManager.registerListener(installStateUpdatedListener); // Add InstallStateUpdatedListener
        Task<AppUpdateInfo> appUpdateInfoTask = mAppUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, appUpdateInfo -> onCheckForUpdateResult(appUpdateInfo));
    }

    /**
     * The listener removes itself once the update is installed; onDestroy removes it otherwise.
     */
    public InstallStateUpdatedListener installStateUpdatedListener = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(InstallState state) {
            // DOWNLOADED means a flexible update is ready to install, so the user is prompted;
            // other states, such as downloading, are ignored.
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackbarForCompleteUpdate();
            } else if (state.installStatus() == InstallStatus.INSTALLED) {
                if (mAppUpdateManager != null) {
                    mAppUpdateManager.unregisterListener(installStateUpdatedListener);
                }
            }
        }
    };

    /**
     * A flexible update is tried first when allowed, and an immediate one only when flexible is
     * not. With no update pending, a flexible update that has already downloaded still brings up
     * the install prompt.
     */
    private void onCheckForUpdateResult(AppUpdateInfo appUpdateResult) {
        if (appUpdateResult.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateResult.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            try {
                // The Play update flow reports back through onActivityResult with RC_APP_UPDATE.
                mAppUpdateManager.startUpdateFlowForResult(appUpdateResult, AppUpdateType.FLEXIBLE, FirstActivity.this, RC_APP_UPDATE);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else if (appUpdateResult.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateResult.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            try {
                mAppUpdateManager.startUpdateFlowForResult(appUpdateResult, AppUpdateType.IMMEDIATE, FirstActivity.this, RC_APP_UPDATE);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else if (appUpdateResult.installStatus() == InstallStatus.DOWNLOADED) {
            popupSnackbarForCompleteUpdate();
        }
    }

    /**
     * On resume, an immediate update that was started earlier and left is restarted so it covers
     * the screen again, and a finished flexible download shows the install prompt again. The two
     * checks are independent, so both can run.
     */
    private void onResumeUpdateResult(AppUpdateInfo appUpdateResult) {
        if (appUpdateResult.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            try {
                mAppUpdateManager.startUpdateFlowForResult(appUpdateResult, AppUpdateType.IMMEDIATE, FirstActivity.this, RC_APP_UPDATE);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
        if (appUpdateResult.installStatus() == InstallStatus.DOWNLOADED) {
            popupSnackbarForCompleteUpdate();
        }
    }

    private void popupSnackbarForCompleteUpdate() {
        // LENGTH_INDEFINITE keeps the prompt up until its action is tapped or another snackbar
        // replaces it; it is anchored to coordinatorLayout, which mDeclarationMethod must have
        // bound.
        Snackbar snackbar =
                Snackbar.make(
                        coordinatorLayout,
                        "New app is ready!",
                        Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("Install", view -> onSnackbarInstallClick(view));
        snackbar.setActionTextColor(getResources().getColor(R.color.colorPrimary));
        snackbar.show();
    }

    private void onSnackbarInstallClick(View view) {
        if (mAppUpdateManager != null) {
            // completeUpdate installs the downloaded update, and the app restarts into the new
            // version.
            mAppUpdateManager.completeUpdate();
        }
    }

    /**
     * Looks up location details for an IP with a single GET and fills the VPN dialog; the spinner
     * shows until a response or an error arrives.
     */
    public void getCityDetails() {
        vpn_progressBar.setVisibility(View.VISIBLE);
        // The IP to look up comes from the "city_ip" setting. An empty value sends the request
        // without a specific address.
        // The queue serves this one lookup and is stopped once it is answered.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(new StringRequest(Request.Method.GET, "https://pro.ip-api.com/json/" + AppSettings.getString("city_ip", "") + "?key=YOUR_IP_API_KEY", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A new queue is made for each lookup, so stopping it on either outcome stops its
                // worker threads.
                requestQueue.stop();
                vpn_progressBar.setVisibility(View.GONE);
                // details is revealed on any successful response, even if parsing then fails part
                // way, so some fields can stay blank.
                details.setVisibility(View.VISIBLE);
                try {
                    // Convert String to json object
                    JSONObject json = new JSONObject(response);

                    // getString throws on a missing key, so the fields after the first missing key
                    // keep their layout text.
                    txtCityName.setText(json.getString("city"));
                    txtStateName.setText(json.getString("regionName"));
                    txtCountryName.setText(json.getString("country"));
                    txtIpAdressName.setText(json.getString("query"));
                    txtTimeZone.setText(json.getString("timezone"));
                    txtZipcode.setText(json.getString("zip"));
                } catch (final JSONException e) {
                    vpn_progressBar.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error only the spinner is hidden; details keeps the visibility the layout
                // gave it.
                requestQueue.stop();
                vpn_progressBar.setVisibility(View.GONE);
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                // No parameters are added; everything the request needs is in its URL.
                return new HashMap<>();
            }
        });
    }

    /**
     * Sizes the banner container for native content and fills it from the network chosen by
     * Mediation; used instead of Call_banner when ad_banner_native is not "0".
     */
    private void mNativeBanner() {

        // For native_size "1" or "2" (the default), the container gets the small banner height,
        // and a background unless NATIVEAD_TRASPARENT is nonzero; other sizes keep the layout
        // height.
        if (AppSettings.getString("native_size", "2").equals("1") || AppSettings.getString("native_size", "2").equals("2")) {
            View nativeView = findViewById(R.id.native_ad_banner);
            ViewGroup.LayoutParams layoutParams = nativeView.getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.admob_small_banner_ad);
            findViewById(R.id.native_ad_banner).setLayoutParams(layoutParams);

            if (AppSettings.getInt("NATIVEAD_TRASPARENT", 0) == 0) {
                findViewById(R.id.native_ad_banner).setBackground(getResources().getDrawable(R.drawable.background_new));
            }
        }


        // Mediation "0" loads an AdMob native banner; any other value uses AppLovin.
        if (AppSettings.getString("Mediation", "0").equals("0")) {
            new NativeAdManager().loadAdmobNativeBanner(FirstActivity.this, (ViewGroup) findViewById(R.id.native_ad_banner));
        } else {
            new NativeAdManager().loadApplovinNativeBanner(FirstActivity.this, (ViewGroup) findViewById(R.id.native_ad_banner));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The event is logged before the ad, so every back press is counted whether or not an ad
        // shows.
        Bundle bundle = BundleFactory.create("onBackPressed", "onBackPressed");
        mFirebaseAnalytics.logEvent("onBackPressed", bundle);
        Admob_Full_AD_New.getInstance().showInterBack(FirstActivity.this, new Admob_Full_AD_New.AdDismissCallback() {
            @Override
            public void onAdDismissed() {
                final Intent intent = new Intent(FirstActivity.this, RecomendedAppsDialog.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroy() {
        // This cancels the pending ad timer and the promo rotation so they do not fire after the
        // activity is gone, and drops the update listener.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
        }
        if (mAppUpdateManager != null) {
            mAppUpdateManager.unregisterListener(installStateUpdatedListener);
        }
        super.onDestroy();
    }

    /**
     * Schedules repeated attempts to show a full-screen ad every max_timer/min_time minutes,
     * replacing any earlier schedule; max_timer 0 only cancels.
     */
    public void timer_ad(int max_timer, int min_time) {
        // The delay is computed before the zero check, so min_time must never be 0. Example:
        // max_timer 3 and min_time 2 give 60000 * 3 / 2 = 90000 ms. Integer maths truncates, and
        // 60000 * max_timer overflows int for values above 35791.
        _showAdTimer = (60000 * (max_timer) / min_time);
        if (max_timer == 0) {
            if (handler != null) {
                handler.removeCallbacks(runnable);
            }
        } else {

            if (handler != null) {
                handler.removeCallbacks(runnable);
            }
            // A new application object supplies the timed ad manager; the ad is reloaded and its
            // listener set before the first delay starts.
            custom_full_ad_timer = new MyApplication().getmanagerFullAdTimer();
            custom_full_ad_timer.reload_admob_full_Ad(FirstActivity.this);
            load_full_ad();
            handler = new Handler();
            handler.postDelayed(runnable = new Runnable() {
                public void run() {
                    // ad_check_resume is "1" only between onResume and onPause, so while the
                    // screen is paused each attempt is just pushed back by another full delay.
                    if (AppSettings.getString("ad_check_resume", "1").equals("1")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A loaded ad is shown unless another ad is already on screen; in
                                // both cases nothing is posted again, so the cycle ends until
                                // timer_ad is called again. An ad that has not loaded is retried
                                // after one more delay.
                                if (custom_full_ad_timer.isLoaded()) {
                                    if (!AdStatus.isShowing) {
                                        custom_full_ad_timer.show_admob_full_Ad(FirstActivity.this);
                                    }
                                } else {
                                    handler.postDelayed(runnable, _showAdTimer);
                                }
                            }
                        });
                    } else {
                        handler.postDelayed(runnable, _showAdTimer);
                    }
                }
            }, _showAdTimer);
        }
    }

    public void load_full_ad() {
        // The anonymous listener overrides no methods, so it adds no behaviour of its own.
        custom_full_ad_timer.setMyNativeAdListener(new Custom_Full_Ad_Timer.MyNativeAdListener() {
        });
    }

    /**
     * With Mediation "0", ad_banner_type "0" picks a standard banner and any other value an
     * adaptive one; each is shown from cache when the cache check returns something and is loaded
     * fresh otherwise. Any other Mediation value loads an AppLovin banner.
     */
    public void Call_banner() {
        LinearLayout layout = (LinearLayout) findViewById(R.id.native_ad_banner);
        Custom_Banner_Ad mCustom_banner_ad = new Custom_Banner_Ad();
        if (AppSettings.getString("Mediation", "0").equals("0")) {
            if (AppSettings.getString("ad_banner_type", "0").equals("0")) {
                if (mCustom_banner_ad.CheckAdCache() != null) {
                    mCustom_banner_ad.loadNativeAdFromCache(FirstActivity.this, layout);
                } else {
                    mCustom_banner_ad.reload_admob_banner_Ad(FirstActivity.this, layout);
                }
            } else {
                if (mCustom_banner_ad.Adaptive_CheckAdCache() != null) {
                    mCustom_banner_ad.Adaptive_loadNativeAdFromCache(FirstActivity.this, layout);
                } else {
                    mCustom_banner_ad.reload_admob_adpative_banner_Ad(FirstActivity.this, layout);
                }
            }
        } else {
            mCustom_banner_ad.reload_applovin_banner_ad(FirstActivity.this, layout);
        }
    }

    /**
     * Branches 1 to 3 are identical: each raises the stored COUNT2 by one and, when it reaches
     * exactly 50 while check_rate_done is still true, resets it to 0 and shows the rate dialog.
     */
    private void Animation_Check() {
        if (ANIM_CLICK == 1) {
            // COUNT2 is read through the field preferences and written through a second handle to
            // the same file; commit is synchronous, so the read-backs that follow see the new
            // value. Example: COUNT2 49 gives COUNT 50, then COUNT2 50, then a reset to 0 and
            // rate_app.
            int value = preferences.getInt("COUNT2", 0);
            COUNT = value + 1;
            SharedPreferences pre = getSharedPreferences("GCM", MODE_PRIVATE);
            SharedPreferences.Editor editor = pre.edit();
            editor.putInt("COUNT", COUNT);
            editor.commit();
            RATE = pre.getInt("COUNT", 0);
            editor.putInt("COUNT2", RATE);
            editor.commit();
            VALUE = pre.getInt("COUNT2", 0);
            // The test is equality, so once check_rate_done is false, COUNT2 passes 50 without a
            // reset and keeps rising.
            if (VALUE == 50) {
                boolean check_rate = pre.getBoolean("check_rate_done", true);
                // check_rate_done defaults to true, so a user who has never rated gets the prompt.
                if (check_rate) {
                    editor.putInt("COUNT2", 0);
                    editor.commit();
                    rate_app();
                }
            } else {
                // Below 50, this screen is started again only if full_ad holds a FullScreenAd.
                if (full_ad instanceof FullScreenAd) {
                    startActivity(new Intent(FirstActivity.this, FirstActivity.class));
                }
            }
        } else if (ANIM_CLICK == 2) {
            int value = preferences.getInt("COUNT2", 0);
            COUNT = value + 1;
            SharedPreferences pre = getSharedPreferences("GCM", MODE_PRIVATE);
            SharedPreferences.Editor editor = pre.edit();
            editor.putInt("COUNT", COUNT);
            editor.commit();
            RATE = pre.getInt("COUNT", 0);
            editor.putInt("COUNT2", RATE);
            editor.commit();
            VALUE = pre.getInt("COUNT2", 0);
            if (VALUE == 50) {
                boolean check_rate = pre.getBoolean("check_rate_done", true);
                if (check_rate) {
                    editor.putInt("COUNT2", 0);
                    editor.commit();
                    rate_app();
                }
            } else {

                if (full_ad instanceof FullScreenAd) {
                    startActivity(new Intent(FirstActivity.this, FirstActivity.class));
                }
            }
        } else if (ANIM_CLICK == 3) {
            int value = preferences.getInt("COUNT2", 0);
            COUNT = value + 1;
            SharedPreferences pre = getSharedPreferences("GCM", MODE_PRIVATE);
            SharedPreferences.Editor editor = pre.edit();
            editor.putInt("COUNT", COUNT);
            editor.commit();
            RATE = pre.getInt("COUNT", 0);
            editor.putInt("COUNT2", RATE);
            editor.commit();
            VALUE = pre.getInt("COUNT2", 0);
            if (VALUE == 50) {
                boolean check_rate = pre.getBoolean("check_rate_done", true);
                if (check_rate) {
                    editor.putInt("COUNT2", 0);
                    editor.commit();
                    rate_app();
                }
            } else {

                if (full_ad instanceof FullScreenAd) {
                    startActivity(new Intent(FirstActivity.this, FirstActivity.class));
                }
            }
        } else if (ANIM_CLICK == 4) {
            // Branch 4 logs a rate event and opens this app's store page, found by its package
            // name.
            Bundle bundle = BundleFactory.create("item_name", "Fs_Rate");
            mFirebaseAnalytics.logEvent("Fs_Rate", bundle);
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
        } else if (ANIM_CLICK == 5) {
            // Branch 5 reports the promo name and opens the promo link for the current rotation
            // index.
            Bundle bundle = new Bundle();
            bundle.putString("item_name", ad_name[ad_anim_count]);
            mFirebaseAnalytics.logEvent("Fs_Ad", bundle);
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad_url[ad_anim_count])));
        }
    }

    /**
     * Parallel arrays read with ad_anim_count: the image, label and store link for each promo
     * slot.
     */
    private int[] ad_image = new int[]{R.drawable.allbank_new, R.drawable.epf};
    public String[] ad_name = new String[]{"All Banks", "EPF Mitra"};
    public String[] ad_url = new String[]{"https://play.google.com/store/apps/details?id=com.example.firstapp", "https://play.google.com/store/apps/details?id=com.example.secondapp"};


    /**
     * With ad_call "0" (the default), ads are fetched only when the cached ad data or its day
     * stamp is empty, or the stamp is before today; any other ad_call value fetches on every
     * start.
     */
    public void CallADAPI() {
        adDate = AppSettings.getString("ad_date", "");
        String ad_data = AppSettings.getString("ad_data", "");
        if (AppSettings.getString("ad_call", "0").equals("0")) {
            if (adDate.equals("") || ad_data.equals("")) {
                AdApiClient.fetchAds(this);
            } else {
                if (isBeforeToday(adDate)) {
                    AdApiClient.fetchAds(this);
                }
            }
        } else {
            AdApiClient.fetchAds(this);
        }
    }

    /**
     * When connected, posts to the recommended endpoint and caches the reply with today's stamp.
     * Offline, nothing is requested, the spinner is not shown and the lists stay empty.
     */
    private void getDataService() {
        if (Utility.isConnectivityAvailable(FirstActivity.this)) {
            progress_HistoryLoader.setVisibility(View.VISIBLE);
            String final_url = UrlHelper.buildUrl("/recommended");
            ApiRequest.ApiRequestBuilder<JSONObject> requestBuilder = new ApiRequest.ApiRequestBuilder<>(final_url);
            requestBuilder.bodyParameters.put("app_code", "YOUR_APP_CODE");
            requestBuilder.bodyParameters.put("android_id", "1234");
            requestBuilder.priority = Priority.MEDIUM;

            ApiRequest<JSONObject> request = new ApiRequest<>(requestBuilder);
            // 2: response is parsed as a JSON object
            request.responseType = 2;
            request.responseListener = new ResponseListener() {
                @Override
                public void onResponse(JSONObject response) {
                    progress_HistoryLoader.setVisibility(View.GONE);
                    // The raw JSON and today's date are stored before setData, so a later start on
                    // the same day reuses this reply.
                    AppSettings.putString("rec_data", response.toString());
                    AppSettings.putString("recommanded_date", getCurrentDate());
                    setData(response);
                }

                @Override
                public void onError(ApiError anError) {
                    // Clearing the stamp makes the next onCreate fetch again rather than trust
                    // older cached data.
                    AppSettings.putString("recommanded_date", "");
                    progress_HistoryLoader.setVisibility(View.GONE);
                }
            };
            RequestDispatcher.getInstance().addRequest(request);
        }
    }

    /**
     * Sizes and fills the main native ad container. native_size "1" sets the small height and "2"
     * the medium height, while "3" and "4" keep the layout height. It runs in onCreate and again
     * on every resume, the first included, so the container is refilled whenever the screen
     * returns.
     */
    private void mNativeAdNew() {
        if (AppSettings.getString("native_size", "2").equals("1")) {
            View nativeView = findViewById(R.id.load_native_ad_small_minimal);
            ViewGroup.LayoutParams layoutParams = nativeView.getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.admob_small_ad);
            findViewById(R.id.load_native_ad_small_minimal).setLayoutParams(layoutParams);

            if (AppSettings.getInt("NATIVEAD_TRASPARENT", 0) == 0) {
                findViewById(R.id.load_native_ad_small_minimal).setBackground(getResources().getDrawable(R.drawable.background_new));
            }
        } else if (AppSettings.getString("native_size", "2").equals("2")) {
            View nativeView = findViewById(R.id.load_native_ad_small_minimal);
            ViewGroup.LayoutParams layoutParams = nativeView.getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.admob_medium_ad);
            findViewById(R.id.load_native_ad_small_minimal).setLayoutParams(layoutParams);

            if (AppSettings.getInt("NATIVEAD_TRASPARENT", 0) == 0) {
                findViewById(R.id.load_native_ad_small_minimal).setBackground(getResources().getDrawable(R.drawable.background_new));
            }

        }
        // For AdMob, sizes "1" and "4" use a small ad and "2" and "3" a big one; an ad already
        // held in Utility is shown, and otherwise one is loaded. Any other size value loads
        // nothing.
        if (AppSettings.getString("Mediation", "0").equals("0")) {
            if (AppSettings.getString("native_size", "2").equals("1")) {
                if (Utility._nativeAdSmall != null) {
                    Splash_Screen.custom_nativeAd_admob.showAdmobSmallNative(Utility._nativeAdSmall, (ViewGroup) findViewById(R.id.load_native_ad_small_minimal), FirstActivity.this);
                } else {
                    new NativeAdManager().loadAdmobSmallNative(FirstActivity.this, (ViewGroup) findViewById(R.id.load_native_ad_small_minimal));
                }
            } else if (AppSettings.getString("native_size", "2").equals("2")) {
                if (Utility._nativeAdBig != null) {
                    Splash_Screen.custom_nativeAd_admob.showAdmobBigNative(Utility._nativeAdBig, (ViewGroup) findViewById(R.id.load_native_ad_small_minimal), FirstActivity.this);
                } else {
                    new NativeAdManager().loadAdmobBigNative(FirstActivity.this, (ViewGroup) findViewById(R.id.load_native_ad_small_minimal));
                }
            } else if (AppSettings.getString("native_size", "2").equals("3")) {
                if (Utility._nativeAdBig != null) {
                    Splash_Screen.custom_nativeAd_admob.showAdmobBigNative(Utility._nativeAdBig, (ViewGroup) findViewById(R.id.load_native_ad_small_minimal), FirstActivity.this);
                } else {
                    new NativeAdManager().loadAdmobBigNative(FirstActivity.this, (ViewGroup) findViewById(R.id.load_native_ad_small_minimal));
                }
            } else if (AppSettings.getString("native_size", "2").equals("4")) {
                if (Utility._nativeAdSmall != null) {
                    Splash_Screen.custom_nativeAd_admob.showAdmobSmallNative(Utility._nativeAdSmall, (ViewGroup) findViewById(R.id.load_native_ad_small_minimal), FirstActivity.this);
                } else {
                    new NativeAdManager().loadAdmobSmallNative(FirstActivity.this, (ViewGroup) findViewById(R.id.load_native_ad_small_minimal));
                }
            }

        } else {
            // AppLovin follows the same size mapping but always loads a fresh ad.
            if (AppSettings.getString("native_size", "2").equals("1")) {
                new NativeAdManager().loadApplovinSmallNative(FirstActivity.this, (ViewGroup) findViewById(R.id.load_native_ad_small_minimal));
            } else if (AppSettings.getString("native_size", "2").equals("2")) {
                new NativeAdManager().loadApplovinBigNative(FirstActivity.this, (ViewGroup) findViewById(R.id.load_native_ad_small_minimal));
            } else if (AppSettings.getString("native_size", "2").equals("3")) {
                new NativeAdManager().loadApplovinBigNative(FirstActivity.this, (ViewGroup) findViewById(R.id.load_native_ad_small_minimal));
            } else if (AppSettings.getString("native_size", "2").equals("4")) {
                new NativeAdManager().loadApplovinSmallNative(FirstActivity.this, (ViewGroup) findViewById(R.id.load_native_ad_small_minimal));
            }
        }

    }

    /**
     * doInBackground only starts the instance ID request and returns null at once; the token
     * arrives later through TokenSuccessListener, not as this task's result.
     */
    public class TokenFetcher extends AsyncTask<Void, Void, String> {
        public final FirstActivity outer = FirstActivity.this;

        @Override
        protected String doInBackground(Void... params) {

            FirebaseInstanceId instanceID = FirebaseInstanceId.getInstance(FirebaseApp.getInstance());
            instanceID.getInstanceId().addOnSuccessListener(new TokenSuccessListener(this));
            return null;
        }
    }

    /**
     * Token registration starts only when FCMActivity reports a network; otherwise a toast says so
     * and there is no retry.
     */
    public void registerMethod() {
        boolean isNetworkStatusAvialable = FCMActivity.isNetworkAvailable(getApplicationContext());
        if (isNetworkStatusAvialable) {
            new TokenFetcher().execute();
        } else {
            Toast.makeText(getBaseContext(), "No Internet Available", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPause() {
        // timer_ad's runnable reads this flag, so timed ads are held back while the screen is not
        // in front.
        AppSettings.putString("ad_check_resume", "0");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set back to "1" after super so timed ads may show again; the native ad is then refreshed
        // and the update state checked.
        AppSettings.putString("ad_check_resume", "1");
        mNativeAdNew();
        // Relies on mAppUpdateManager having been created by checkForUpdate in onCreate.
        mAppUpdateManager.getAppUpdateInfo().addOnSuccessListener(TaskExecutors.MAIN_THREAD, appUpdateInfo -> onResumeUpdateResult(appUpdateInfo));
    }


    /**
     * Shows a cancellable rate dialog. Any rating change, whatever its value, clears
     * check_rate_done, opens the store page and closes the dialog, so Animation_Check stops
     * resetting at 50; cancel only closes it.
     */
    public void rate_app() {
        final Dialog dialog = new Dialog(FirstActivity.this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.rate_us_new);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView cancel = (TextView) dialog.findViewById(R.id.cancle);


        RatingBar ratingBar = dialog.findViewById(R.id.ratingBar);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                Bundle rate = BundleFactory.create("rate", "rate");
                mFirebaseAnalytics.logEvent("rate", rate);
                SharedPreferences pre = getSharedPreferences("GCM", MODE_PRIVATE);
                final SharedPreferences.Editor editor = pre.edit();
                editor.putBoolean("check_rate_done", false);
                editor.commit();
                check_rate = false;
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // Fills the recommended app lists from the response
    private void setData(JSONObject response) {

        try {
            // A missing App_Version throws to the outer catch before any list is built, which
            // clears recommanded_date so the next start fetches again.
            AppSettings.putString("app_version", response.getString("App_Version"));
            progress_HistoryLoader.setVisibility(View.GONE);
            try {
                // A parse error inside RecomendedApps keeps the apps added before it and carries
                // on with those.
                JSONArray jsonArray = response.getJSONArray("RecomendedApps");
                for (int i = 0; i < jsonArray.length(); i++) {
                    recomendedAppModelArrayList.add(RecommendedApp.from(jsonArray.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ArrayList<RecommendedApp> listNewUpdate = new ArrayList<RecommendedApp>();
            ArrayList<RecommendedApp> listTread = new ArrayList<RecommendedApp>();
            // Type "1" goes to the new-update list and "3" to the trending list; other types are
            // dropped.
            for (int i = 0; i < recomendedAppModelArrayList.size(); i++) {
                if (recomendedAppModelArrayList.get(i).type.equals("1")) {
                    listNewUpdate.add(recomendedAppModelArrayList.get(i));
                } else if (recomendedAppModelArrayList.get(i).type.equals("3")) {
                    listTread.add(recomendedAppModelArrayList.get(i));
                }
            }
            // An empty list hides its card. A non-empty one is shown only when AD_EXIT_REC_APPS is
            // "1", but its adapter is attached either way.
            if (listNewUpdate.isEmpty()) {
                mCardViewNewUpdateApp.setVisibility(View.GONE);
            } else {
                if (AppSettings.getString("AD_EXIT_REC_APPS", "0").equals("1")) {
                    mCardViewNewUpdateApp.setVisibility(View.VISIBLE);
                } else {
                    mCardViewNewUpdateApp.setVisibility(View.GONE);
                }
                mRecomendedAppsDailogAdapterNew = new RecomendedAppsDailogAdapter_New(FirstActivity.this, listNewUpdate, 2, "1");
                mRecyclerViewNewUpdate.setAdapter(mRecomendedAppsDailogAdapterNew);
            }
            if (listTread.isEmpty()) {
                mCardViewTreadingApp.setVisibility(View.GONE);
            } else {
                if (AppSettings.getString("AD_EXIT_REC_APPS", "0").equals("1")) {
                    mCardViewTreadingApp.setVisibility(View.VISIBLE);
                } else {
                    mCardViewTreadingApp.setVisibility(View.GONE);
                }
                mTreadingAppAdapter = new RecomendedAppsDailogAdapter_New(FirstActivity.this, listTread, 4, "2");
                mRecyclerViewTreadingApp.setAdapter(mTreadingAppAdapter);
            }
            if (!AppSettings.getString("app_version", "3.3").isEmpty()) {
                Double code = Double.parseDouble(AppSettings.getString("app_version", "3.3"));
                Double myapp_version = Double.parseDouble("4.8");
            }
        } catch (JSONException e) {
            AppSettings.putString("recommanded_date", "");
            e.printStackTrace();
        }
    }


    /**
     * Copies the bundled database asset into the databases folder once; an existing file is kept
     * as it is, so a newer asset is not copied over it.
     */
    private void StoreDatabase() {

        File dbFile = new File(DB_PATH + "//" + DB_NAME);
        File dbDir = new File(DB_PATH);
        // mkdir creates only the last folder level, which works because the app's own data folder
        // already exists.
        if (!dbDir.exists()) {
            dbDir.mkdir();
        }
        if (dbFile.exists()) {
            System.out.println("file already exist ,No need to Create");
        } else {
            try {
                dbFile.createNewFile();
                System.out.println("File Created successfully");
                InputStream myInput = getAssets().open(DB_NAME);

                // Open the empty db as the output stream

                FileOutputStream myOutput = new FileOutputStream(dbFile);

                // transfer bytes from the inputfile to the
                // outputfile

                byte[] buffer = new byte[16 * 1024];

                int length;

                // read returns -1 at the end of the stream, which ends the loop; each pass writes
                // only the bytes just read, so a final partial 16 KB block is copied exactly.
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }

                // Close the streams

                System.out.println("File succesfully placed on sdcard");
                myOutput.flush();
                myOutput.close();
                myInput.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Attaches every tap handler, each of which logs an analytics event first. Cards that lead
     * into the app wait for the interstitial to be dismissed before starting their screen.
     */
    private void mClickListener() {
        mCardViewWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = BundleFactory.create("mImageWeb", "mImageWeb");
                mFirebaseAnalytics.logEvent("mImageWeb", bundle);
                // The web card records tab 1 and does not check connectivity.
                Active_Tab = 1;
                Admob_Full_AD_New.getInstance().showInter(FirstActivity.this, new Admob_Full_AD_New.AdDismissCallback() {
                    @Override
                    public void onAdDismissed() {
                        final Intent intent = new Intent(FirstActivity.this, WebListActivity.class);
                        startActivity(intent);
                    }
                });
            }
        });

        mCardViewEPaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = BundleFactory.create("mImageEPaper", "mImageEPaper");
                mFirebaseAnalytics.logEvent("mImageEPaper", bundle);
                Active_Tab = 2;
                adClick = 3;
                // The e-paper card checks the active network first; with none, the user gets a
                // toast and no ad is shown.
                ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                boolean connected = false;
                if (manager == null) {
                    connected = false;
                } else {
                    NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                    connected = networkInfo != null && networkInfo.isConnected();
                }
                if (connected) {
                    Admob_Full_AD_New.getInstance().showInter(FirstActivity.this, new Admob_Full_AD_New.AdDismissCallback() {
                        @Override
                        public void onAdDismissed() {
                            final Intent intent = new Intent(FirstActivity.this, EPaperActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    Toast.makeText(FirstActivity.this, getString(R.string.str_no_internet), Toast.LENGTH_SHORT).show();
                }
            }
        });

        mCardViewRss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = BundleFactory.create("mImageRss", "mImageRss");
                mFirebaseAnalytics.logEvent("mImageRss", bundle);
                adClick = 4;
                // Same connectivity gate as the e-paper card, leading to the short news list.
                ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                boolean connected = false;
                if (manager == null) {
                    connected = false;
                } else {
                    NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                    connected = networkInfo != null && networkInfo.isConnected();
                }
                if (connected) {
                    Admob_Full_AD_New.getInstance().showInter(FirstActivity.this, new Admob_Full_AD_New.AdDismissCallback() {
                        @Override
                        public void onAdDismissed() {
                            final Intent intent = new Intent(FirstActivity.this, ShortNewsListActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    Toast.makeText(FirstActivity.this, getString(R.string.str_no_internet), Toast.LENGTH_SHORT).show();
                }

            }
        });


        imgEPF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the promo link at the current rotation index, so the target changes as the
                // strip rotates.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad_url[ad_anim_count])));
            }
        });
        ad_cricketLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = BundleFactory.create("click_cricket_tv", "click_cricket_tv");
                mFirebaseAnalytics.logEvent("click_cricket_tv", bundle);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.thirdapp")));
            }
        });

        mTextPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = BundleFactory.create("mTextPrivacyPolicy", "mTextPrivacyPolicy");
                mFirebaseAnalytics.logEvent("mTextPrivacyPolicy", bundle);
                if (!Utility.isConnectivityAvailable(FirstActivity.this)) {
                    Toast.makeText(FirstActivity.this, "Please Connect Internet", Toast.LENGTH_SHORT).show();
                } else {
                    // The same screen is opened with key "0" here and with "1" from the contact
                    // link.
                    Intent in = new Intent(FirstActivity.this, PrivacyPolicyActivity.class);
                    in.putExtra("key", "0");
                    startActivity(in);
                }
            }
        });

        text_contact_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The contact link logs under the privacy policy event name, so analytics counts
                // both taps as one event.
                Bundle bundle = BundleFactory.create("mTextPrivacyPolicy", "mTextPrivacyPolicy");
                mFirebaseAnalytics.logEvent("mTextPrivacyPolicy", bundle);
                if (!Utility.isConnectivityAvailable(FirstActivity.this)) {
                    Toast.makeText(FirstActivity.this, "Please Connect Internet", Toast.LENGTH_SHORT).show();
                } else {
                    Intent in = new Intent(FirstActivity.this, PrivacyPolicyActivity.class);
                    in.putExtra("key", "1");
                    startActivity(in);
                }
            }
        });

        mDisclaimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = BundleFactory.create("mDisclaimer", "mDisclaimer");
                mFirebaseAnalytics.logEvent("mDisclaimer", bundle);
                disclaimerDialog();
            }
        });

        mLinearMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = BundleFactory.create("mMoreApp", "mMoreApp");
                mFirebaseAnalytics.logEvent("mMoreApp", bundle);
                try {
                    // Without an app for the link, the user is told so.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + AppSettings.getString("ACCOUNT", ""))));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(FirstActivity.this, "No app can open this link", Toast.LENGTH_SHORT).show();
                }
            }
        });

        mLinearRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = BundleFactory.create("mRateApp", "mRateApp");
                mFirebaseAnalytics.logEvent("mRateApp", bundle);
                // The rate row opens the store page directly, with no dialog and no interstitial.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
            }
        });

        mLinearShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = BundleFactory.create("mShareApp", "mShareApp");
                mFirebaseAnalytics.logEvent("mShareApp", bundle);
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET drops the chosen share app from this task
                // when the task is reset from the launcher.
                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                String shareSubject = "Title Of The Post";
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
                // The share text is the share_msg string followed by this app's store link, built
                // from its package name.
                sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_msg) + " \n " + "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                startActivity(Intent.createChooser(sharingIntent, "Share link!"));
            }
        });

        mLinearAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This row only logs an event, under the rate event name, and opens nothing.
                Bundle bundle = BundleFactory.create("mRateApp", "mRateApp");
                mFirebaseAnalytics.logEvent("mRateApp", bundle);
            }
        });

        // These three cards use openThroughInter, the shared path that shows an interstitial and
        // then opens the screen.
        openThroughInter(mCardViewTV, LiveTvActivity.class);
        openThroughInter(findViewById(R.id.cv_feeds), FeedNewsActivity.class);
        openThroughInter(findViewById(R.id.cv_newspapers), NewsPaperActivity.class);
    }

    /**
     * Sets a tap handler that shows the interstitial and starts the given screen only from its
     * dismissal callback.
     */
    private void openThroughInter(View card, final Class<?> screen) {
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Admob_Full_AD_New.getInstance().showInter(FirstActivity.this, new Admob_Full_AD_New.AdDismissCallback() {
                    @Override
                    public void onAdDismissed() {
                        startActivity(new Intent(FirstActivity.this, screen));
                    }
                });
            }
        });
    }

    /**
     * Binds the view fields used elsewhere; it must run before mClickListener, setData and the
     * promo rotation touch them.
     */
    private void mDeclarationMethod() {
        progress_HistoryLoader = (ProgressBar) findViewById(R.id.progress_HistoryLoader);
        btnStart = findViewById(R.id.btnStart);
        mTextPrivacyPolicy = findViewById(R.id.text_privacy_policy);
        mDisclaimer = findViewById(R.id.text_disclaimer);
        mTextTitle = (TextView) findViewById(R.id.textTitle);
        mMoreApp = (ImageView) findViewById(R.id.imgMore);
        mRateApp = (ImageView) findViewById(R.id.imgRate);
        mShareApp = (ImageView) findViewById(R.id.shareApp);
        ad_cricketLive = findViewById(R.id.ad_cricketLive);
        text_contact_info = findViewById(R.id.text_contact_info);
        mCardViewTreadingApp = findViewById(R.id.cv_treading_app);
        mCardViewNewUpdateApp = findViewById(R.id.cv_New_app_update);
        text_load = findViewById(R.id.text_load);
        nativeAdContainer1 = findViewById(R.id.native_ad_container1);
        text_load1 = findViewById(R.id.text_load1);
        nativeAdContainer = findViewById(R.id.native_ad_container);
        nativeAdContainer2 = findViewById(R.id.native_ad_container2);
        mHeaderImage = findViewById(R.id.img_header);
        mScrollView = (ScrollView) findViewById(R.id.scrollView);
        mScrollViewBoard = (ScrollView) findViewById(R.id.scrollView_board);
        imgEPF = findViewById(R.id.img_epf);
        mCardViewWeb = (CardView) findViewById(R.id.cv_web);
        mCardViewEPaper = (CardView) findViewById(R.id.cv_ePaper);
        mCardViewRss = (CardView) findViewById(R.id.cv_rss);
        img_scan = (ImageView) findViewById(R.id.img_scan);
        txt_scan = (TextView) findViewById(R.id.txt_scan);
        mLinearRate = (LinearLayout) findViewById(R.id.linear_rate);
        mLinearShare = (LinearLayout) findViewById(R.id.linear_share);
        mLinearMore = (LinearLayout) findViewById(R.id.linear_more);
        mLinearAd = (LinearLayout) findViewById(R.id.linear_ad);
        mCardViewTV = (CardView) findViewById(R.id.cv_tv);
        // Scrolls the page to the top when the screen is created.
        mScrollView.fullScroll(ScrollView.FOCUS_UP);
        mScrollView.scrollTo(0, 0);
        coordinatorLayout = (RelativeLayout) findViewById(R.id.coordinatorLayout);

        mRecyclerViewTreadingApp = (RecyclerView) findViewById(R.id.recycler_view_treading_app);
        mRecyclerViewLastestBoardNews = (RecyclerView) findViewById(R.id.lastest_board_recycler_View);
        mRecyclerViewLastestBoardNews.setHasFixedSize(true);
        mRecyclerViewLastestBoardNews.setNestedScrollingEnabled(true);
        mRecyclerViewStatic = (RecyclerView) findViewById(R.id.recycler_statics);
        mRecyclerViewNewUpdate = (RecyclerView) findViewById(R.id.recycler_View_new_App);
        // The three app lists scroll sideways and the board news list scrolls vertically.
        mRecyclerViewStatic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewNewUpdate.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewTreadingApp.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewLastestBoardNews.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

    }

    /**
     * Shows the disclaimer text followed by the EMAIL setting and a period; it cannot be
     * cancelled, so only OK closes it.
     */
    private void disclaimerDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.disclaimer)).setCancelable(false)
                .setMessage(getString(R.string.str_disclaimer) + AppSettings.getString("EMAIL", "") + ".")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        builder.show();
    }

    /**
     * Returns true when the stored date is strictly earlier than today, so "true" means the
     * cached value is stale and should be fetched again. A date from today or later returns false.
     * A stored date that no longer parses (saved under another phone language) counts as stale.
     */
    private boolean isBeforeToday(String strDate) {

        Date date = null;
        try {
            date = currentFormat.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return true;
        }
        // Today is formatted and then parsed back, so both sides are midnight in the same pattern
        // and the test compares days, not times.
        String strCurrentDate = getCurrentDate();
        Date currentDate = null;
        try {
            currentDate = currentFormat.parse(strCurrentDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            // If today's string fails to parse, currentDate stays null, compareTo throws, the
            // catch logs it and the method returns false, so the cache counts as fresh.
            if (date.compareTo(currentDate) < 0) {
                System.out.println("strCurrentDate is Greater than strDate");
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        return false;

    }

    /**
     * The date is formatted with the dd-MMM-yyyy pattern, the same one isBeforeToday parses.
     */
    private String getCurrentDate() {

        // Calendar.getInstance uses the device's default time zone, so the stamp changes at local
        // midnight.
        Calendar calendar = Calendar.getInstance();
        String currentTime = currentFormat.format(calendar.getTime());
        System.out.println("Current time => " + calendar.getTime());
        return currentTime;
    }

    /**
     * Shows a non-cancellable prompt whose button opens path as a VIEW intent; the button does not
     * dismiss it, so the prompt is still there when the user comes back.
     */
    private void installAppDialog(String path) {


        downloadDialog = new Dialog(this);
        downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        downloadDialog.setCancelable(false);
        downloadDialog.setContentView(R.layout.app_install_layout);
        Window window = downloadDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(lp);
        // Full width but only as tall as its content, unlike the full-screen VPN dialog.
        downloadDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        downloadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        TextView btnInstall = (TextView) downloadDialog.findViewById(R.id.txt_submit);
        btnInstall.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(path)));
            }
        });

        downloadDialog.show();
    }


}
