/*
 * Opens the feed screen from home and checks its language tabs, category pages and news rows
 * against the backend's fixed data. categories waits until a tab's pager has an adapter and page
 * waits until a list has laid out row 1; views are read only after these waits, because the data
 * arrives over the network. The tests cover a row's texts and its path to the full description and
 * the source page, paging with ad slots, and an HTTP error that leaves every tab without
 * categories.
 */
package com.galridor.gujarati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galridor.gujarati.Activity.CustomWebBrowser;
import com.galridor.gujarati.Activity.FirstActivity;
import com.galridor.gujarati.FeedNews.activities.FeedNewsActivity;
import com.galridor.gujarati.FeedNews.activities.News_FullDescActivity;
import com.galridor.gujarati.FeedNews.fragment.EnglishFrag;
import com.galridor.gujarati.FeedNews.fragment.HindiFrag;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import unnamed.AppSettings;

public class FeedJobsTest extends AppTestBase {

    /**
     * Goes through home's feeds card rather than launching directly, so the card's intent is part
     * of every test that uses this.
     */
    private static FeedNewsActivity openFeeds() {
        FirstActivity home = Robolectric.buildActivity(FirstActivity.class).setup().get();
        home.findViewById(R.id.cv_feeds).performClick();
        return next(home, FeedNewsActivity.class);
    }

    /** The language tab's category pager, once its categories have come. */
    private static ViewPager categories(FeedNewsActivity feeds, Class<? extends Fragment> tab) {
        // Tabs are matched by fragment class and the first match is used. A missing tab fails the
        // test instead of returning null.
        for (Fragment f : feeds.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                ViewPager pager = f.getView().findViewById(R.id.pager);
                // The pager gets its adapter only once the categories arrive, so its presence is
                // the signal to go on; waitFor fails after 10 s.
                waitFor(() -> pager.getAdapter() != null);
                return pager;
            }
        }
        throw new AssertionError(tab.getSimpleName() + " not shown");
    }

    /** The news list of one category page, once its first rows are laid out. */
    private static RecyclerView page(ViewPager categories, int index) {
        // Uses the adapter's fragment for the index and expects its view to exist already.
        Fragment page = ((FragmentPagerAdapter) categories.getAdapter()).getItem(index);
        RecyclerView list = page.getView().findViewById(R.id.news_recyclerview);
        // Position 1 rather than 0, because position 0 is the header ad slot (type 3 in the paging
        // test). A bound position 1 means the first news row is there.
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void feedRowOpensFullDescriptionAndSource() {
        FeedNewsActivity feeds = openFeeds();
        ViewPager english = categories(feeds, EnglishFrag.class);
        // The titles follow the order of the backend's English category list.
        assertEquals("Top Stories|Business|Technology", english.getAdapter().getPageTitle(0) + "|"
                + english.getAdapter().getPageTitle(1) + "|" + english.getAdapter().getPageTitle(2));
        // Row 1 is the first news item, since position 0 is the header slot.
        View row = page(english, 0).findViewHolderForAdapterPosition(1).itemView;
        // The source is shown with a leading "#", and the date in short day-and-month form.
        assertEquals("Delhi metro line opens|#Samachar Today|Top Stories|Sun, 30 Jun|Read More",
                text(row, R.id.titleText) + "|" + text(row, R.id.newsRef) + "|" + text(row, R.id.categoryText)
                        + "|" + text(row, R.id.timeTextView) + "|" + text(row, R.id.readMoreText));
        View hindiRow = page(categories(feeds, HindiFrag.class), 0).findViewHolderForAdapterPosition(1).itemView;
        // The Hindi tab shows its own Read More label, so the label follows the tab's language.
        assertEquals("संसद का सत्र आज से शुरू|और जानिए", text(hindiRow, R.id.titleText) + "|" + text(hindiRow, R.id.readMoreText));

        // Read More opens the description screen with the item's title and full text. Its link
        // then opens the item's URL in the in-app browser.
        row.findViewById(R.id.readMoreText).performClick();
        News_FullDescActivity full = next(feeds, News_FullDescActivity.class);
        assertEquals("Delhi metro line opens", text(full.getWindow().getDecorView(), R.id.screen_title));
        assertEquals("Delhi metro line opens. The new line cuts travel time across the city.",
                text(full.getWindow().getDecorView(), R.id.screen_desc));
        full.findViewById(R.id.screen_link).performClick();
        CustomWebBrowser browser = next(full, CustomWebBrowser.class);
        assertEquals("https://www.newsfeed.example/story/1031",
                Shadows.shadowOf((WebView) browser.findViewById(R.id.screen_web)).getLastLoadedUrl());
    }

    @Test
    public void pageOfTwentyShowsTwentyWithAdSlotsAndScrollingLoadsTheNext() {
        FeedNewsActivity feeds = openFeeds();
        RecyclerView list = page(categories(feeds, EnglishFrag.class), 0);
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        StringBuilder types = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            types.append(adapter.getItemViewType(i));
        }
        // 20 news rows (type 0): a header slot (3) before the first, an empty slot (2) before every third after it
        assertEquals("300020002000200020002000200", types.toString());
        // Scrolling to the last row triggers loading the next page; the wait then needs more than
        // the first page's 27 positions.
        list.scrollToPosition(adapter.getItemCount() - 1);
        waitFor(() -> adapter.getItemCount() > 27);
        // Scrolled again so the second page's rows are laid out and their texts become visible to
        // texts().
        list.scrollToPosition(adapter.getItemCount() - 1);
        waitFor(() -> texts(list).contains("Kolkata hosts startup summit"));
        // the second page continues the first: all 22 news of the category, none skipped
        int news = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            news += adapter.getItemViewType(i) == 0 ? 1 : 0;
        }
        // 22 is 20 from the first page plus 2 from the second. Only type-0 rows are counted, so ad
        // slots are left out.
        assertEquals(22, news);
    }

    @Test
    public void brokenCategoryFeedLeavesNoTabs() {
        // an HTTP error (404)
        AppSettings.putString("base_url", AppSettings.getString("base_url", "") + "/missing");
        // Launched directly; the changed base URL applies to every request the screen makes.
        FeedNewsActivity feeds = Robolectric.buildActivity(FeedNewsActivity.class).setup().get();
        for (Fragment tab : feeds.getSupportFragmentManager().getFragments()) {
            // The spinner going away marks that the failed request has finished; only then does
            // the missing adapter mean anything.
            waitFor(() -> tab.getView().findViewById(R.id.progress_circular).getVisibility() == View.GONE);
            assertNull(((ViewPager) tab.getView().findViewById(R.id.pager)).getAdapter());
        }
    }
}
