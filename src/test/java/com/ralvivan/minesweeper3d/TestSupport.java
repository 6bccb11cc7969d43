package com.ralvivan.minesweeper3d;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.prefs.Preferences;
import android.provider.Settings;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import studio.StudioServer;

/** What the game's tests share: fresh preferences and waiting on posted work. */
public final class TestSupport {

    /** Preferences keeps the first SharedPreferences it opened; a test starts from new ones. */
    static void freshPreferences() throws Exception {
        Field prefs = Preferences.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        prefs.set(null, null);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "0123456789abcdef");
    }

    /** The studio stand-in, so that no request of the game leaves this machine. */
    static StudioServer studio() throws Exception {
        return StudioServer.start(1, "1.0");
    }

    /** Runs the main looper until the condition holds (background threads post to it). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
