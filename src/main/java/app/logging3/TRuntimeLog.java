/*
 * Static logging helpers over android.util.Log that prefix every tag with "TRuntime." and ask
 * Log.isLoggable at the matching level (3 debug, 4 info, 5 warn, 6 error) before writing. The
 * message is formatted with String.format only after that check passes, so disabled levels cost no
 * formatting.
 */
package app.logging3;

import android.os.Build;
import android.util.Log;

public final class TRuntimeLog {
    private TRuntimeLog() {
    }

    private static String buildTag(String tag) {
        // Below API level 26 the combined tag is cut to 23 characters: "TRuntime." (9) plus a
        // 20-character tag gives 29, of which only the first 23 are kept.
        if (Build.VERSION.SDK_INT < 26) {
            return truncateTag("TRuntime.", tag);
        }
        return "TRuntime." + tag;
    }

    public static void debug(String tag, String format, Object arg) {
        if (Log.isLoggable(buildTag(tag), 3)) {
            Log.d(buildTag(tag), String.format(format, arg));
        }
    }

    public static void debugArgs(String tag, String format, Object... args) {
        if (Log.isLoggable(buildTag(tag), 3)) {
            Log.d(buildTag(tag), String.format(format, args));
        }
    }

    public static void error(String tag, String message, Throwable throwable) {
        String logTag = buildTag(tag);
        if (Log.isLoggable(logTag, 6)) {
            Log.e(logTag, message, throwable);
        }
    }

    public static void info(String tag, String format, Object arg) {
        String logTag = buildTag(tag);
        if (Log.isLoggable(logTag, 4)) {
            Log.i(logTag, String.format(format, arg));
        }
    }

    private static String truncateTag(String prefix, String tag) {
        String fullTag = prefix + tag;
        return fullTag.length() > 23 ? fullTag.substring(0, 23) : fullTag;
    }

    public static void warning(String tag, String format, Object arg) {
        String logTag = buildTag(tag);
        if (Log.isLoggable(logTag, 5)) {
            Log.w(logTag, String.format(format, arg));
        }
    }
}
