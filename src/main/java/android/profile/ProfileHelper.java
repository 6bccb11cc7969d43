package android.profile;

import android.content.Context;
import android.userdata.UserStore;

/**
 * Stores what the studio tells of a user
 */
public final class ProfileHelper {

    /**
     * @param lines The user lines of a studio answer: status##id##data##token, then the login,
     *            then the country
     */
    public static void saveProfile(final Context cx, final String userId, final String[] lines) {
        final String[] user = lines[0].split("##");
        UserStore.replaceUser(cx, userId, user[1], lines[1], user[2], user[3]);
        UserStore.updateCountry(cx, user[1], lines[2]);
    }

    /** Keeps the ad id the app gave beside the profile, for its ads */
    public static void applyAdId(final Context cx, final String adId) {
        cx.getSharedPreferences("profile", Context.MODE_PRIVATE).edit().putString("ad_id", adId).commit();
    }

}
