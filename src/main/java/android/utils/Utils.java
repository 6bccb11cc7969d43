package android.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Small helpers: the debuggable check, the time text and the unbinding of a view tree.
 */
public final class Utils {

    /**
     * Whether the installed package is a debuggable build.
     */
    public static boolean isDebuggable(final Context cx, final String pkg) {
        try {
            final ApplicationInfo info = cx.getPackageManager().getApplicationInfo(pkg, 0);
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (final PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Milliseconds as "seconds.tenths": 12345 gives "12.3".
     */
    public static String formatTime(final int ms) {
        return ms / 1000 + "." + ms % 1000 / 100;
    }

    /**
     * Unbinds the background drawables of a view tree, so a destroyed screen frees them.
     */
    public static void unbindDrawables(final View view) {
        if (view == null) {
            return;
        }
        final Drawable background = view.getBackground();
        if (background != null) {
            background.setCallback(null);
        }
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                unbindDrawables(group.getChildAt(i));
            }
        }
    }

}
