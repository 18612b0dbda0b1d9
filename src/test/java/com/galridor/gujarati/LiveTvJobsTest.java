/*
 * Opens the live TV screen from home and checks each language tab's channel grid, the tile that
 * starts the player, tabs whose view is rebuilt, and tabs whose feed fails. grid finds the
 * attached fragment of a given class and waits until its adapter has laid out position 0; shown
 * renders a grid as its view-type digits and then its texts, so one string comparison covers both
 * layout and content. Feed addresses are read from settings such as malayalam_news and
 * gujarati_news, which the second test overrides before the screen starts.
 */
package com.galridor.gujarati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galridor.gujarati.Activity.FirstActivity;
import com.galridor.gujarati.Live_TV.GujaratiFragment;
import com.galridor.gujarati.Live_TV.HindiFragment;
import com.galridor.gujarati.Live_TV.LiveTvActivity;
import com.galridor.gujarati.Live_TV.MalayalamFragment;
import com.galridor.gujarati.Live_TV.VideoActivityExo;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.AppSettings;

public class LiveTvJobsTest extends AppTestBase {

    /** The channel grid of a tab, once its feed has come. */
    private static RecyclerView grid(LiveTvActivity tv, Class<? extends Fragment> tab) {
        // Only fragments currently held by the manager are searched, so a tab that is not attached
        // ends in the AssertionError below.
        for (Fragment f : tv.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                RecyclerView grid = f.getView().findViewById(R.id.recyclerView);
                // Waits for the feed: an adapter alone is not enough, the first holder must also
                // be laid out.
                waitFor(() -> grid.getAdapter() != null && grid.findViewHolderForAdapterPosition(0) != null);
                return grid;
            }
        }
        throw new AssertionError(tab.getSimpleName() + " not shown");
    }

    /** The view type of every grid slot, then the visible texts. */
    private static String shown(RecyclerView grid) {
        StringBuilder types = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            types.append(grid.getAdapter().getItemViewType(i));
        }
        // Type digits, a newline, then the texts of the whole grid, each ending in a newline.
        return types + "\n" + texts(grid);
    }

    @Test
    public void channelTileOpensThePlayer() {
        FirstActivity home = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // Waits until home has stored the feed addresses, the Malayalam one serving as the sign.
        waitFor(() -> AppSettings.getString("malayalam_news", "").startsWith("http"));
        home.findViewById(R.id.cv_tv).performClick();
        LiveTvActivity tv = next(home, LiveTvActivity.class);

        // Four channels and no ad slots on the Gujarati tab.
        assertEquals("0000\nGujarat Live\nSamachar 24\nKutch Now\nSaurashtra TV\n", shown(grid(tv, GujaratiFragment.class)));
        // Hindi: a header slot before the first channel, an empty slot before the seventh
        RecyclerView hindi = grid(tv, HindiFragment.class);
        // Scrolling to 8 lays out the slot at 7 so it can be tapped below.
        hindi.scrollToPosition(8);
        waitFor(() -> hindi.findViewHolderForAdapterPosition(7) != null);
        String shownHindi = shown(hindi);
        // Traced: 3 header, six channels, 2 the empty slot, then the seventh channel.
        assertEquals("300000020", shownHindi.substring(0, 9));
        assertTrue(shownHindi, shownHindi.endsWith("Kisan Live\n"));
        tapStartsNothing(tv, hindi.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.adClickLayout));
        ((ViewPager) tv.findViewById(R.id.screen_pager)).setCurrentItem(2);
        RecyclerView malayalam = grid(tv, MalayalamFragment.class);
        assertEquals("000\nKerala Live\nMalayalam Vartha\nKochi News\n", shown(malayalam));

        malayalam.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.cardView).performClick();
        VideoActivityExo player = next(tv, VideoActivityExo.class);
        Intent intent = player.getIntent();
        // The player gets the channel name under "name" and its stream under "Link".
        assertEquals("Kochi News|https://live.newsfeed.example/malayalam/3/index.m3u8",
                intent.getStringExtra("name") + "|" + intent.getStringExtra("Link"));

        // a tab whose view was dropped shows its channels once when it comes back
        ViewPager pager = tv.findViewById(R.id.screen_pager);
        // Moving two pages away lets ViewPager drop the Malayalam tab's view, since by default it
        // keeps only adjacent pages; false skips the smooth scroll.
        pager.setCurrentItem(0, false);
        pager.setCurrentItem(2, false);
        // After the view is rebuilt the grid still lists three channels, not six.
        assertEquals("000\nKerala Live\nMalayalam Vartha\nKochi News\n", shown(grid(tv, MalayalamFragment.class)));
        pager.setCurrentItem(0, false);
        assertEquals("0000\nGujarat Live\nSamachar 24\nKutch Now\nSaurashtra TV\n", shown(grid(tv, GujaratiFragment.class)));
    }

    @Test
    public void brokenLiveFeedLeavesAnEmptyGrid() {
        String base = AppSettings.getString("base_url", "");
        // an HTTP error (404) for one tab, a reply that is no JSON (an HTML page) for the other
        AppSettings.putString("gujarati_news", base + "/live-missing");
        AppSettings.putString("hindi_news", base + "/contact");
        LiveTvActivity tv = Robolectric.buildActivity(LiveTvActivity.class).setup().get();
        for (Fragment f : tv.getSupportFragmentManager().getFragments()) {
            // Each tab hides its progress once the request fails, and no adapter is set.
            waitFor(() -> f.getView().findViewById(R.id.progress_circular).getVisibility() == View.GONE);
            assertNull(((RecyclerView) f.getView().findViewById(R.id.recyclerView)).getAdapter());
        }
        // Exactly two tabs are attached at start, so the loop checked both broken ones.
        assertEquals(2, tv.getSupportFragmentManager().getFragments().size());
    }
}
