/*
 * Drives the home screen against a local HTTP server to check when it fetches recommended apps,
 * settings and a device token, and how it handles a failing server or no network. Each test starts
 * a server on a free loopback port, points the app's base_url setting at it and stores an api_key,
 * so token registration is skipped unless a test removes that key. answers holds the canned reply
 * for each path and hits counts requests per path, which lets tests assert exactly how many
 * fetches a start made. cache writes cached app data together with the two dates that decide
 * whether the next start fetches again.
 */
package com.galridor.gujarati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galridor.gujarati.Activity.FirstActivity;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AppSettings;

/** The rules under the home screen: daily caches, token registration, the error paths of /recommended. */
public class HomeRulesTest extends AppTestBase {
    /** A server of the test's own: answers each path with a set "status body", counts the hits. */
    HttpServer server;
    /**
     * Keyed by request path; each value is a three-digit status, one space, then the body, for
     * example "200 {...}". Both maps are concurrent because the server's handler thread writes
     * hits while the test thread reads them.
     */
    final Map<String, String> answers = new ConcurrentHashMap<>();
    final Map<String, Integer> hits = new ConcurrentHashMap<>();

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, read back below for base_url; a backlog of 0
        // uses the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", (HttpExchange ex) -> {
            // Paths with no set answer fall back to "404 ", a 404 with an empty body.
            String path = ex.getRequestURI().getPath(), answer = answers.getOrDefault(path, "404 ");
            // Every request is counted, including those answered with 404, so hit counts show each
            // attempt the app made.
            hits.merge(path, 1, Integer::sum);
            // substring(4) skips the three status digits and the space; "404 " leaves an empty
            // body.
            byte[] body = answer.substring(4).getBytes(StandardCharsets.UTF_8);
            // For sendResponseHeaders a length of -1 means no body, while 0 would mean a chunked
            // body of unknown length, so an empty answer must map to -1.
            ex.sendResponseHeaders(Integer.parseInt(answer.substring(0, 3)), body.length == 0 ? -1 : body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Every request the app builds from base_url now reaches this server.
        AppSettings.putString("base_url", "http://localhost:" + server.getAddress().getPort());
        // A stored api_key marks the device as already registered; tests that need registration
        // remove it first.
        gcm().edit().putString("api_key", "kept").commit();
    }

    @After
    public void stopServer() {
        // A delay of 0 closes the server at once without waiting for open exchanges.
        server.stop(0);
    }

    static SharedPreferences gcm() {
        return context().getSharedPreferences("GCM", Context.MODE_PRIVATE);
    }

    /**
     * The reply carries App_Version; a reply without it is refused by the app, as
     * failedRecommendedFetchClearsTheCacheDate shows.
     */
    static String apps(String name) {
        return "{\"App_Version\":\"3.3\",\"RecomendedApps\":[{\"name\":\"" + name
                + "\",\"icon\":\"i\",\"icon2\":\"i\",\"icon3\":\"i\",\"link\":\"l\",\"type\":\"3\"}]}";
    }

    /**
     * recommanded_date and ad_date are compared with today on start: equal to today means the
     * cached data is used, any other day triggers a fetch.
     */
    static void cache(String recDate, String adDate) {
        AppSettings.putString("rec_data", apps("Cached App"));
        AppSettings.putString("recommanded_date", recDate);
        AppSettings.putString("ad_data", "{}");
        AppSettings.putString("ad_date", adDate);
    }

    /** A day as the app writes and reads it, in the phone's language. */
    static String day(Date date) {
        // SimpleDateFormat without a Locale uses the default one, so MMM gives a month name in the
        // configured language and the test must format under the same configuration as the app.
        return new SimpleDateFormat("dd-MMM-yyyy").format(date);
    }

    int hits(String path) {
        return hits.getOrDefault(path, 0);
    }

