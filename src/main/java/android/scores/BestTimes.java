package android.scores;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The local best times, in milliseconds, keyed by level id.
 */
public final class BestTimes {

    private static SharedPreferences store(final Context cx) {
        return cx.getSharedPreferences("best_times", Context.MODE_PRIVATE);
    }

    /**
     * Stores ms for the level, with the seed and key of its board, when it beats the stored
     * time or none is stored (the stored time is then defaultTime); returns the time now stored.
     */
    public static long save(final Context cx, final String defaultTime, final int level, final long ms,
            final long seed, final String key) {
        final String id = String.valueOf(level);
        final long best = store(cx).getLong(id, Long.parseLong(defaultTime));
        if (best > 0 && best <= ms) {
            return best;
        }
        store(cx).edit().putLong(id, ms).putLong(id + "_seed", seed).putString(id + "_key", key).commit();
        return ms;
    }

    /**
     * The best time stored for the level, or defaultTime; the flag the callers pass is not read.
     */
    public static int load(final Context cx, final String level, final String defaultTime, final boolean flag) {
        return (int) store(cx).getLong(level, Long.parseLong(defaultTime));
    }

}
