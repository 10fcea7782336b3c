/*
 * Turns a locale into a direction flag, 1 or 0, through one implementation picked in the static
 * block: from JELLY_BEAN_MR1 b_2 forwards to the package-level e, and below it a_2 decides from
 * the script code or, when there is none, from the locale's own display name.
 */
package android.support.v4.f;

import android.os.Build;

import java.util.Locale;

public class d_2 {
    private static d_2.a_2 b;
    public static final Locale a = new Locale("", "");
    private static String c = "Arab";
    private static String d = "Hebr";

    public static int a(Locale locale) {
        return b.a(locale);
    }

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            b = new d_2.b_2();
        } else {
            b = new d_2.a_2();
        }

    }

    private static class b_2 extends d_2.a_2 {
        private b_2() {
        }

        @Override
        public int a(Locale locale) {
            return e.a(locale);
        }
    }

    private static class a_2 {
        private a_2() {
        }

        private static int b(Locale locale) {
            // Only the strong right-to-left classes give 1: a name starting with a Hebrew letter
            // gives 1, while a Latin letter or a digit gives 0.
            int direction = 0;
            // Direction is taken from the first character of the locale's own display name.
            switch (Character.getDirectionality(locale.getDisplayName(locale).charAt(0))) {
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                    direction = 1;
                    break;
                default:
                    direction = 0;
            }

            return direction;
        }

        public int a(Locale locale) {
            // Null and the constant a give 0; a script code, when present, decides alone and
            // case-insensitively, so "hebr" gives 1 and "Latn" gives 0.
            if (locale != null && !locale.equals(d_2.a)) {
                String script = android.support.v4.f.a_2.a(locale);
                if (script == null) {
                    return b(locale);
                } else {
                    return !script.equalsIgnoreCase(d_2.c) && !script.equalsIgnoreCase(d_2.d) ? 0 : 1;
                }
            } else {
                return 0;
            }
        }
    }
}
