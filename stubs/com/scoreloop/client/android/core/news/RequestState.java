package com.scoreloop.client.android.core.news;

/**
 * Stand-in for the scores service's request states (not part of the project).
 */
public enum RequestState {
    IDLE, PENDING, COMPLETED
}
