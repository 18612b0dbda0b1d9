/*
 * Walks from the home newspaper card to a paper's category tabs, an RSS article, its share chooser
 * and the in-app browser, then checks the image chosen per RSS type, the relative time phrases and
 * the error cases. paper opens the paper screen directly with a news_paper_id extra, tabs waits
 * for the pager's adapter, and rss takes a tab's fragment from the FragmentPagerAdapter and waits
 * for its first news row. types renders the adapter's view types as digits, 3 for the header slot,
 * 2 for an empty slot and 0 for a news row.
 */
package com.galridor.gujarati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galridor.gujarati.Activity.CustomWebBrowser;
import com.galridor.gujarati.Activity.FirstActivity;
import com.galridor.gujarati.Activity.NewsPaperActivity;
import com.galridor.gujarati.News.Activity.NewsDetailActivity;
import com.galridor.gujarati.News.Activity.News_MainActivity;
import com.galridor.gujarati.News.Adapter.NewsAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.Date;

import unnamed.AppSettings;

public class NewspaperJobsTest extends AppTestBase {

    private static ViewPager tabs(News_MainActivity paper) {
        ViewPager pager = paper.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null);
        return pager;
    }

    /** The RSS list of one category tab, once its first news row is laid out. */
    private static RecyclerView rss(ViewPager tabs, int index) {
        // The fragment must already have a view, so the tab has to be laid out.
        Fragment page = ((FragmentPagerAdapter) tabs.getAdapter()).getItem(index);
        RecyclerView list = page.getView().findViewById(R.id.recyclerview);
        // Position 1 rather than 0, because 0 is the header ad slot.
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        return list;
    }

    private static String types(RecyclerView list) {
        StringBuilder types = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            types.append(list.getAdapter().getItemViewType(i));
        }
        return types.toString();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static News_MainActivity paper(String id) {
        // news_paper supplies the paper's name, news_paper_id picks its tabs.
        Intent intent = new Intent(context(), News_MainActivity.class).putExtra("news_paper_id", id).putExtra("news_paper", "Paper");
        return Robolectric.buildActivity(News_MainActivity.class, intent).setup().get();
    }

    @Test
    public void newspaperRowOpensRssTabsArticleShareAndBrowser() {
        FirstActivity home = Robolectric.buildActivity(FirstActivity.class).setup().get();
        home.findViewById(R.id.cv_newspapers).performClick();
        NewsPaperActivity papers = next(home, NewsPaperActivity.class);
        RecyclerView list = papers.findViewById(R.id.screen_list);
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        // a header ad slot, then the three newspapers
        assertEquals("3000", types(list));
        tapStartsNothing(papers, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.adClickLayout));
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cardView).performClick();

        News_MainActivity paper = next(papers, News_MainActivity.class);
        // The action bar shows the name of the paper tapped in the list.
        assertEquals("Samachar Today", paper.getSupportActionBar().getTitle());
        ViewPager tabs = tabs(paper);
        assertEquals("Top Stories|Business|Technology|ગુજરાત", tabs.getAdapter().getPageTitle(0) + "|" + tabs.getAdapter().getPageTitle(1)
                + "|" + tabs.getAdapter().getPageTitle(2) + "|" + tabs.getAdapter().getPageTitle(3));
        RecyclerView topStories = rss(tabs, 0);
        topStories.scrollToPosition(6);
        waitFor(() -> topStories.findViewHolderForAdapterPosition(6) != null);
        // Position 6 is the first empty slot.
        tapStartsNothing(paper, topStories.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.adClickLayout));
        topStories.scrollToPosition(0);
        waitFor(() -> topStories.findViewHolderForAdapterPosition(1) != null);
        topStories.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cardView).performClick();

        NewsDetailActivity detail = next(paper, NewsDetailActivity.class);
        assertEquals("Delhi metro line opens|Top Stories", text(detail, R.id.textView) + "|" + text(detail, R.id.category));
        detail.findViewById(R.id.share).performClick();
        Intent chooser = Shadows.shadowOf(detail).getNextStartedActivity();
        // The chooser carries the send intent under EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the title, a space, a newline, then the article link.
        assertEquals("Delhi metro line opens \nhttps://www.newsfeed.example/story/1031", share.getStringExtra(Intent.EXTRA_TEXT));
        detail.findViewById(R.id.web).performClick();
        CustomWebBrowser browser = next(detail, CustomWebBrowser.class);
        assertEquals("https://www.newsfeed.example/story/1031",
                Shadows.shadowOf((WebView) browser.findViewById(R.id.screen_web)).getLastLoadedUrl());
    }

    @Test
    public void eachRssTypeGivesTheRowItsImageAndAdSlotsEveryFifthItem() {
        StringBuilder images = new StringBuilder();
        for (String id : new String[]{"1", "2"}) {
            News_MainActivity paper = paper(id);
            ViewPager tabs = tabs(paper);
            for (int i = 0; i < tabs.getAdapter().getCount(); i++) {
                rss(tabs, i).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cardView).performClick();
                // The tab's type_id argument names the RSS type this line reports.
                String type = ((FragmentPagerAdapter) tabs.getAdapter()).getItem(i).getArguments().getString("type_id");
                // The img extra is the image the detail screen receives for the tab's first news
                // row.
                images.append(type).append('=').append(Shadows.shadowOf(paper).getNextStartedActivity().getStringExtra("img")).append('\n');
            }
            if (id.equals("1")) {
                // 23 items: a header slot before the first, an empty slot before every fifth after it
                assertEquals("3000002000002000002000002000", types(rss(tabs, 3)));
            }
        }
        String base = "https://img.newsfeed.example/news/";
        // One line per tab in tab order, paper 1's tabs first, seven tabs in all.
        assertEquals("1=" + base + "n1031.jpg\n3=" + base + "n1061.jpg\n6=" + base + "n1064.jpg\n4=" + base + "n1001.jpg\n"
                + "5=" + base + "n1066.jpg\n7=" + base + "n1070.jpg\n8=" + base + "n1073.jpg\n", images.toString());
    }

    @Test
    public void timeAgoPhrases() {
        String[] expected = {"less than a minute ago", "10 minutes ago", "about an hour ago", "about 2 hours ago",
                "2 days ago", "about a month ago", "2 months ago", "about a year ago", "over a year ago",
                "almost 2 years ago", "about 3 years ago"};
        // Each age is pushed 5 seconds past the whole minute count so it sits clearly inside its
        // phrase's range.
        long[] minutes = {0, 10, 60, 150, 3000, 50000, 100000, 600000, 700000, 1000000, 1600000};
        for (int i = 0; i < minutes.length; i++) {
            Date date = new Date(System.currentTimeMillis() - minutes[i] * 60000 - 5000);
            assertEquals(expected[i], NewsAdapter.getTimeAgo(date, context()));
        }
        // A date an hour in the future gives null.
        assertNull(NewsAdapter.getTimeAgo(new Date(System.currentTimeMillis() + 3600000), context()));
    }

    @Test
    public void unknownNewspaperGivesNoTabsAndABrokenListStaysEmpty() {
        // An unknown id gives a pager adapter with zero pages.
        assertEquals(0, tabs(paper("999")).getAdapter().getCount());

        // an HTTP error (404)
        AppSettings.putString("base_url", AppSettings.getString("base_url", "") + "/missing");
        NewsPaperActivity papers = Robolectric.buildActivity(NewsPaperActivity.class).setup().get();
        waitFor(() -> papers.findViewById(R.id.screen_progress).getVisibility() == View.GONE);
        // Unlike the short-news screen, the list gets an adapter even on failure, with zero items.
        assertEquals(0, ((RecyclerView) papers.findViewById(R.id.screen_list)).getAdapter().getItemCount());
    }
}
