/*
 * Follows the links of the shipped map page into district detail views and checks the HTML each
 * one renders. Link targets come from the page itself, so the tests track whatever districts it
 * lists. Rendered HTML is read from the WebView shadow's last loadDataWithBaseURL call. A failed
 * lookup instead shows a toast.
 */
package view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.map.view.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class MapTest {

    /** The district links of the shipped map page, in page order. */
    private static List<String> links() throws Exception {
        // Reads the asset the app loads, so every index used by the tests maps to a link the page
        // really has.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("mapt.html")) {
            // The group stops at the next double quote, giving each href value as written, in page
            // order.
            Matcher m = Pattern.compile("href=\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            List<String> out = new ArrayList<>();
            while (m.find()) {
                out.add(m.group(1));
            }
            return out;
        }
    }

    private static String page(MapListActivity activity) {
        WebView web = (WebView) activity.findViewById(R.id.webone2);
        // Waiting for either a toast or loaded data keeps a failed lookup from hanging the wait.
        Screens.waitFor(() -> ShadowToast.getLatestToast() != null || shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // Null means the toast came and no HTML was loaded.
        return shadowOf(web).getLastLoadDataWithBaseURL() == null ? null : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    private static MapListActivity open(String url) {
        // Starts the list screen with the url extra, as the home map link does.
        return Robolectric.buildActivity(MapListActivity.class,
                new Intent().putExtra("url", url)).setup().get();
    }

    @Test
    public void homeMapLinkOpensDistrictTotals() throws Exception {
        MainTabMenu menu = Robolectric.buildActivity(MainTabMenu.class).setup().get();
        WebView web = (WebView) menu.findViewById(R.id.webone);
        assertEquals("file:///android_asset/mapt.html", shadowOf(web).getLastLoadedUrl());
        String link = links().get(0);
        // Returning true means the app takes over the link instead of letting the WebView
        // navigate.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(MapListActivity.class.getName(), next.getComponent().getClassName());
        // The clicked link is handed on unchanged as the url extra.
        assertEquals(link, next.getStringExtra("url"));
    }

    @Test
    public void districtWithSecondDatabaseShowsTwoBlocks() throws Exception {
        // The first district has two data sources, and each gives its own totals block.
        String html = page(open(links().get(0)));
        assertTrue(html.contains("北京市入库项目: <span>6个</span></br>入库项目金额: <span>35.23（亿元）"));
        assertTrue(html.contains("<li>教育：<span>2</span></li>"));
        assertTrue(html.contains("北京市入库项目: <span>2</span></br>入库项目金额: <span>25.60（亿元）"));
    }

    @Test
    public void districtWithoutSecondDatabaseShowsOneBlockAndBackFinishes() throws Exception {
        MapListActivity activity = open(links().get(2));
        String html = page(activity);
        assertTrue(html.contains("广东省入库项目: <span>10个</span>"));
        // Counts occurrences of the marker as pieces minus one: one block splits into 2 pieces,
        // giving 1. A marker at the very end is not counted, as split drops trailing empty
        // strings.
        assertEquals(1, html.split("入库项目:").length - 1);
        activity.findViewById(R.id.backwb).performClick();
        // The back button finishes the list screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingTotalsShowCheckNetworkToast() {
        Robolectric.buildActivity(MainTabMenu.class).setup(); // the toast shows on MainTabMenu.instance
        MapListActivity activity = open("http://www.project-center.example:8082/efmisweb/ppp/app/district.do?distCode=999999");
        // page returns null because the toast arrived with nothing loaded.
        assertNull(page(activity));
        assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mainOneRendersDistrictItemsAndBackTwiceExits() throws Exception {
        Main_one activity = Robolectric.buildActivity(Main_one.class).setup().get();
        WebView web = (WebView) activity.findViewById(R.id.webone);
        assertEquals("file:///android_asset/mapt.html", shadowOf(web).getLastLoadedUrl());
        // On this screen the link is rendered into the same WebView, not opened in a new activity.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, links().get(3));
        Screens.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("四川省项目总数: <span>7</span>"));
        assertTrue(html.contains("<li>交通运输：<span>2</span></li>"));

        Screens.backTwiceExits(activity);
    }
}
