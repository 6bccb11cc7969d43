package com.scoreloop.client.android.ui.image;

import android.os.Handler;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A cache to store other objects for a given timeframe.<br/>
 * Expired entries are moved from the LRU map into a map of soft references.
 */
public final class ImageCache {

    private final Runnable cleanupTask = new CleanupTask(this);
    private Handler handler;
    private long nextExpiry;
    private HashMap<Object, CacheEntry> lruMap;

    ConcurrentHashMap<Object, SoftReference<CacheEntry>> softCache;
    int maxSize;

    public ImageCache() {
        this(100);
    }

    public ImageCache(final int maxSize) {
        this.maxSize = maxSize;
        this.nextExpiry = 0;
        // A Handler built without a Looper binds to the current thread's Looper, so the cache must
        // be created on a thread that has one.
        this.handler = new Handler();

        // Initial capacities are half of maxSize, for example 150 / 2 = 75.
        this.lruMap = new LruCache(this, this.maxSize / 2);
        this.softCache = new ConcurrentHashMap<Object, SoftReference<CacheEntry>>(this.maxSize / 2);
    }


    /**
     * Schedule the cleanup task. A positive value shorter than the current
     * delay (or any positive value if no delay is set yet) becomes the new delay.
     * The task is rescheduled to run after that delay, if it is positive.
     * @param milliseconds The candidate delay in milliseconds.
     */
    private void scheduleCleanup(final long milliseconds) {
        // A non-positive argument keeps the current delay. Example: starting from 0, a call with
        // 600000 sets the delay, 300000 then lowers it, and 900000 leaves it at 300000.
        if (milliseconds > 0) {
            if (milliseconds < this.nextExpiry) {
                this.nextExpiry = milliseconds;
            } else if (this.nextExpiry == 0) {
                this.nextExpiry = milliseconds;
            }
        }
        // Removing first keeps at most one cleanup pending.
        this.handler.removeCallbacks(this.cleanupTask);
        if (this.nextExpiry > 0) {
            this.handler.postDelayed(this.cleanupTask, this.nextExpiry);
        }
    }

    /**
     * Get an entry from the cache and refresh its timestamp.
     * @param key The name of the requested item.
     * @return The cached entry or null.
     */
    public final CacheEntry get(final Object key) {
        CacheEntry retVal = null;
        final long now = System.currentTimeMillis();

        // Always check the HashMap first
        synchronized (this.lruMap) {
            retVal = this.lruMap.get(key);
            if (retVal != null) {
                retVal.setTime(now);
                // Removing and putting again moves the key to the most recently used end.
                this.lruMap.remove(key);
                this.lruMap.put(key, retVal);
                return retVal;
            }
        }

        // Check the SoftHashMap if nothing was found
        SoftReference<CacheEntry> ref = this.softCache.get(key);
        if (ref != null) {
            retVal = ref.get();
            if (retVal != null) {
                synchronized (this.lruMap) {
                    retVal.setTime(now);
                    // This put may push the eldest entry out to softCache.
                    this.lruMap.put(key, retVal);
                }
                this.softCache.remove(key);
                return retVal;
            } else {
                // The referent was collected, so the stale reference is dropped.
                this.softCache.remove(key);
            }
        }

        // Else return null
        return null;
    }


    /**
     * Explicitly evict expired content from the cache.
     * Expired entries are kept only as soft references.
     */
    public final void evictExpired() {
        final long now = System.currentTimeMillis();
        // Iterating over a copy lets entries be removed from lruMap during the loop.
        final Set<Object> set = new HashSet<Object>(this.lruMap.keySet());

        // Each pass discards everything held softly before it, so afterwards softCache holds only
        // the entries expired in this pass.
        this.softCache.clear();

        for (Object objKey : set) {
            CacheEntry cur = this.lruMap.get(objKey);
            // Example: time 1000 and lifetime 600000 mean the entry expires once now passes
            // 601000.
            long life = cur.getTime() + cur.getLifetime();
            if (life < now) {
                synchronized (this.lruMap) {
                    this.softCache.put(objKey, new SoftReference<CacheEntry>(cur));
                    this.lruMap.remove(objKey);
                }
            }
        }
        this.scheduleCleanup(this.nextExpiry);
    }


    /**
     * Put a key - value pair in the cache and start expiry.
     * @param key      The key (the downloaded URL in case of images)
     * @param value    The value (usu. a Bitmap, but could be anything) to cache
     * @param lifetime For how long the value is kept in the cache, in milliseconds.
     */
    public final void put(final Object key, final Object value, final long lifetime) {
        final long now = System.currentTimeMillis();

        synchronized (this.lruMap) {
            this.lruMap.put(key, new CacheEntry(this, value, now, lifetime));
        }

        // Every put reposts the cleanup, shortening the delay if this lifetime is smaller.
        this.scheduleCleanup(lifetime);
    }

}
