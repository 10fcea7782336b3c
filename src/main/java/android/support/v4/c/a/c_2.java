package android.support.v4.c.a;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/** Drawable calls below SDK 11: the platform has no tint or layout direction yet. */
class c_2 {
    static void a(Drawable drawable, ColorStateList tint) {
    }

    static void a(Drawable drawable, PorterDuff.Mode tintMode) {
    }

    static void a(Drawable drawable, int layoutDirection) {
    }

    static Drawable a(Drawable drawable) {
        return drawable;
    }
}
