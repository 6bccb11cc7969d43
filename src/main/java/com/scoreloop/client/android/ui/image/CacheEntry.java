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
     * @param userOwner		The cache holding this entry.
     * @param valueFinal		The value to cache.
     * @param vTime		The creation time for the entry.
     * @param vLifetime	The desired lifetime for the entry.
     */
    CacheEntry(ImageCache userOwner,Object valueFinal, long vTime, long vLifetime) {
    	this.owner = userOwner;
        this.value = valueFinal;
        this.time = vTime;
        this.lifetime = vLifetime;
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
     * @param vTime	The new creation time.
     */
    final void setTime(long vTime) {
    	// ImageCache calls this on each cache hit, which restarts the entry's lifetime.
    	this.time = vTime;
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
