package android.profile;

import android.content.Context;

import app.net.HttpUtil;

/**
 * Creates this device's user at the studio
 */
public final class ProfileCreator {

    /** Registers this device's key and stores the user the studio answers */
    public static void create(final Context cx, final String url, final String key) {
        final String response = HttpUtil.request(url, "user_key=" + key);
        if (response.startsWith("ok")) {
            ProfileHelper.saveProfile(cx, response.split("##")[1], response.split("<br>"));
        }
    }

}
