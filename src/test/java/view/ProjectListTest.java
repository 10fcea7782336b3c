package view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixredor.MaterialRefreshLayout;
import com.map.view.R;

import net.ApiUrls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProjectListTest {
    private MainTabMenu menu;

    @Before
    public void openProjectTab() {
        menu = Robolectric.buildActivity(MainTabMenu.class).setup().get();
        menu.findViewById(R.id.radio_button11).performClick();
    }

    private View page(int index) {
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) menu.findViewById(R.id.twotab_pager);
        android.support.v4.app.Fragment f = ((viewutil.ViewPagerAdapter) pager.getAdapter()).getItem(index);
        return f.getView();
    }

    private RecyclerView list(int index) {
        return (RecyclerView) page(index).findViewById(R.id.recyclerView);
    }

    private static String card(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.fd_tv_tit)).getText() + " | "
                + ((TextView) row.findViewById(R.id.fd_tv_tit2)).getText();
    }

    @Test
    public void firstPageShowsCountHeaderAndCards() {
        Screens.waitFor(() -> page(0) != null && list(0).getAdapter() != null);
        RecyclerView list = list(0);
        assertEquals(11, list.getAdapter().getItemCount());
        Screens.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("25条", ((TextView) list.findViewHolderForAdapterPosition(0).itemView).getText());
        assertEquals("宜宾市妇幼保健院 | 四川省  68000.0万元", card(list, 1));
    }

    @Test
    public void loadMoreStopsWhenTotalCountIsHeld() {
        Screens.waitFor(() -> page(0) != null && list(0).getAdapter() != null);
        RecyclerView list = list(0);
        Screens.waitFor(() -> {
            list.scrollBy(0, 10000);
            return list.getAdapter().getItemCount() == 26;
        });
        assertEquals("已是全部内容", ShadowToast.getTextOfLatestToast());
    }
}
