package app.privacy;

import com.zentatix.lib.core.TcPrefs;

import java.util.Locale;

public abstract class BooleanParser extends TcPrefs {
    /**
     * Case-insensitive match against "true", "yes" or "1"; anything else, including padded text
     * such as " true", is false, and null throws.
     */
    public static boolean isTruthy(String s) {
        s = s.toLowerCase(Locale.ROOT);
        return s.equals("true") ||
                s.equals("yes") ||
                s.equals("1");
    }
}
