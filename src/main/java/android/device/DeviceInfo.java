/*
 * Reads the ANDROID_ID secure setting through the context's content resolver; Hashing turns it
 * into the device key.
 */
package android.device;

import android.content.Context;
import android.provider.Settings;

/**
 * Identifies the device
 */
public final class DeviceInfo {

    public static String getId(final Context cx) {
        return Settings.Secure.getString(cx.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

}
