// Stand-in for Fresco's cache key (image loader, not served).
package com.facebook.cache.common;

public interface CacheKey {
    String getUriString();
}
