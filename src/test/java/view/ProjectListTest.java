/*
 * Exercises the project lists under the main screen's project tab: a count header row, paged
 * cards, load-more up to the total, pull-to-refresh, sort order, request failure and the detail
 * screen. Each tab page is a fragment in a ViewPager, and its RecyclerView is reached through the
 * pager's adapter. Two tests build ProjectAdapter and XCRecyclerView directly to check binding and
 * header offsets.
 */
package view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.map.view.R;

import net.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.projects.ProjectAdapter;
import torderex.XCRecyclerView;
import util.Bean1;
import viewutil.ViewPagerAdapter;

@RunWith(RobolectricTestRunner.class)
public class ProjectListTest {
    /**
     * Set by openTab or the test itself, and read by page and list to reach the pager.
     */
    private MainTabMenu menu;

    /** Opens the project tab and waits for the given list page to show its first page. */
    private RecyclerView openTab(int index) {
        menu = Robolectric.buildActivity(MainTabMenu.class).setup().get();
        menu.findViewById(R.id.radio_button11).performClick();
        // The second list needs its tab text clicked, and that text exists only after the project
        // tab has built its views.
        if (index == 1) {
            Screens.waitFor(() -> menu.findViewById(R.id.tv_tab_2) != null);
            menu.findViewById(R.id.tv_tab_2).performClick();
        }
        return loaded(index);
    }

    private RecyclerView loaded(int index) {
        // Waits for row 1, the first card, because row 0 is the count header and appears before
        // data.
        Screens.waitFor(() -> list(index) != null && list(index).getAdapter() != null
                && list(index).findViewHolderForAdapterPosition(1) != null);
        return list(index);
    }

