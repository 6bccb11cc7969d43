/*
 * Access-ordered map, so each get moves an entry to the most recently used end. When size passes
 * the owning cache's maxSize, the eldest entry is demoted into the soft-reference map.
 */
package com.scoreloop.client.android.ui.image;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

final class LruCache extends LinkedHashMap<Object, CacheEntry> {
	
  private ImageCache cache;

  LruCache(ImageCache cache,int initialCapacity) {
    super(initialCapacity, 0.75f, true);
    this.cache = cache;
  }


  @Override
  protected final boolean removeEldestEntry(Map.Entry<Object, CacheEntry> eldestEntry) {
    boolean retVal = false;
    // For example, with maxSize 150 the 151st entry pushes out the least recently used one.
    if(size() > this.cache.maxSize) {
      this.cache.softCache.put(eldestEntry.getKey(), new SoftReference<CacheEntry>(eldestEntry.getValue()));
      retVal = true;
    }
    return retVal;
  }

}
