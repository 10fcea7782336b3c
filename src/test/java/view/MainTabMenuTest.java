package view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.map.view.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainTabMenuTest {

    @Test
    public void splashOpensMainTabsAfterThreeTicks() {
        ActivityController<Splash_normal> splash = Robolectric.buildActivity(Splash_normal.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertEquals(null, shadowOf(splash.get()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainTabMenu.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void tabsShowTheirFragments() {
        MainTabMenu menu = Robolectric.buildActivity(MainTabMenu.class).setup().get();
        menu.findViewById(R.id.radio_button33).performClick();
        Screens.waitFor(() -> Screens.texts(menu.findViewById(R.id.content)).contains("当前版本：1.0"));
    }
}
