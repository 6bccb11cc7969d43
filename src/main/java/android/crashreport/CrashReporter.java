package android.crashreport;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URLEncoder;

import app.net.HttpUtil;

/**
 * Sends the stack trace of an uncaught exception to the given page, or to crash.php under a given
 * base URL (one ending in "/"), then hands the exception on
 */
public final class CrashReporter implements Thread.UncaughtExceptionHandler {

    private final String packageName;
    private final String url;
    private final Thread.UncaughtExceptionHandler previous;

    private CrashReporter(final String packageName, final String url,
            final Thread.UncaughtExceptionHandler previous) {
        super();
        this.packageName = packageName;
        this.url = url;
        this.previous = previous;
    }

    public static void register(final Context cx, final String url) {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // a new registration takes the place of an earlier one, so the latest URL is used
        if (previous instanceof CrashReporter) {
            previous = ((CrashReporter) previous).previous;
        }
        final String page = url.endsWith("/") ? url + "modules/android/crash.php" : url;
        Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(cx.getPackageName(), page, previous));
    }

    @Override
    public void uncaughtException(final Thread thread, final Throwable throwable) {
        final StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        try {
            HttpUtil.request(url, "package="
                    + URLEncoder.encode(packageName, "UTF-8") + "&trace="
                    + URLEncoder.encode(trace.toString(), "UTF-8"));
        } catch (final java.io.UnsupportedEncodingException e) {
            // UTF-8 is always there
        }
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }

}