    @Test
    @Config(qualifiers = "gu")
    public void recommendedAppsAndAdsAreFetchedOncePerDay() {
        // new Date(0) is the epoch, always a past day, so it makes a stale cache.
        String today = day(new Date()), stale = day(new Date(0));
        answers.put("/recommended", "200 " + apps("Fresh App"));
        answers.put("/app_settings", "200 {\"EMAIL\":\"new@example.invalid\"}");
        // With both dates set to today the first start must not fetch; the hit counts of 1 below
        // prove it, since the second start alone accounts for them.
        cache(today, today);
        FirstActivity home = HomeJobsTest.home();
        // The cached list is shown without any request.
        assertEquals("Cached App;", HomeJobsTest.names(home.findViewById(R.id.recycler_view_treading_app)));

        cache(stale, stale);
        home = HomeJobsTest.home();
        RecyclerView trending = home.findViewById(R.id.recycler_view_treading_app);
        // Waits for both fetches: the adapter set from /recommended and EMAIL stored from the
        // /app_settings reply.
        waitFor(() -> trending.getAdapter() != null && AppSettings.getString("EMAIL", "").equals("new@example.invalid"));
        // Exactly one fetch each: the start with today's caches fetched nothing.
        assertEquals(1, hits("/recommended"));
        assertEquals(1, hits("/app_settings"));
        assertEquals("Fresh App;", HomeJobsTest.names(trending));
        // A successful fetch moves both dates to today and stores the raw reply as rec_data.
        assertEquals(today, AppSettings.getString("recommanded_date", ""));
        assertEquals(today, AppSettings.getString("ad_date", ""));
        assertEquals(apps("Fresh App"), AppSettings.getString("rec_data", ""));
    }

    @Test
    public void tokenIsRegisteredOnlyWhileNoApiKeyIsStored() {
        // AsyncTask work runs directly on the calling thread instead of a background executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        answers.put("/register_token", "200 {\"api_key\":\"new-key\"}");
        HomeJobsTest.home();
        // While api_key is stored no device_token is written.
        assertEquals("", gcm().getString("device_token", ""));

        gcm().edit().remove("api_key").commit();
        HomeJobsTest.home();
        String token = gcm().getString("device_token", "");
        waitFor(() -> gcm().getString("api_key", "").equals("new-key"));
        // The token is stored before the request answers; its length is 36 characters.
        assertEquals(36, token.length());
        // Only the second start, made without a key, sent a registration.
        assertEquals(1, hits("/register_token"));
    }

    @Test
    public void failedRecommendedFetchClearsTheCacheDate() {
        // One server error and one successful reply that lacks App_Version; both count as a failed
        // fetch.
        String[] answersGiven = {"500 oops", "200 {\"RecomendedApps\":[]}"};
        for (String answer : answersGiven) {
            answers.put("/recommended", answer);
            // A stale recommended date forces a fetch while today's ad date keeps the ads from
            // being fetched.
            cache(day(new Date(0)), day(new Date()));
            FirstActivity home = HomeJobsTest.home();
            // A failure empties recommanded_date, so the next start tries again instead of
            // trusting the cache.
            waitFor(() -> AppSettings.getString("recommanded_date", "").isEmpty());
            // The loader is hidden on failure too.
            assertEquals(View.GONE, home.findViewById(R.id.progress_HistoryLoader).getVisibility());
        }
        // The answer without App_Version was stored before setData refused it.
        assertEquals("{\"RecomendedApps\":[]}", AppSettings.getString("rec_data", ""));
        // Each of the two starts fetched exactly once.
        assertEquals(2, hits("/recommended"));
    }

    @Test
    public void withoutNetworkHomeFetchesNothingAndSaysSo() {
        // Without an api_key a connected start would register, so zero /register_token hits below
        // show the network check came first.
        gcm().edit().remove("api_key").commit();
        // A null active network makes the app see no connection.
        shadowOf(context().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        FirstActivity home = HomeJobsTest.home();
        assertEquals("No Internet Available", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, home.findViewById(R.id.progress_HistoryLoader).getVisibility());

        home.findViewById(R.id.text_privacy_policy).performClick();
        assertEquals("Please Connect Internet", ShadowToast.getTextOfLatestToast());
        // Offline, the privacy policy link starts no activity.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(0, hits("/recommended") + hits("/register_token"));
    }
}
