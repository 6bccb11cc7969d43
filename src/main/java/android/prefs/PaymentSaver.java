/*
 * Writes one string under a fixed key into the obpref preferences file through a store wrapped
 * with a cipher, committing after each call.
 */
package android.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class PaymentSaver {

    private final static byte[] KEY = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

    /**
     * Built on the first save and reused afterwards, so the Context, package name and device id
     * seen on that first call fix the store for the rest of the process.
     */
    private static android.obfuscation.ObfuscatedPreferences store = null;

    public static void save(final Context cx, final String paypal) {
        if (store == null) {
            final String prefs_save = "obpref";
            final SharedPreferences prefs = cx.getSharedPreferences(prefs_save, 0);
            store = new android.obfuscation.ObfuscatedPreferences(prefs,
                    new android.obfuscation.PreferenceCipher(KEY, cx.getPackageName(), android.device.DeviceInfo.getId(cx)));
        }
        store.putString("paypal", paypal);
        store.commit();
    }

}
