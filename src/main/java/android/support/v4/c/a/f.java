/*
 * Passes tint list, tint mode, hotspot, hotspot bounds and layout direction straight to the
 * platform Drawable, and the one-argument a hands its drawable back unchanged. The overloads of a
 * differ only in parameter types, so the argument types pick the call.
 */
package android.support.v4.c.a;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/** Drawable calls of SDK 21 and above. */
class f {
    static void a(Drawable drawable, ColorStateList tint) {
        drawable.setTintList(tint);
    }

    static void a(Drawable drawable, PorterDuff.Mode tintMode) {
        drawable.setTintMode(tintMode);
    }

    static void a(Drawable drawable, int left, int top, int right, int bottom) {
        drawable.setHotspotBounds(left, top, right, bottom);
    }

    static void a(Drawable drawable, int layoutDirection) {
        drawable.setLayoutDirection(layoutDirection);
    }

    /**
     * Two int arguments widen to float and land here, not in the layout-direction overload.
     */
    static void a(Drawable drawable, float x, float y) {
        drawable.setHotspot(x, y);
    }

    static Drawable a(Drawable drawable) {
        return drawable;
    }
}
