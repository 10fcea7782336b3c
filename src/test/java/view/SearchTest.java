/*
 * Robolectric tests that drive the project tab of MainTabMenu and the Main_two screen into
 * SearchListActivity. Each test checks the extras on the intent a click starts, then builds
 * SearchListActivity from that same intent and asserts on its title and latest toast. Result
 * loading runs on real threads, so the tests poll through Screens.waitFor rather than idling the
 * looper once. The expected counts (0, 1, 2 and 25 matches) depend on the data the service
 * returns, and the last toast shown is shared state that several assertions read.
 */
package view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.map.view.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Clicks radio_button11 and idles the main looper so the tab switch completes. It then clears
     * the started-activity queue, so each test's getNextStartedActivity returns only intents from
     * its own clicks.
     */
    private static MainTabMenu projectTab() {
        MainTabMenu menu = Robolectric.buildActivity(MainTabMenu.class).setup().get();
        menu.findViewById(R.id.radio_button11).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(menu).clearNextStartedActivities();
        return menu;
    }

    /** Starts the intent's SearchListActivity and waits for its result title. */
    private static SearchListActivity results(Intent intent) {
        // Fails at once if the click started a different activity, rather than timing out later.
        assertEquals(SearchListActivity.class.getName(), intent.getComponent().getClassName());
        SearchListActivity activity = Robolectric.buildActivity(SearchListActivity.class, intent).setup().get();
        // The title reads "查询结果" with no count until results arrive (see the no-network test), so
        // waiting for "条" waits for the loaded count.
        Screens.waitFor(() -> ProjectListTest.text(activity, R.id.toptit1).contains("条"));
        return activity;
    }

    /**
     * Builds the intent the filter menu would send, with an empty name and all five filter extras
     * given explicitly.
     */
    private static Intent filters(String diqu, String hangye, String money, String jibie, String jieduan) {
        return new Intent(RuntimeEnvironment.getApplication(), SearchListActivity.class).putExtra("name", "")
                .putExtra("diqu", diqu).putExtra("hangye", hangye).putExtra("money", money)
                .putExtra("jibie", jibie).putExtra("jieduan", jieduan);
    }

    @Test
    public void searchByNameShowsMatches() {
        MainTabMenu menu = projectTab();
        ((EditText) menu.findViewById(R.id.top_ett)).setText("PPP+100%");
        // This first search only checks that "+" and "%" reach the name extra unchanged; its
        // activity is never built.
        menu.findViewById(R.id.ivsearch).performClick();
        assertEquals("PPP+100%", shadowOf(menu).getNextStartedActivity().getStringExtra("name"));
        ((EditText) menu.findViewById(R.id.top_ett)).setText("轨道");
        menu.findViewById(R.id.ivsearch).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals("轨道", next.getStringExtra("name"));
        SearchListActivity activity = results(next);
        assertEquals("查询结果(1条)", ProjectListTest.text(activity, R.id.toptit1));
        // With a single match, the first page already holds everything, so the end-of-list toast
        // is shown.
        assertEquals("已是全部内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blankSearchOpensNothing() {
        MainTabMenu menu = projectTab();
        ((EditText) menu.findViewById(R.id.top_ett)).setText("   ");
        menu.findViewById(R.id.ivsearch).performClick();
        // Whitespace-only input must start no activity at all.
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void noMatchShowsNoData() {
        // SearchListActivity is started directly with only a name extra; no filter extras are
        // needed.
        SearchListActivity activity = results(new Intent(RuntimeEnvironment.getApplication(), SearchListActivity.class)
                .putExtra("name", "不存在的项目"));
        assertEquals("查询结果(0条)", ProjectListTest.text(activity, R.id.toptit1));
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.list_back1).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void filterMenuSendsChosenFilters() {
        MainTabMenu menu = projectTab();
        menu.findViewById(R.id.top_tv_chose).performClick();
        View sliding = (View) menu.findViewById(R.id.sd_tv_over).getParent().getParent();
        assertEquals(View.VISIBLE, sliding.getVisibility());

        // The region is chosen only after top_tv_chose reports clickable again.
        Screens.waitFor(() -> menu.findViewById(R.id.top_tv_chose).isClickable());
        menu.findViewById(R.id.sd_diqu).performClick();
        // Item 2 of the latest dialog must show "广东省" and must later be sent as diqu "440000".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("广东省", ProjectListTest.text(menu, R.id.tv_shengfen));
        ((RadioButton) menu.findViewById(R.id.sd_tva1)).setChecked(true);
        menu.findViewById(R.id.sd_tv_over).performClick();
        assertEquals(View.GONE, ((View) sliding.getParent()).getVisibility());

        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals("440000", next.getStringExtra("diqu"));
        // sd_tva1 is sent as a raw condition on the table alias t, not as a code. hangye stays ""
        // because no industry was picked.
        assertEquals("t.invest_count < 10000", next.getStringExtra("money"));
        assertEquals("", next.getStringExtra("hangye"));
        assertEquals("查询结果(2条)", ProjectListTest.text(results(next), R.id.toptit1));
    }

    @Test
    public void clearButtonsResetWhatConfirmSends() {
        MainTabMenu menu = projectTab();
        ((RadioButton) menu.findViewById(R.id.sd_tva2)).setChecked(true);
        ((RadioButton) menu.findViewById(R.id.sd_tvb1)).setChecked(true);
        ((RadioButton) menu.findViewById(R.id.sd_tvc3)).setChecked(true);
        // no1 clears only the money group. After a2, b1 and c3 are checked, money becomes "" while
        // jibie "1" and jieduan "3" survive.
        menu.findViewById(R.id.no1).performClick();
        menu.findViewById(R.id.sd_tv_over).performClick();
        Intent partly = shadowOf(menu).getNextStartedActivity();
        assertEquals("", partly.getStringExtra("money"));
        assertEquals("1", partly.getStringExtra("jibie"));
        assertEquals("3", partly.getStringExtra("jieduan"));

        // sd_tv_clean resets the remaining groups too, so every filter is "" and all 25 projects
        // match.
        menu.findViewById(R.id.sd_tv_clean).performClick();
        menu.findViewById(R.id.sd_tv_over).performClick();
        Intent cleared = shadowOf(menu).getNextStartedActivity();
        assertEquals("", cleared.getStringExtra("jibie"));
        assertEquals("", cleared.getStringExtra("jieduan"));
        SearchListActivity all = results(cleared);
        assertEquals("查询结果(25条)", ProjectListTest.text(all, R.id.toptit1));
        // Scrolling to the end loads page 2, then page 3, until every match is held.
        RecyclerView list = (RecyclerView) all.findViewById(R.id.recyclerView);
        Screens.waitFor(() -> {
            list.scrollBy(0, 10000);
            return "已是全部内容".equals(ShadowToast.getTextOfLatestToast());
        });
        // 25 items after several pages means later pages are appended to the adapter rather than
        // replacing it.
        assertEquals(25, list.getAdapter().getItemCount());
    }

    @Test
    public void noNetworkShowsConnectToastThenPullLoadsOnceItIsBack() {
        NetworkInfo network = Screens.network(null);
        Activity activity = Robolectric.buildActivity(SearchListActivity.class,
                filters("", "", "", "", "")).setup().get();
        Screens.waitFor(() -> "请连接网络".equals(ShadowToast.getTextOfLatestToast()));
        // Without a network, the title keeps its bare form with no count.
        assertEquals("查询结果", ProjectListTest.text(activity, R.id.toptit1));

        Screens.network(network);
        // Pulling the refresh layout loads the list again once the network is back; no new
        // activity is needed.
        Screens.pull(activity.findViewById(R.id.refresh));
        Screens.waitFor(() -> ProjectListTest.text(activity, R.id.toptit1).equals("查询结果(25条)"));
    }

    @Test
    public void mainTwoOffersTabsSearchAndFilterMenu() {
        // A MainTabMenu is set up before Main_two is built.
        Robolectric.buildActivity(MainTabMenu.class).setup();
        Main_two two = Robolectric.buildActivity(Main_two.class).setup().get();
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) two.findViewById(R.id.twotab_pager);
        Screens.waitFor(() -> Screens.texts(pager).contains("25条"));
        // tab_rb_2 must move the pager to page index 1.
        two.findViewById(R.id.tab_rb_2).performClick();
        assertEquals(1, pager.getCurrentItem());
        // Picks the SortedListFragment whose view sits directly in the pager. It reads that
        // fragment's list, not one from another fragment.
        RecyclerView sorted = two.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SortedListFragment && f.getView() != null && f.getView().getParent() == pager)
                .map(f -> (RecyclerView) f.getView().findViewById(R.id.recyclerView)).findFirst().get();
        // Waits until position 2 is bound, so that cards 1 and 2 exist to be read.
        Screens.waitFor(() -> sorted.findViewHolderForAdapterPosition(2) != null);
        assertEquals("海淀区地下综合管廊 | 北京市  230000.0万元", ProjectListTest.card(sorted, 1));
        assertEquals("绵阳市湿地公园 | 四川省  230000.0万元", ProjectListTest.card(sorted, 2));

        ((EditText) two.findViewById(R.id.top_et)).setText("PPP+100%");
        two.findViewById(R.id.ivsearch).performClick();
        assertEquals("PPP+100%", shadowOf(two).getNextStartedActivity().getStringExtra("name"));
        ((EditText) two.findViewById(R.id.top_et)).setText("医院");
        two.findViewById(R.id.ivsearch).performClick();
        assertEquals("查询结果(2条)", ProjectListTest.text(results(shadowOf(two).getNextStartedActivity()), R.id.toptit1));

        two.findViewById(R.id.top_tv_chose).performClick();
        ((RadioButton) two.findViewById(R.id.sd_tvb2)).setChecked(true);
        two.findViewById(R.id.sd_tv_over).performClick();
        Intent next = shadowOf(two).getNextStartedActivity();
        // sd_tvb2 sends jibie "2", just as sd_tvb1 sent "1" above.
        assertEquals("2", next.getStringExtra("jibie"));
    }
}
