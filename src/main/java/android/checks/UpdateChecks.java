package android.checks;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether an update check can run: only with a network connection up
 */
public final class UpdateChecks {

    public static boolean isEnabled(final Context cx) {
        final ConnectivityManager manager = (ConnectivityManager) cx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

}
