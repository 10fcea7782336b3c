package view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.map.view.R;

import net.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import viewutil.ViewPagerAdapter;

@RunWith(RobolectricTestRunner.class)
public class ProjectListTest {
    private MainTabMenu menu;

    /** Opens the project tab and waits for the given list page to show its first page. */
    private RecyclerView openTab(int index) {
        menu = Robolectric.buildActivity(MainTabMenu.class).setup().get();
        menu.findViewById(R.id.radio_button11).performClick();
        if (index == 1) {
            Screens.waitFor(() -> menu.findViewById(R.id.tv_tab_2) != null);
            menu.findViewById(R.id.tv_tab_2).performClick();
        }
        return loaded(index);
    }

    private RecyclerView loaded(int index) {
        Screens.waitFor(() -> list(index) != null && list(index).getAdapter() != null
                && list(index).findViewHolderForAdapterPosition(1) != null);
        return list(index);
    }

    private RecyclerView list(int index) {
        ViewPager pager = (ViewPager) menu.findViewById(R.id.twotab_pager);
        View page = pager == null ? null : ((ViewPagerAdapter) pager.getAdapter()).getItem(index).getView();
        return page == null ? null : (RecyclerView) page.findViewById(R.id.recyclerView);
    }

    static String card(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.fd_tv_tit)).getText() + " | "
                + ((TextView) row.findViewById(R.id.fd_tv_tit2)).getText();
    }

    @Test
    public void firstPageShowsCountHeaderAndCards() {
        RecyclerView list = openTab(0);
        assertEquals(11, list.getAdapter().getItemCount());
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
            return list.getAdapter().getItemCount() == 26;
        });
        assertEquals("已是全部内容", ShadowToast.getTextOfLatestToast());

        list.scrollToPosition(0);
        Screens.waitFor(() -> !list.canScrollVertically(-1));
        View refresh = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 200, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400, 0));
        assertEquals(1, list.getAdapter().getItemCount());
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void sortedTabFollowsTheArrows() {
        RecyclerView desc = openTab(1);
        assertEquals("海淀区地下综合管廊 | 北京市  230000.0万元", card(desc, 1));
        menu.findViewById(R.id.ivjts1).performClick();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.ivjts2).getVisibility());
        RecyclerView asc = loaded(1);
        assertEquals("广州市污水处理厂 | 广东省  5200.0万元", card(asc, 1));
    }

    @Test
    public void failedRequestShowsServerError() {
        String listUrl = ApiUrls.listUrl;
        ApiUrls.listUrl = listUrl + ".missing";
        try {
            menu = Robolectric.buildActivity(MainTabMenu.class).setup().get();
            menu.findViewById(R.id.radio_button11).performClick();
            Screens.waitFor(() -> "服务器异常".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            ApiUrls.listUrl = listUrl;
        }
    }

    @Test
    public void projectCardOpensDetails() {
        RecyclerView list = openTab(0);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ln_click_find1).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(Info_tab.class.getName(), next.getComponent().getClassName());
        assertEquals("宜宾市妇幼保健院", next.getStringExtra("tit"));

        Info_tab info = Robolectric.buildActivity(Info_tab.class, next).setup().get();
        Screens.waitFor(() -> ((TextView) info.findViewById(R.id.tb_diqu)).getText().length() > 0);
        assertEquals("宜宾市妇幼保健院", text(info, R.id.tab_titt));
        assertEquals("四川省宜宾市", text(info, R.id.tb_diqu));
        assertEquals("医疗卫生", text(info, R.id.tb_hangye));
        assertEquals("68000（万元）", text(info, R.id.tb_money));
        assertEquals("执行阶段", text(info, R.id.tb_jieduan));
        assertEquals("市县级", text(info, R.id.tb_jibie2));
        assertEquals("联系人23", text(info, R.id.tb_men));
        info.findViewById(R.id.tab_back).performClick();
        assertTrue(info.isFinishing());
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
