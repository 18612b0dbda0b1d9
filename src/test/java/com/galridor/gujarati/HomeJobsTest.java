/*
 * Walks through start-up, the home screen and exit against the backend, mostly by tapping a view
 * and reading the intent it started. clickOpens fails with the view's resource name when a tap
 * starts nothing, and loadedUrl reads the URL a PrivacyPolicyActivity web view loaded last.
 * Several tests first wait for "ad_date" to be set, which these tests take as the end of the
 * settings fetch, or for "rec_data", the cached recommended apps. Settings written through
 * AppSettings, such as "status", "path" and "vpn_detect", steer which dialogs home opens.
 */
package com.galridor.gujarati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galridor.gujarati.Activity.EPaperActivity;
import com.galridor.gujarati.Activity.FirstActivity;
import com.galridor.gujarati.Activity.NewsPaperActivity;
import com.galridor.gujarati.Activity.PrivacyPolicyActivity;
import com.galridor.gujarati.Activity.ShortNewsListActivity;
import com.galridor.gujarati.Activity.Splash_Screen;
import com.galridor.gujarati.Activity.WebListActivity;
import com.galridor.gujarati.FeedNews.activities.FeedNewsActivity;
import com.galridor.gujarati.Live_TV.LiveTvActivity;
import com.galridor.gujarati.exit.RecomendedAppsDailogAdapter_New;
import com.galridor.gujarati.exit.RecomendedAppsDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.AppSettings;
import unnamed.RecommendedApp;

/** Start, the home screen and its buttons and cards, exit. */
public class HomeJobsTest extends AppTestBase {

    /**
     * Launches home directly, skipping the splash, and returns it once it has been created,
     * started and resumed.
     */
    static FirstActivity home() {
        return Robolectric.buildActivity(FirstActivity.class).setup().get();
    }

    /**
     * Reads the adapter's list field rather than the rows on screen, so it names every app,
     * including those not laid out; each name ends with ";".
     */
    static String names(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (RecommendedApp app : ((RecomendedAppsDailogAdapter_New) list.getAdapter()).recomendedAppArrayList) {
            out.append(app.name).append(';');
        }
        return out.toString();
    }

    /** Splash -> home; the lists come from /recommended, settings from /app_settings, the api key from /register_token. */
    @Test
    public void startShowsHomeScreen() {
        // next checks that the splash started home, and builds that home from the splash's own
        // intent.
        FirstActivity home = next(Robolectric.buildActivity(Splash_Screen.class).setup().get(), FirstActivity.class);
        RecyclerView newApps = home.findViewById(R.id.recycler_View_new_App);
        RecyclerView trending = home.findViewById(R.id.recycler_view_treading_app);
        // Waits for three separate results: the trending adapter, the settings fetch (ad_date) and
        // the stored api key. If any is still missing after 10 s, the test fails.
        waitFor(() -> trending.getAdapter() != null && !AppSettings.getString("ad_date", "").isEmpty()
                && !context().getSharedPreferences("GCM", Context.MODE_PRIVATE).getString("api_key", "").isEmpty());
        // texts joins visible texts with newlines in tree order, so this also checks the order of
        // the cards.
        assertTrue(texts(home.getWindow().getDecorView()).contains("Web News\nE-Paper\nShort News\nNewspapers\nHindi & English News\nLive TV"));
        assertEquals("Hindi News;Marathi News;Weather Today;Cricket Scores;", names(newApps));
        assertEquals("Recipe Book;Daily Horoscope;Unit Converter;", names(trending));
        assertEquals("support@newsfeed.example", AppSettings.getString("EMAIL", ""));

        // The next start the same day shows the cached lists, in the cards the fetched settings turn on.
        home = next(Robolectric.buildActivity(Splash_Screen.class).setup().get(), FirstActivity.class);
        // The second start relies on the cached lists and settings from the first, so the two
        // halves must run in this order within one test.
        String shown = texts(home.getWindow().getDecorView());
        System.out.println("Home screen shows:\n" + shown);
        // Passing shown as the message puts the full screen text into any failure.
        assertTrue(shown, shown.contains("Trending Apps\nRecipe Book\n") && shown.contains("New Apps\nHindi News\n"));
    }

    @Test
    public void homeButtonsOpenTheirPages() {
        // The controller is kept so the test can destroy home later and check that the promotion
        // stops.
        ActivityController<FirstActivity> controller = Robolectric.buildActivity(FirstActivity.class).setup();
        FirstActivity home = controller.get();
        waitFor(() -> !AppSettings.getString("ad_date", "").isEmpty());
        String store = "https://play.google.com/store/apps/";
        // Both store links are built from the app's package name and a developer name from the
        // settings.
        assertEquals(store + "details?id=com.galridor.gujarati", clickOpens(home, R.id.linear_rate).getDataString());
        assertEquals(store + "developer?id=Example+Developer", clickOpens(home, R.id.linear_more).getDataString());
        // Share starts a chooser, so the real share intent is the one in its EXTRA_INTENT.
        Intent share = clickOpens(home, R.id.linear_share).getParcelableExtra(Intent.EXTRA_INTENT);
        // The text is the share string, then a space, a newline and a space, then the details
        // link.
        assertEquals(home.getString(R.string.share_msg) + " \n " + store + "details?id=com.galridor.gujarati",
                share.getStringExtra(Intent.EXTRA_TEXT));

        home.findViewById(R.id.text_disclaimer).performClick();
        // The disclaimer message ends with the email fetched from the settings.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().endsWith("support@newsfeed.example."));

        home.findViewById(R.id.text_privacy_policy).performClick();
        // Both pages load backend paths, so the expected URLs follow the in-process backend's
        // base.
        assertEquals(backend.baseUrl() + "/privacy_policy", loadedUrl(next(home, PrivacyPolicyActivity.class)));
        home.findViewById(R.id.text_contact_info).performClick();
        assertEquals(backend.baseUrl() + "/contact", loadedUrl(next(home, PrivacyPolicyActivity.class)));

        // The promotion turns every 4 s; its banner opens the app shown.
        assertEquals("All Banks", ((TextView) home.findViewById(R.id.txt_scan)).getText().toString());
        // 5 s of looper time covers one 4 s turn and not the next at 8 s, so exactly one change
        // happens: All Banks to EPF Mitra.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("EPF Mitra", ((TextView) home.findViewById(R.id.txt_scan)).getText().toString());
        assertTrue(clickOpens(home, R.id.img_epf).getDataString().endsWith("com.example.secondapp"));

        // without an app for the store link, More Apps says so
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities on, an intent that no activity resolves cannot start, and home
        // reports this with a toast.
        home.findViewById(R.id.linear_more).performClick();
        assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast());

