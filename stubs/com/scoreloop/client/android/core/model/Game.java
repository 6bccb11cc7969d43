package com.scoreloop.client.android.core.model;

/**
 * Stand-in for the scores service's game (not part of the project): its name.
 */
public final class Game {

    private final String name;

    public Game(final String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

}
