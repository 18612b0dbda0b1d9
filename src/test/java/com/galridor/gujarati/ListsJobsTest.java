/*
 * Checks the web-news grid, the e-paper list and the short-news list opened from the home cards:
 * which view type each slot gets, what rows show and what tapping them starts. The helpers scroll
 * a RecyclerView and idle the main looper so a view holder exists before it is read, and types
 * turns the adapter's item view types into a digit string compared with ROW, SLOT and HEADER.
 * Tests point base_url at bad paths to reach the error handling, insert rows straight into the
 * encrypted database, and remove the active network to check the offline toasts.
 */
package com.galridor.gujarati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galridor.gujarati.Activity.AllNewsDetailActivity;
import com.galridor.gujarati.Activity.CustomWebBrowser;
import com.galridor.gujarati.Activity.EPaperActivity;
import com.galridor.gujarati.Activity.EncryptedDbHelper;
import com.galridor.gujarati.Activity.FirstActivity;
import com.galridor.gujarati.Activity.ShortNewsListActivity;
import com.galridor.gujarati.Activity.WebListActivity;
import com.android.volley.NetworkDispatcher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppSettings;

/** Web news, e-paper and short news, and the rules their lists rest on. */
public class ListsJobsTest extends AppTestBase {
    /**
     * Item view type codes as the adapters report them: 0 an ordinary row, 1 an empty ad slot, 3
     * the header ad slot.
     */
    private static final int ROW = 0, SLOT = 1, HEADER = 3;

    private static FirstActivity home() {
        return Robolectric.buildActivity(FirstActivity.class).setup().get();
    }

