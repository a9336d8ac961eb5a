// Stand-in for Fresco's string cache key (image loader, not served).
package com.facebook.cache.common;

public class SimpleCacheKey implements CacheKey {
    private final String key;

    /**
     * Takes a null key, unlike Fresco, which throws here.
     */
    public SimpleCacheKey(String key) {
        this.key = key;
    }

    @Override
    public String getUriString() {
        return key;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SimpleCacheKey && key.equals(((SimpleCacheKey) o).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return key;
    }
}
