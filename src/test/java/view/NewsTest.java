/*
 * Checks the news lists: the tab inside the main screen and the standalone Main_three screen. The
 * tests cover page sizes, loading more at the end of the list, opening an article and recovering
 * once the network returns. Data arrives asynchronously, so each check polls with Screens.waitFor
 * until rows are bound.
 */
package view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.map.view.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    private static String title(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition is null until the row is laid out, so callers wait for
        // the row first.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_tit))
                .getText().toString();
    }

    private static RecyclerView newsTab(MainTabMenu menu) {
        menu.findViewById(R.id.radio_button22).performClick();
        // The fragment builds its list after the click and fills it after a request, so this polls
        // for an adapter and a bound first row.
        Screens.waitFor(() -> {
            RecyclerView list = (RecyclerView) menu.findViewById(R.id.recyclerView);
            return list != null && list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null;
        });
        return (RecyclerView) menu.findViewById(R.id.recyclerView);
    }

    @Test
    public void newsTabShowsTitlesAndLoadsToTheEnd() {
        MainTabMenu menu = Robolectric.buildActivity(MainTabMenu.class).setup().get();
        RecyclerView list = newsTab(menu);
        // The first page holds 10 items.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("社会资本参与基础设施建设座谈会", title(list, 0));
        Screens.waitFor(() -> {
            // Scrolling on every poll keeps hitting the end, so each new page is requested until
            // all 12 are in.
            list.scrollBy(0, 10000);
            return list.getAdapter().getItemCount() == 12;
        });
        // Once everything is loaded, the end-of-content toast shows.
        assertEquals("已是全部内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newsTitleOpensArticle() {
        MainTabMenu menu = Robolectric.buildActivity(MainTabMenu.class).setup().get();
        RecyclerView list = newsTab(menu);
        // Clears earlier starts so the next started activity is the one the click caused.
        shadowOf(menu).clearNextStartedActivities();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), next.getComponent().getClassName());

        // Opens the article with the exact intent the click produced.
        InfoActivity article = Robolectric.buildActivity(InfoActivity.class, next).setup().get();
        WebView web = (WebView) article.findViewById(R.id.web);
        Screens.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains(">社会资本参与基础设施建设座谈会</span>"));
        assertTrue(html.contains("2016-04-24</h4>"));
        assertTrue(html.contains("<p>本文为第11篇资讯正文"));
        assertTrue(html.contains("来源： 新华社</div>"));
        article.findViewById(R.id.item_back).performClick();
        assertTrue(article.isFinishing());
    }

    @Test
    public void mainThreeShowsPagesOfTwoAndLoadsMore() {
        Main_three three = Robolectric.buildActivity(Main_three.class).setup().get();
        RecyclerView list = (RecyclerView) three.findViewById(R.id.recyclerView);
        Screens.waitFor(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(1) != null);
        // This screen loads pages of two.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("社会资本参与基础设施建设座谈会", title(list, 0));
        assertEquals("PPP项目物有所值评价指引", title(list, 1));

        // A full first page keeps load-more on: reaching the end loads the next page.
        list.getLayoutParams().height = 40;
        list.requestLayout();
        Screens.waitFor(() -> list.canScrollVertically(1));
        list.scrollBy(0, 1000);
        // Four items means the second page of two arrived.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 4);
    }

    @Test
    public void offlineStartLoadsOnceTheNetworkIsBack() {
        // Starts with no network; the previous network info is kept to restore connectivity later.
        NetworkInfo network = Screens.network(null);
        Main_three three = Robolectric.buildActivity(Main_three.class).setup().get();
        MainTabMenu menu = Robolectric.buildActivity(MainTabMenu.class).setup().get();
        // The connect-to-network toast confirms the offline start was noticed.
        Screens.waitFor(() -> "请连接网络".equals(ShadowToast.getTextOfLatestToast()));

        Screens.network(network);
        // Pull-to-refresh on the restored network loads the first page.
        Screens.pull(three.findViewById(R.id.refresh));
        RecyclerView list = (RecyclerView) three.findViewById(R.id.recyclerView);
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // The news tab, built after the network returned, loads its full first page too.
        assertEquals(10, newsTab(menu).getAdapter().getItemCount());
    }
}
