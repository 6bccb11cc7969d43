package com.scoreloop.client.android.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the scores service's client (its server is not part of the project): it keeps the
 * scores submitted per mode and the achievements unlocked, in memory.
 */
public final class d {

    private static final d instance = new d();

    /** Scores submitted: each entry holds the mode and the score. */
    public final List<Object[]> scores = Collections.synchronizedList(new ArrayList<Object[]>());
    public final Set<String> unlocked = Collections.synchronizedSet(new HashSet<String>());

    /** An achievement of the service, found by its identifier. */
    public static final class Achievement {
        private final Award award;

        Achievement(final String id) {
            award = new Award(id);
        }

        public Award d() {
            return award;
        }
    }

    /** The award an achievement grants. */
    public static final class Award {
        private final String identifier;

        Award(final String identifier) {
            this.identifier = identifier;
        }

        public String e() {
            return identifier;
        }
    }

    public static d a() {
        return instance;
    }

    /** Submits a score for a mode. */
    public void a(final Double score, final Integer mode) {
        scores.add(new Object[] { mode, score });
    }

    /** Whether achievements can be unlocked. */
    public boolean o() {
        return true;
    }

    public Achievement b(final String id) {
        return new Achievement(id);
    }

    /** Unlocks the achievement of an award. */
    public void a(final String awardIdentifier) {
        unlocked.add(awardIdentifier);
    }

}
