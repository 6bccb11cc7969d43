package com.flurry.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the analytics service's client (not part of the project): it keeps the events
 * logged in this process.
 */
public final class u {

    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    /** Logs an event. */
    public static void a(final String event) {
        events.add(event);
    }

    /** Logs an event with its parameters. */
    public static void a(final String event, final Map parameters) {
        events.add(event + " " + parameters);
    }

    /** Settings made before a session starts. */
    public static void a() {
    }

    public static void b() {
    }

    /** Starts a session. */
    public static void a(final Context context, final String apiKey) {
    }

    /** Ends a session. */
    public static void a(final Context context) {
    }

}
