package com.scoreloop.client.android.ui.image;

/**
 * CacheEntry is an entry in our cache.
 * It holds the cached value and metadata for it
 * (lifetime and creation time).
 */
final class CacheEntry {

    /**
     * An entry counts as expired once time plus lifetime falls before the current time.
     * ImageCache.get resets time on every hit, so the lifetime runs from the last access rather
     * than from creation.
     */
    private long time;
    private long lifetime;
    private Object value;
    private ImageCache owner;

    /**
     * Simple constructor.
     * @param owner		The cache holding this entry.
     * @param value		The value to cache.
     * @param time		The creation time for the entry.
     * @param lifetime	The desired lifetime for the entry.
     */
    CacheEntry(ImageCache owner,Object value, long time, long lifetime) {
    	this.owner = owner;
        this.value = value;
        this.time = time;
        this.lifetime = lifetime;
    }
 

    /**
     * Get the time when the data was stored (or the
     * timestamp was last updated).
     * @return  The time, in System.currentTimeMillis() format.
     */
    final long getTime() {
    	return this.time;
    }

 
    /**
     * Set the entry creation time.
     * @param time	The new creation time.
     */
    final void setTime(long time) {
    	// ImageCache calls this on each cache hit, which restarts the entry's lifetime.
    	this.time = time;
    }
    

    /**
     * Get the lifetime for that object.
     * @return The lifetime. (in ms)
     */
    final long getLifetime() {
    	 return this.lifetime;
    }


    /**
     * Get the cached value.
     * @return  The cached value.
     */
    final Object getValue() {
        return this.value;
    }

}
