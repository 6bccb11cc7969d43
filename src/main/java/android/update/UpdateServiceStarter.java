package android.update;

import android.content.Context;
import android.content.Intent;

/**
 * The app-start step: starts the update service for the app's package.
 */
public final class UpdateServiceStarter {

    public static void start(final Context cx) {
        final Intent intent = new Intent(cx, UpdateService.class);
        intent.putExtra("updatePackage", cx.getPackageName());
        intent.putExtra("updateUrl", "http://3dm.studio.example/");
        cx.startService(intent);
    }

}
