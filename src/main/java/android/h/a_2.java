package android.h;

import android.content.Context;
import android.content.Intent;
import android.update.UpdateService;

/**
 * The app-start step: starts the update service for the app's package.
 */
public final class a_2 {

    public static void a(final Context cx) {
        final Intent intent = new Intent(cx, UpdateService.class);
        intent.putExtra("updatePackage", cx.getPackageName());
        intent.putExtra("updateUrl", "http://3dm.studio.example/");
        cx.startService(intent);
    }

}
