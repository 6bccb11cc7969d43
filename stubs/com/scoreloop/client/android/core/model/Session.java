package com.scoreloop.client.android.core.model;

/**
 * Stand-in for the scores service's session (not part of the project): one session, of one user.
 */
public final class Session {

    private static final Session current = new Session(new User("Player"));

    private final User user;

    private Session(final User user) {
        this.user = user;
    }

    public static Session getCurrentSession() {
        return current;
    }

    public User getUser() {
        return user;
    }

}
