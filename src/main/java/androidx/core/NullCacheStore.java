/*
 * A CacheStore that keeps nothing: put discards the data, get always returns null and release does
 * nothing.
 */
package androidx.core;

public class NullCacheStore implements CacheStore {

    @Override
    public void put(String code, CacheEntry data) {
    }

    @Override
    public CacheEntry get(String code) {
        return null;
    }

    @Override
    public void release() {
    }
}
