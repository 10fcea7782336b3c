/*
 * Forwards the auto-mirroring read and write straight to the platform Drawable, and b hands its
 * drawable back unchanged.
 */
package android.support.v4.c.a;

import android.graphics.drawable.Drawable;

/** Drawable calls of SDK 19 and above. */
class e {
    static boolean a(Drawable drawable) {
        return drawable.isAutoMirrored();
    }

    static void a(Drawable drawable, boolean mirrored) {
        drawable.setAutoMirrored(mirrored);
    }

    static Drawable b(Drawable drawable) {
        return drawable;
    }
}
