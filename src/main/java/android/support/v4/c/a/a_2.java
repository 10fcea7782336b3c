/*
 * Gives drawables one static entry point that depends on the SDK level: the static block picks one
 * implementation of b_2 and stores it in the shared field a, and every public method forwards to
 * it. The implementations form one subclass chain from a_3 up to h, and each level overrides some
 * methods and inherits the rest. So on one device a call can reach a helper chosen for a newer
 * level while another call falls back to an older one.
 */
package android.support.v4.c.a;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;

public class a_2 {
    /**
     * Set once at class load; every branch of the static block assigns it, so the forwarding
     * methods never find it unset.
     */
    static b_2 a;

    static {
        // Branches are tested from the newest level down and the first match wins: SDK_INT 22
        // fails M (23), matches LOLLIPOP_MR1 and gets g.
        int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.M) {
            a = new h();
        } else if (version >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            a = new g();
        } else if (version >= Build.VERSION_CODES.LOLLIPOP) {
            a = new f();
        } else if (version >= Build.VERSION_CODES.KITKAT) {
            a = new e();
        } else if (version >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            a = new d_2();
        } else if (version >= Build.VERSION_CODES.HONEYCOMB) {
            a = new c_2();
        } else {
            a = new a_3();
        }
    }

    public static void a(Drawable drawable, ColorStateList tint) {
        a.a(drawable, tint);
    }

    public static void a(Drawable drawable, PorterDuff.Mode tintMode) {
        a.a(drawable, tintMode);
    }

    public static void a(Drawable drawable, int left, int top, int right, int bottom) {
        a.a(drawable, left, top, right, bottom);
    }

    public static void a(Drawable drawable) {
        a.a(drawable);
    }

    public static void a(Drawable drawable, int layoutDirection) {
        a.a(drawable, layoutDirection);
    }

    /**
     * Below KITKAT the answer is always false, because only e overrides the false returned by a_3.
     */
    public static boolean b(Drawable drawable) {
        return a.b(drawable);
    }

    public static Drawable c(Drawable drawable) {
        return a.c(drawable);
    }

    public static void a(Drawable drawable, float originX, float originY) {
        a.a(drawable, originX, originY);
    }

    public static void a(Drawable drawable, boolean mirrored) {
        a.a(drawable, mirrored);
    }

    /**
     * Adds nothing, so API 23 and up behave exactly like g.
     */
    static class h extends g {
        h() {
        }
    }

    /**
     * Only c is replaced here; on API 22 a tint call still goes through f to the package-level f,
     * and a mirrored call goes through e.
     */
    static class g extends f {
        g() {
        }

        @Override
        public Drawable c(Drawable drawable) {
            return android.support.v4.c.a.b_2.a(drawable);
        }
    }

    /**
     * Replaces the tint, mode, five-int, layout-direction, two-float and c calls; b and the
     * mirrored call come from e, and the single-drawable call from c_2.
     */
    static class f extends e {
        f() {
        }

        @Override
        public void a(Drawable drawable, ColorStateList tint) {
            android.support.v4.c.a.f.a(drawable, tint);
        }

        @Override
        public void a(Drawable drawable, PorterDuff.Mode tintMode) {
            android.support.v4.c.a.f.a(drawable, tintMode);
        }

        @Override
        public void a(Drawable drawable, int hotspotX, int hotspotY, int l, int t) {
            android.support.v4.c.a.f.a(drawable, hotspotX, hotspotY, l, t);
        }

        @Override
        public void a(Drawable drawable, int layoutDirection) {
            android.support.v4.c.a.f.a(drawable, layoutDirection);
        }

        @Override
        public void a(Drawable drawable, float originX, float originY) {
            android.support.v4.c.a.f.a(drawable, originX, originY);
        }

        @Override
        public Drawable c(Drawable drawable) {
            return android.support.v4.c.a.f.a(drawable);
        }
    }

    static class e extends d_2 {
        e() {
        }

        @Override
        public boolean b(Drawable drawable) {
            return android.support.v4.c.a.e.a(drawable);
        }

        @Override
        public void a(Drawable drawable, boolean mirrored) {
            android.support.v4.c.a.e.a(drawable, mirrored);
        }

        @Override
        public Drawable c(Drawable drawable) {
            return android.support.v4.c.a.e.b(drawable);
        }
    }

    /**
     * Adds nothing, so API 17 and 18 behave exactly like c_2.
     */
    static class d_2 extends c_2 {
        d_2() {
        }
    }

    /**
     * From HONEYCOMB the single-drawable call and c move to the package-level d_2; the rest comes
     * from a_3.
     */
    static class c_2 extends a_3 {
        c_2() {
        }

        @Override
        public void a(Drawable drawable) {
            android.support.v4.c.a.d_2.a(drawable);
        }

        @Override
        public Drawable c(Drawable drawable) {
            return android.support.v4.c.a.d_2.b(drawable);
        }
    }

    interface b_2 {
        void a(Drawable drawable);

        void a(Drawable drawable, float originX, float originY);

        void a(Drawable drawable, int layoutDirection);

        void a(Drawable drawable, int left, int top, int right, int bottom);

        void a(Drawable drawable, ColorStateList tint);

        void a(Drawable drawable, PorterDuff.Mode tintMode);

        void a(Drawable drawable, boolean mirrored);

        boolean b(Drawable drawable);

        Drawable c(Drawable drawable);
    }

    /**
     * Base level used below HONEYCOMB and inherited by every other: tint, mode, layout direction
     * and c go to the package-level c_2, b returns false, and the other calls do nothing.
     */
    static class a_3 implements b_2 {
        a_3() {
        }

        @Override
        public boolean b(Drawable drawable) {
            return false;
        }

        @Override
        public void a(Drawable drawable, ColorStateList tint) {
            android.support.v4.c.a.c_2.a(drawable, tint);
        }

        @Override
        public void a(Drawable drawable, PorterDuff.Mode tintMode) {
            android.support.v4.c.a.c_2.a(drawable, tintMode);
        }

        /**
         * Empty here; the five-int call reaches a helper only from LOLLIPOP, where f overrides it.
         */
        @Override
        public void a(Drawable drawable, int hotspotX, int hotspotY, int l, int t) {
        }

        @Override
        public void a(Drawable drawable) {
        }

        @Override
        public void a(Drawable drawable, int layoutDirection) {
            android.support.v4.c.a.c_2.a(drawable, layoutDirection);
        }

        @Override
        public Drawable c(Drawable drawable) {
            return android.support.v4.c.a.c_2.a(drawable);
        }

        @Override
        public void a(Drawable drawable, float originX, float originY) {
        }

        @Override
        public void a(Drawable drawable, boolean mirrored) {
        }
    }
}