    /** Scrolls the list to the position and returns the row shown there. */
    private static View row(RecyclerView list, int position) {
        // scrollToPosition only requests a layout; idling the main looper runs it, otherwise
        // findViewHolderForAdapterPosition can return null for a position not yet laid out.
        list.scrollToPosition(position);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String types(RecyclerView list) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Every type here is a single digit, so "3000" reads as a header then three rows.
            s.append(list.getAdapter().getItemViewType(i));
        }
        return s.toString();
    }

    private static void assertBrowser(android.app.Activity from, String title, String url) {
        CustomWebBrowser browser = next(from, CustomWebBrowser.class);
        assertEquals(title, browser.getTitle().toString());
        // The shadow WebView records the last URL passed to it, which shows what the browser was
        // told to open.
        assertEquals(url, Shadows.shadowOf((WebView) browser.findViewById(R.id.screen_web)).getLastLoadedUrl());
    }

    /**
     * Depth-first search returning the first ListView under the view, or null if there is none;
     * used to reach the list inside the picker dialog's window.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void webNewsPicksLanguageAndOpensSite() {
        FirstActivity home = home();
        home.findViewById(R.id.cv_web).performClick();
        WebListActivity web = next(home, WebListActivity.class);
        RecyclerView grid = web.findViewById(R.id.mRecyclerView);
        Spinner spinner = web.findViewById(R.id.mSpinner);
        waitFor(() -> grid.getAdapter() != null);
        // index 2 (Marathi) first: a header ad slot, then its sites newest first, and the Marathi promo banner
        assertEquals(2, spinner.getSelectedItemPosition());
        // One header slot followed by three sites.
        assertEquals("" + HEADER + ROW + ROW + ROW, types(grid));
        assertTrue(texts(row(grid, 1)).contains("Mumbai Vartapatra"));
        View promo = web.findViewById(R.id.mImageAd);
        assertEquals(View.VISIBLE, promo.getVisibility());
        promo.performClick();
        Intent store = Shadows.shadowOf(web).getNextStartedActivity();
        // The promo banner starts an intent whose data is the first entry of banner_url.
        assertEquals(web.banner_url[0], store.getDataString());

        // the picker dialog lists the languages; picking the first reloads the grid with its sites
        spinner.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Clicking the spinner shows its choices as a dialog fragment under this tag, found once
        // the looper has run.
        DialogFragment picker = (DialogFragment) web.getSupportFragmentManager().findFragmentByTag("ItemPickerDialog");
        ListView languages = findList(picker.getDialog().getWindow().getDecorView());
        // Five languages to pick from.
        assertEquals(5, languages.getCount());
        // Picks position 0; the view argument is not needed for the click.
        languages.performItemClick(null, 0, 0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, spinner.getSelectedItemPosition());
        // The first language has four sites, so the grid grows to a header and four rows.
        assertEquals("" + HEADER + ROW + ROW + ROW + ROW, types(grid));
        // This language has no promo, so the banner is hidden.
        assertEquals(View.GONE, promo.getVisibility());
        tapStartsNothing(web, row(grid, 0).findViewById(R.id.rl_show_adBanner));
        String site = texts(row(grid, 2));
        assertTrue(site, site.contains("Kutch Mitra Online"));

        row(grid, 2).findViewById(R.id.card_view).performClick();
        // The browser receives the site's title and its address.
        assertBrowser(web, "Kutch Mitra Online", "https://kutchmitraonline.gujarati.example/");
    }

    @Test
    public void ePaperRowOpensItsPaper() {
        FirstActivity home = home();
        home.findViewById(R.id.cv_ePaper).performClick();
        EPaperActivity papers = next(home, EPaperActivity.class);
        RecyclerView list = papers.findViewById(R.id.screen_list);
        // Waits until the first papers have arrived.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("" + HEADER + ROW + ROW + ROW, types(list));
        // Tapping the header ad area starts no activity.
        tapStartsNothing(papers, row(list, 0).findViewById(R.id.ad_click_area));
        View paper = row(list, 2);
        assertTrue(texts(paper).contains("Desh Vani"));
        paper.findViewById(R.id.card_view).performClick();
        assertBrowser(papers, "Desh Vani", "https://epaper.newsfeed.example/desh-vani");
    }

    @Test
    public void shortNewsPagesAndOpensDetail() {
        FirstActivity home = home();
        home.findViewById(R.id.cv_rss).performClick();
        // Volley network threads alive before the list opens, compared with the count once its
        // requests are done.
        long queueThreads = volleyThreads();
        ShortNewsListActivity news = next(home, ShortNewsListActivity.class);
        RecyclerView list = news.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null);
        // 20 news, a header slot before the first and an empty slot before every fourth after it
        assertEquals("" + HEADER + "0000" + SLOT + "0000" + SLOT + "0000" + SLOT + "0000" + SLOT + "0000", types(list));
        String first = texts(row(list, 1));
        // A row shows the title, then the description on a new line.
        assertTrue(first, first.contains("અમદાવાદમાં ભારે વરસાદ\nહવામાન વિભાગે"));
        tapStartsNothing(news, row(list, 0).findViewById(R.id.ad_static_layout_36));
        // Position 5 is the first empty slot.
        tapStartsNothing(news, row(list, 5).findViewById(R.id.ad_static_layout_36));

        // a next page that fails to come is asked for again on the next scroll to the end
        String base = AppSettings.getString("base_url", "");
        // Sends the next-page request to a path under /missing so that it fails.
        AppSettings.putString("base_url", base + "/missing");
        row(list, 24);
        // The progress indicator hides once the failed request ends.
        waitFor(() -> news.findViewById(R.id.progress_circular).getVisibility() == View.GONE);
        AppSettings.putString("base_url", base);
        // Scrolling back to the top lets the next scroll to 24 count as reaching the end again.
        row(list, 0);

        // scrolling to the end asks for the next page, which goes on from the 21st news to the 23rd, the last
        row(list, 24);
        waitFor(() -> list.getAdapter().getItemCount() > 25);
        // 25 + 1 slot + 3 news = 29: position 25 is the slot before the 21st news, 26 to 28 hold
        // the 21st to 23rd.
        assertEquals(29, list.getAdapter().getItemCount());
        assertTrue(texts(row(list, 26)).contains("વડોદરામાં શાળા પ્રવેશોત્સવ"));
        assertTrue(texts(row(list, 28)).contains("ભાવનગરમાં શાળા પ્રવેશોત્સવ"));

        // Position 2 is the second news.
        row(list, 2).findViewById(R.id.cardView).performClick();
        AllNewsDetailActivity detail = next(news, AllNewsDetailActivity.class);
        assertEquals("સુરતમાં ભારે વરસાદ", detail.getTitle().toString());
        assertTrue(texts(detail.findViewById(R.id.screen_desc)).startsWith("સુરતમાં ભારે વરસાદ. હવામાન"));
        // The image extra is the image file name.
        assertEquals("n1002.jpg", detail.getIntent().getStringExtra("image"));
        // each page's request queue is stopped once its page is answered
        waitFor(() -> volleyThreads() <= queueThreads);
    }

    private static long volleyThreads() {
        // NetworkDispatcher threads belong to Volley request queues; their count rises while a
        // queue runs and falls when it is stopped.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    @Test
    public void webGridSlotsAndRowsThatFailToDecrypt() {
        FirstActivity home = home();
        // seven more English sites, older than the three shipped, whose text columns don't decrypt
        EncryptedDbHelper db = new EncryptedDbHelper(home);
        for (int t = 1; t <= 7; t++) {
            // Values 1 to 7 in column t place these rows after the shipped sites in the
            // newest-first order.
            db.getWritableDatabase().execSQL("INSERT INTO nps (title, link, image, pos, pid, t) VALUES"
                    + " ('AAAAAAAAAAAAAAAAAAAAAA==', 'AAAAAAAAAAAAAAAAAAAAAA==', 'AAAAAAAAAAAAAAAAAAAAAA==', 9, 2, " + t + ")");
        }
        home.findViewById(R.id.cv_web).performClick();
        WebListActivity web = next(home, WebListActivity.class);
        RecyclerView grid = web.findViewById(R.id.mRecyclerView);
        waitFor(() -> grid.getAdapter() != null);
        ((Spinner) web.findViewById(R.id.mSpinner)).setSelection(1);
        waitFor(() -> grid.getAdapter().getItemCount() > 4);
        // big slot before the first site, small slot before the seventh; failed rows stay, with ""
        assertEquals("" + HEADER + ROW + ROW + ROW + ROW + ROW + ROW + SLOT + ROW + ROW + ROW + ROW, types(grid));
        assertTrue(texts(row(grid, 1)).contains("India Daily Wire"));
        assertEquals("", texts(row(grid, 11)));
        // The backing list holds an entry for every slot too, so index 11 matches adapter position
        // 11, the last inserted row, whose link stays empty.
        assertEquals("", web.newDataBaseModelArrayList.get(11).link);
    }

    @Test
    public void withoutNetworkCardsAndSitesShowToast() {
        FirstActivity home = home();
        Shadows.shadowOf(home.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Both cards check the connection before starting their screen.
        for (int card : new int[] {R.id.cv_ePaper, R.id.cv_rss}) {
            home.findViewById(card).performClick();
            assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
            assertNull(Shadows.shadowOf(home).getNextStartedActivity());
        }
        // the web list reads the local database, only opening a site needs the network
        home.findViewById(R.id.cv_web).performClick();
        WebListActivity web = next(home, WebListActivity.class);
        RecyclerView grid = web.findViewById(R.id.mRecyclerView);
        waitFor(() -> grid.getAdapter() != null);
        // Position 1 is the first site.
        row(grid, 1).findViewById(R.id.card_view).performClick();
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(web).getNextStartedActivity());
    }

    @Test
    public void shortNewsServerErrorsLeaveNoRows() {
        // HTTP 404, a page that is not JSON, then JSON without "response"/"news" (the list is hidden)
        String base = AppSettings.getString("base_url", "");
        // In order: a 404, a reply that is not JSON, and JSON missing the expected keys.
        String[] bases = {base + "/missing", base + "/contact?", base + "/recommended?"};
        for (int i = 0; i < bases.length; i++) {
            AppSettings.putString("base_url", bases[i]);
            ShortNewsListActivity news = Robolectric.buildActivity(ShortNewsListActivity.class).setup().get();
            View progress = news.findViewById(R.id.progress_circular);
            waitFor(() -> progress.getVisibility() == View.GONE);
            RecyclerView list = news.findViewById(R.id.recycler_view);
            assertNull(list.getAdapter());
            // The first two cases leave the list visible with no adapter; only the third hides it.
            assertEquals(i < 2 ? View.VISIBLE : View.GONE, list.getVisibility());
        }
    }
}
