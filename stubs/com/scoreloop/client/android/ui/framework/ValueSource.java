package com.scoreloop.client.android.ui.framework;

import java.util.Set;

/**
 * Stand-in for the scores service's UI framework (not part of the project): something that retrieves
 * values into a ValueStore under the keys it supports.
 */
public interface ValueSource {

    void addSupportedKeys(Set keys);

    void retrieve(ValueStore store);

    boolean isRetrieving();

}
