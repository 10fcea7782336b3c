package android.support.v4.c.a;

import android.graphics.drawable.Drawable;

/** Drawable calls of SDK 11 and above. */
class d_2 {
    static void a(Drawable drawable) {
        drawable.jumpToCurrentState();
    }

    static Drawable b(Drawable drawable) {
        return drawable;
    }
}
