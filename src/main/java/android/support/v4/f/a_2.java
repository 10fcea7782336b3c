package android.support.v4.f;

import java.util.Locale;

/** A locale's script, or null when it names none. */
class a_2 {
    static String a(Locale locale) {
        String script = locale.getScript();
        return script.isEmpty() ? null : script;
    }
}
