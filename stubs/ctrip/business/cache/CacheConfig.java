// Stand-in for the app platform's cache settings of a server request (outside code, not served).
package ctrip.business.cache;

/** Where a (preloaded) response is kept: the key under which it is cached. */
public class CacheConfig {
    public String cacheKey = "";
}
