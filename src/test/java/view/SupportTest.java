/*
 * Robolectric tests of shared helpers. Drawable helper calls are checked against a Drawable that
 * logs each call it receives. The tests also check locale direction values, ResultParser's results
 * and fields on malformed or incomplete JSON, and DisplayUtils.clamp on three pairs of numbers.
 */
package view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.ixredor.DisplayUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import data.ResultParser;

@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    /** Records what reaches it. */
    static class Recording extends Drawable {
        final List<String> calls = new ArrayList<>();
        /**
         * Not logged in calls; it is read back only through isAutoMirrored.
         */
        boolean mirrored;

        @Override public void setTintList(ColorStateList tint) { calls.add("tint " + tint.getDefaultColor()); }
        @Override public void setTintMode(PorterDuff.Mode mode) { calls.add("mode " + mode); }
        @Override public void setHotspot(float x, float y) { calls.add("hotspot " + x + "," + y); }
        @Override public void setHotspotBounds(int l, int t, int r, int b) { calls.add("bounds " + new Rect(l, t, r, b)); }
        @Override public boolean onLayoutDirectionChanged(int direction) { calls.add("direction " + direction); return true; }
        @Override public void setAutoMirrored(boolean on) { mirrored = on; }
        @Override public boolean isAutoMirrored() { return mirrored; }
        @Override public void jumpToCurrentState() { calls.add("jump"); }
        /**
         * These four members are abstract in Drawable and are implemented only so that the class
         * can be instantiated.
         */
        @Override public void draw(Canvas canvas) { }
        @Override public void setAlpha(int alpha) { }
        @Override public void setColorFilter(ColorFilter filter) { }
        @Override public int getOpacity() { return PixelFormat.OPAQUE; }
    }

    @Test
    public void drawableHelpersReachTheDrawable() {
        Recording d = new Recording();
        // The tint's default color is logged as a signed int: 0xff00ff00 becomes -16711936.
        android.support.v4.c.a.a_2.a(d, ColorStateList.valueOf(0xff00ff00));
        android.support.v4.c.a.a_2.a(d, PorterDuff.Mode.SRC_IN);
        android.support.v4.c.a.a_2.a(d, 1, 2, 3, 4);
        android.support.v4.c.a.a_2.a(d, 5f, 6f);
        android.support.v4.c.a.a_2.a(d, 1);
        android.support.v4.c.a.a_2.a(d);
        android.support.v4.c.a.a_2.a(d, true);
        // There are six entries for seven calls, because setAutoMirrored changes only the mirrored
        // field. Rect prints as "Rect(1, 2 - 3, 4)".
        assertEquals(List.of("tint -16711936", "mode SRC_IN", "bounds Rect(1, 2 - 3, 4)", "hotspot 5.0,6.0",
                "direction 1", "jump"), d.calls);
        assertTrue(android.support.v4.c.a.a_2.b(d));
        assertSame(d, android.support.v4.c.a.a_2.c(d));
    }

    @Test
    public void localeDirection() {
        // Arabic and Hebrew are expected to give 1. Locale.CHINA and a null locale are expected to
        // give 0.
        assertEquals(1, android.support.v4.f.d_2.a(new Locale("ar")));
        assertEquals(1, android.support.v4.f.d_2.a(new Locale("he")));
        assertEquals(0, android.support.v4.f.d_2.a(Locale.CHINA));
        assertEquals(0, android.support.v4.f.d_2.a(null));
    }

    @Test
    public void parserKeepsWhatItReadBeforeBadInput() {
        ResultParser parser = new ResultParser();
        // The second industry lacks CODE, and only one entry is expected back.
        assertEquals(1, parser.parseIndustries(
                "{\"industryFirstLevel\":[{\"IVALUE\":\"交通运输\",\"CODE\":\"01\"},{\"IVALUE\":\"教育\"}]}").size());
        // Text that is not JSON must give an empty list, not an exception.
        assertEquals(0, parser.parseProvinces("not json").size());
        // modelMap holds the string "{}" rather than an object. The list comes back empty, yet
        // districtName keeps the value read before it and totalCount is "".
        assertEquals(0, parser.parseItems("{\"distname\":\"北京市\",\"modelMap\":\"{}\"}").size());
        assertEquals("北京市", parser.districtName);
        assertEquals("", parser.totalCount);
    }

    @Test
    public void clampKeepsPullWithinRange() {
        // Expected results: -3 with 5 gives 0, 2 with 5 gives 2, and -3 with -1 gives -1.
        assertEquals(0f, DisplayUtils.clamp(-3, 5), 0f);
        assertEquals(2f, DisplayUtils.clamp(2, 5), 0f);
        assertEquals(-1f, DisplayUtils.clamp(-3, -1), 0f);
    }
}
