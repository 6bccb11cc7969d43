package android.log;

import android.util.Log;

/**
 * Writes the library's log lines to the Android log while logging is on
 */
public final class Logger {

    private static boolean enabled = false;

    public static void enable() {
        enabled = true;
    }

    public static void debug(final String tag, final String sub, final String msg) {
        if (enabled) {
            Log.d(tag, sub + " " + msg);
        }
    }

    public static void error(final String tag, final String sub, final String msg) {
        if (enabled) {
            Log.e(tag, sub + " " + msg);
        }
    }

}