    private View page(int index) {
        ViewPager pager = (ViewPager) menu.findViewById(R.id.twotab_pager);
        // getItem returns the adapter's stored fragment, the one the pager shows, so its view
        // holds the live list; null until the pager exists.
        return pager == null ? null : ((ViewPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    private RecyclerView list(int index) {
        View page = page(index);
        return page == null ? null : (RecyclerView) page.findViewById(R.id.recyclerView);
    }

    private static Bean1.ListEntity project(String name, String image) {
        // The image argument is spliced in raw, so passing the text null gives a JSON null image.
        return new Gson().fromJson("{\"PROJ_NAME\":\"" + name + "\",\"INDUSTRY_IMG\":" + image + "}", Bean1.ListEntity.class);
    }

    static String card(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.fd_tv_tit)).getText() + " | "
                + ((TextView) row.findViewById(R.id.fd_tv_tit2)).getText();
    }

    @Test
    public void firstPageShowsCountHeaderAndCards() {
        RecyclerView list = openTab(0);
        // 11 rows are the header plus a first page of 10 cards.
        assertEquals(11, list.getAdapter().getItemCount());
        // The header shows the total of 25 from the server.
        assertEquals("25条", ((TextView) list.findViewHolderForAdapterPosition(0).itemView).getText());
        assertEquals("宜宾市妇幼保健院 | 四川省  68000.0万元", card(list, 1));
        assertEquals("发起时间：2016-12-22",
                ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.fd_tv_time)).getText());
    }

    @Test
    public void loadMoreStopsWhenTotalCountIsHeldAndPullRefreshesPageOne() {
        RecyclerView list = openTab(0);
        Screens.waitFor(() -> {
            list.scrollBy(0, 10000);
            // 26 rows are the header plus all 25 projects.
            return list.getAdapter().getItemCount() == 26;
        });
        // Load-more stops at the total and shows the end-of-content toast.
        assertEquals("已是全部内容", ShadowToast.getTextOfLatestToast());

        list.scrollToPosition(0);
        // Pull-to-refresh only takes a drag when the list is already at its top.
        Screens.waitFor(() -> !list.canScrollVertically(-1));
        Screens.pull((View) list.getParent());
        // The refresh clears the cards at once, leaving only the header.
        assertEquals(1, list.getAdapter().getItemCount());
        // Then page one reloads: header plus 10.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void sortedTabFollowsTheArrows() {
        RecyclerView desc = openTab(1);
        // This tab starts ordered by amount, largest first.
        assertEquals("海淀区地下综合管廊 | 北京市  230000.0万元", card(desc, 1));
        // Clicking the arrow swaps to the other arrow and reloads, smallest first.
        menu.findViewById(R.id.ivjts1).performClick();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.ivjts2).getVisibility());
        RecyclerView asc = loaded(1);
        assertEquals("广州市污水处理厂 | 广东省  5200.0万元", card(asc, 1));
    }

    @Test
    public void failedRequestShowsServerErrorAndEndsLoading() {
        String listUrl = ApiUrls.listUrl;
        // Points the shared static endpoint at an action the server lacks, so every list request
        // fails.
        ApiUrls.listUrl = listUrl + ".missing";
        try {
            menu = Robolectric.buildActivity(MainTabMenu.class).setup().get();
            menu.findViewById(R.id.radio_button11).performClick();
            Screens.waitFor(() -> "服务器异常".equals(ShadowToast.getTextOfLatestToast()));
            // A failed request must still hide the loading view.
            assertEquals(View.GONE, page(0).findViewById(R.id.f_lnp1).getVisibility());

            // Clears the first toast, so the next wait needs the second tab's own error.
            ShadowToast.reset();
            menu.findViewById(R.id.tv_tab_2).performClick();
            Screens.waitFor(() -> "服务器异常".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.GONE, page(1).findViewById(R.id.f_lnp1).getVisibility());
        } finally {
            // Restored in finally because the static field outlives this test.
            ApiUrls.listUrl = listUrl;
        }
    }

    @Test
    public void recycledCardWithoutImageShowsPlaceholder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProjectAdapter adapter = new ProjectAdapter(activity, Arrays.asList(project("A", "null")));
        ProjectAdapter.ProjectViewHolder row = adapter.createItemHolder(new FrameLayout(activity), 0);
        ImageView image = (ImageView) row.itemView.findViewById(R.id.fd_iv);
        // Stands in for the picture a recycled row still shows from an earlier project.
        image.setImageDrawable(new ColorDrawable(Color.RED)); // the picture of the project shown before
        adapter.onBindViewHolder(row, 0);
        // A project with a null image must get the placeholder, not keep the earlier picture.
        assertEquals(R.drawable.icon_default_pic_72, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void headerListTakesAdapterChanges() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XCRecyclerView list = new XCRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        list.addHeaderView(new TextView(activity));
        List<Bean1.ListEntity> items = new ArrayList<>(Arrays.asList(project("B", "null")));
        ProjectAdapter adapter = new ProjectAdapter(activity, items);
        // Setting the same adapter twice must still leave change notifications reaching the list.
        list.setAdapter(adapter);
        list.setAdapter(adapter);
        Screens.settle();
        items.add(0, project("A", "null"));
        adapter.notifyItemInserted(0);
        Screens.settle();
        // Three rows are the header plus two projects.
        assertEquals(3, list.getAdapter().getItemCount());
        // Adapter item 0 sits at list position 1, after the header.
        assertTrue(card(list, 1).startsWith("A | "));
        assertTrue(card(list, 2).startsWith("B | "));
        items.set(1, project("C", "null"));
        // Adapter item 1 changes list position 2, again shifted by the header.
        adapter.notifyItemChanged(1);
        Screens.settle();
        assertTrue(card(list, 2).startsWith("C | "));
        list.setAdapter(null);
    }

    @Test
    public void projectCardOpensDetails() {
        RecyclerView list = openTab(0);
        // The click area inside the card opens the details, carrying the project name as the tit
        // extra.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ln_click_find1).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(Info_tab.class.getName(), next.getComponent().getClassName());
        assertEquals("宜宾市妇幼保健院", next.getStringExtra("tit"));

        Info_tab info = Robolectric.buildActivity(Info_tab.class, next).setup().get();
        // The region field fills only after the detail request returns, so the wait is on it.
        Screens.waitFor(() -> ((TextView) info.findViewById(R.id.tb_diqu)).getText().length() > 0);
        assertEquals("宜宾市妇幼保健院", text(info, R.id.tab_titt));
        assertEquals("四川省宜宾市", text(info, R.id.tb_diqu));
        assertEquals("医疗卫生", text(info, R.id.tb_hangye));
        assertEquals("68000（万元）", text(info, R.id.tb_money));
        assertEquals("执行阶段", text(info, R.id.tb_jieduan));
        assertEquals("市县级", text(info, R.id.tb_jibie2));
        assertEquals("联系人23", text(info, R.id.tb_men));
        // The back button finishes the detail screen.
        info.findViewById(R.id.tab_back).performClick();
        assertTrue(info.isFinishing());
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
