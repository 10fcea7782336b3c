package android.support.v4.c.a;

import android.graphics.drawable.Drawable;

/** Drawable calls of SDK 22 and above. */
class b_2 {
    /** The platform tints every drawable itself from 22 on, so no wrapper is needed. */
    static Drawable a(Drawable drawable) {
        return drawable;
    }
}
