package com.scoreloop.client.android.ui.framework;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the scores service's UI framework (not part of the project): values by key, starting
 * with the extras a screen was started with.
 */
public class ValueStore {

    private final Map<String, Object> values = new HashMap<String, Object>();

    public ValueStore(final Bundle extras) {
        if (extras != null) {
            for (String key : extras.keySet()) {
                values.put(key, extras.get(key));
            }
        }
    }

    /** The value under the key, or the default when there is none. */
    public Object getValue(final String key, final Object defaultValue) {
        return values.containsKey(key) ? values.get(key) : defaultValue;
    }

    public void putValue(final String key, final Object value) {
        values.put(key, value);
    }

}
