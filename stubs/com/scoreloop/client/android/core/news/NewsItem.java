package com.scoreloop.client.android.core.news;

/**
 * Stand-in for a news item of the scores service (not part of the project): read or not.
 */
public final class NewsItem {

    private final boolean read;

    public NewsItem(final boolean read) {
        this.read = read;
    }

    public boolean isRead() {
        return read;
    }

}