        // once home is gone, its promotion stops turning
        controller.destroy();
        // Another 5 s would reach the 8 s turn. The text staying EPF Mitra shows that no further
        // turn ran.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("EPF Mitra", ((TextView) home.findViewById(R.id.txt_scan)).getText().toString());
    }

    @Test
    public void homeCardsOpenTheirScreens() {
        FirstActivity home = home();
        // The two arrays pair by index, so a new card needs its screen at the same position.
        int[] cards = {R.id.cv_web, R.id.cv_ePaper, R.id.cv_rss, R.id.cv_newspapers, R.id.cv_feeds, R.id.cv_tv};
        Class<?>[] screens = {WebListActivity.class, EPaperActivity.class, ShortNewsListActivity.class,
                NewsPaperActivity.class, FeedNewsActivity.class, LiveTvActivity.class};
        for (int i = 0; i < cards.length; i++) {
            assertEquals(screens[i].getName(), clickOpens(home, cards[i]).getComponent().getClassName());
        }
    }

    @Test
    public void homeShowsInstallDialogAndVpnNotice() {
        // status "1" together with a path makes home offer the install dialog for that path.
        AppSettings.putString("status", "1");
        AppSettings.putString("path", "https://example.invalid/app.apk");
        // The active network is given a VPN transport, which home answers with its VPN dialog.
        ConnectivityManager cm = context().getSystemService(ConnectivityManager.class);
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), vpn);

        FirstActivity home = home();
        waitFor(() -> !AppSettings.getString("ad_date", "").isEmpty());
        Dialog install = ShadowDialog.getLatestDialog();
        // Both dialogs are open at once: the install dialog is found as the latest dialog, the VPN
        // one through home's field.
        assertTrue(install.isShowing() && home.downloadDialogVPN.isShowing());
        install.findViewById(R.id.txt_submit).performClick();
        // Submit in the install dialog starts an intent whose data is the path.
        assertEquals("https://example.invalid/app.apk", shadowOf(home).getNextStartedActivity().getDataString());
        home.downloadDialogVPN.findViewById(R.id.txt_submit).performClick();
        // Submit in the VPN dialog finishes home.
        assertTrue(home.isFinishing());

        // With status and vpn_detect both "0", a fresh home shows neither dialog: the VPN dialog
        // exists but is hidden, and the install dialog is never built.
        AppSettings.putString("status", "0");
        AppSettings.putString("vpn_detect", "0");
        home = home();
        assertFalse(home.downloadDialogVPN.isShowing() || home.downloadDialog != null);
    }

    /** Back on home -> gate -> the exit screen lists the recommended apps; a row opens its app, Exit leaves, Back returns. */
    @Test
    public void backOnHomeShowsExitScreen() {
        FirstActivity home = home();
        // The exit screen lists cached apps, so the test waits for rec_data before pressing Back.
        waitFor(() -> !AppSettings.getString("rec_data", "").isEmpty());
        home.onBackPressed();
        RecomendedAppsDialog exit = next(home, RecomendedAppsDialog.class);
        RecyclerView list = exit.findViewById(R.id.screen_list);
        // 7 matches the four new and three trending apps named in startShowsHomeScreen, with Hindi
        // News first.
        assertEquals(7, list.getAdapter().getItemCount());
        assertTrue(texts(list).startsWith("Hindi News\n"));
        // Row 1, the second row, opens the app whose link ends in com.example.app2.
        list.getChildAt(1).findViewById(R.id.card_view).performClick();
        assertTrue(shadowOf(exit).getNextStartedActivity().getDataString().endsWith("com.example.app2"));
        // without an app for the link, the row and its install button say so
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Both the card and its install button are checked to show the same toast.
        for (int id : new int[] {R.id.card_view, R.id.btn_using_ppo_no_click}) {
            list.getChildAt(1).findViewById(id).performClick();
            assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast());
        }
        // Back finishes only the exit screen; home stays, so a second Back can open a new exit
        // screen.
        exit.findViewById(R.id.screen_back).performClick();
        assertTrue(exit.isFinishing());

        home.onBackPressed();
        exit = next(home, RecomendedAppsDialog.class);
        // Exit likewise finishes the exit screen.
        exit.findViewById(R.id.screen_exit).performClick();
        assertTrue(exit.isFinishing());
    }

    /**
     * Robolectric hands each started intent out once, so a second call sees only starts made after
     * the first.
     */
    static Intent clickOpens(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("nothing started by " + activity.getResources().getResourceEntryName(id));
        }
        return intent;
    }

    /**
     * Reads, through Robolectric's shadow, the URL the page's web view loaded last.
     */
    static String loadedUrl(PrivacyPolicyActivity page) {
        return shadowOf((WebView) page.findViewById(R.id.screen_web)).getLastLoadedUrl();
    }
}
