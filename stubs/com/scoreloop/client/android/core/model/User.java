package com.scoreloop.client.android.core.model;

/**
 * Stand-in for a user of the scores service (not part of the project): the name it shows.
 */
public final class User {

    private final String displayName;

    User(final String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

}
