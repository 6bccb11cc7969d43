/*
 * Reads and writes game and display settings in one shared-preferences file through static
 * helpers. Every accessor first calls openPrefs, which caches the file in a static field, and
 * every write commits before returning. Reads fall back to fixed defaults when a key has never
 * been stored.
 */
package android.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class Preferences {

    /**
     * Shared by all methods and, once set, never replaced, so it points to the file for the first
     * packageName passed.
     */
    private static SharedPreferences prefs;

    public static void saveGameSpeed(final Context cx, final String packageName, final int gameSpeed) {
        Preferences.writeInt(cx, packageName, "game_speed", gameSpeed);
    }

    public static void saveLastUpdateCheck(final Context cx, final String packageName, final String lastCheck) {
        Preferences.writeString(cx, packageName, "last_update_check", lastCheck);
    }

    /**
     * Later calls with a different packageName still use the cached file, and the result is always
     * true; a packageName of game opens game_preferences.
     */
    public static boolean openPrefs(final Context cx, final String packageName) {
        if (prefs == null) {
            prefs = cx.getSharedPreferences(packageName + "_preferences", Context.MODE_PRIVATE);
        }
        return true;
    }

    private static boolean readBoolean(final Context cx, final String packageName, final String key,
            final boolean defaultValue) {
        openPrefs(cx, packageName);
        return Preferences.prefs.getBoolean(key, defaultValue);
    }

    private static int readInt(final Context cx, final String packageName, final String key,
            final int defaultValue) {
        openPrefs(cx, packageName);
        return Preferences.prefs.getInt(key, defaultValue);
    }

    private static String readString(final Context cx, final String packageName, final String key,
            final String defaultValue) {
        openPrefs(cx, packageName);
        return Preferences.prefs.getString(key, defaultValue);
    }

    public static void saveGameTilt(final Context cx, final String packageName, final int gameTilt) {
        Preferences.writeInt(cx, packageName, "game_tilt", gameTilt);
    }

    public static void saveInstallation(final Context cx, final String packageName, final String value) {
        Preferences.writeString(cx, packageName, "installation", value);
    }

    private static void writeInt(final Context cx, final String packageName, final String key,
            final int value) {
        openPrefs(cx, packageName);

        // commit writes synchronously and returns a success flag, which is ignored here.
        final SharedPreferences.Editor prefsEditor = Preferences.prefs.edit();

        prefsEditor.putInt(key, value);
        prefsEditor.commit();
    }

    private static void writeString(final Context cx, final String packageName, final String key,
            final String value) {
        openPrefs(cx, packageName);

        final SharedPreferences.Editor prefsEditor = Preferences.prefs.edit();

        prefsEditor.putString(key, value);
        prefsEditor.commit();
    }

    /**
     * Sound, vibrate, fog and flag all default to on when never stored.
     */
    public static boolean isSoundEnabled(final Context cx, final String packageName) {
        return readBoolean(cx, packageName, "game_sound", true);
    }

    public static boolean isVibrateEnabled(final Context cx, final String packageName) {
        return readBoolean(cx, packageName, "game_vibrate", true);
    }

    public static boolean isFogEnabled(final Context cx, final String packageName) {
        return readBoolean(cx, packageName, "display_fog", true);
    }

    public static boolean isFlagEnabled(final Context cx, final String packageName) {
        return readBoolean(cx, packageName, "game_flag", true);
    }

    /**
     * Defaults to false, so the notice counts as not yet shown until setInitialNoticeShown stores
     * true under the same initial_notice1 key.
     */
    public static boolean isInitialNoticeShown(final Context cx, final String packageName) {
        return readBoolean(cx, packageName, "initial_notice1", false);
    }

    /**
     * Only ever writes true; nothing here clears the flag.
     */
    public static void setInitialNoticeShown(final Context cx, final String packageName) {
        openPrefs(cx, packageName);

        final SharedPreferences.Editor prefsEditor = Preferences.prefs.edit();

        prefsEditor.putBoolean("initial_notice1", true);
        prefsEditor.commit();
    }

    public static boolean isDisplayTheme(final Context cx, final String packageName) {
        return readBoolean(cx, packageName, "display_theme", false);
    }

    /**
     * Defaults to 3 when saveGameSpeed has never stored a value under game_speed.
     */
    public static int getGameSpeed(final Context cx, final String packageName) {
        return readInt(cx, packageName, "game_speed", 3);
    }

    /**
     * Defaults to 20 until saveGameTilt stores a value.
     */
    public static int getGameTilt(final Context cx, final String packageName) {
        return readInt(cx, packageName, "game_tilt", 20);
    }

    /**
     * Kept as a string; the default "0" is the value ExpiryDate's constructor turns into an
     * all-zero timestamp.
     */
    public static String getLastUpdateCheck(final Context cx, final String packageName) {
        return readString(cx, packageName, "last_update_check", "0");
    }

    public static String getInstallation(final Context cx, final String packageName) {
        return readString(cx, packageName, "installation", "");
    }

}
