package com.scoreloop.client.android.ui.image;

/**
 * CleanupTask evicts the expired entries of its cache when the cache's
 * handler runs it.
 */
final class CleanupTask implements Runnable {

    private final ImageCache cache;

    CleanupTask(final ImageCache cache) {
        this.cache = cache;
    }

    @Override
    public final void run() {
        this.cache.evictExpired();
    }

}
