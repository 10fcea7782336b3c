package android.support.v4.f;

import android.text.TextUtils;

import java.util.Locale;

/** Locale direction of SDK 17 and above. */
class e {
    static int a(Locale locale) {
        return TextUtils.getLayoutDirectionFromLocale(locale);
    }
}
