/*
 * Caches values under keys and keeps a running total of the per-entry sizes from getSize, evicting
 * least recently used entries whenever that total exceeds maxSize. put adds the new size,
 * subtracts the size of any replaced entry, then trims. trimToSize walks the access-ordered map
 * from its head and passes each removed value to onItemEvicted. Every read and write of the map
 * and the total synchronizes on the cache instance.
 */
package androidx.core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * LRU（Least Recently Used）内存缓存
 */
public class MemoryLruCache<T, Y> {
    /**
     * Each entry keeps the size computed when it was stored, and remove and trimToSize subtract
     * that stored size rather than calling getSize again.
     */
    public final Map<T, MemoryLruCache.Entry<Y>> cache;
    /**
     * Sum of the stored sizes of all entries, kept in step by put, remove and trimToSize.
     */
    public long currentSize;
    public long maxSize;
    /**
     * Trims to the current limit. put calls it after every store or replacement.
     */
    public final void evict()
    {
        this.trimToSize(this.maxSize);
    }

    public final long initialMaxSize;

    /**
     * initialMaxSize keeps the initial limit, while maxSize is the current limit used for trimming.
     */
    public MemoryLruCache(final long maxSize) {
        // Uses access order, so get and put move a key to the tail. The head is then the least
        // recently used entry, and eviction starts there.
        this.cache = new LinkedHashMap<>(100, 0.75f, true);
        this.initialMaxSize = maxSize;
        this.maxSize = maxSize;
    }

    public long getMaxSize() {
        synchronized (this) {
            return this.maxSize;
        }
    }

    public Y put(final T t, final Y y) {
        synchronized (this) {
            final Y y3 = null;
            final int size = this.getSize(y);
            // An item at least as large as the whole limit is not stored. It goes straight to
            // onItemEvicted, and any existing entry under that key stays.
            if (size >= this.maxSize) {
                this.onItemEvicted(t, y);
                return null;
            }
            if (y != null) {
                this.currentSize += size;
            }
            final Entry<Y> entry = this.cache.put(t, (y == null) ? null : new Entry<Y>(y, size));
            Y y2;
            if (entry != null) {
                this.currentSize -= entry.size;
                // Replacing with an equal value does not report the old one to onItemEvicted, but a
                // different value does.
                if (!entry.value.equals(y)) {
                    this.onItemEvicted(t, entry.value);
                }
            }
            // Trimming runs after the old entry's size is taken off, so a same-key replacement is
            // not counted twice. With limit 3 and three entries, replacing one keeps all three,
            // while a new fourth key evicts the head.
            this.evict();
            if (entry != null) {
                y2 = entry.value;
            }
            else {
                y2 = y3;
            }
            return y2;
        }
    }

    /**
     * Hook for each evicted or rejected value, run while the cache lock is held. It does nothing
     * by default.
     */
    public void onItemEvicted(T t, Y y) {

    }

    public Y get(final T t) {
        synchronized (this) {
            final Entry<Y> entry = this.cache.get(t);
            if (entry == null) {
                return null;
            }
            return entry.value;
        }
    }

    public Y remove(final T t) {
        synchronized (this) {
            final  Entry<Y> entry = this.cache.remove(t);
            if (entry == null) {
                return null;
            }
            // remove does not call onItemEvicted. Only put and trimToSize report values to it.
            this.currentSize -= entry.size;
            return (Y)entry.value;
        }
    }

    /**
     * The default size of 1 makes the limit an entry count. With limit 3, a fourth new key evicts
     * the oldest one.
     */
    public int getSize(Y y){
        return 1;
    }

    public void trimToSize(final long n) {
        synchronized (this) {
            // Evicts from the head until the total is at most n, so passing 0 empties the cache.
            while (this.currentSize > n) {
                // A fresh iterator is made on each pass, so every removal takes the current head.
                final Iterator<Map.Entry<T, Entry<Y>>> iterator = this.cache.entrySet().iterator();
                final Map.Entry<T, Entry<Y>> entry = iterator.next();
                final Entry<Y> entry2 = entry.getValue();
                this.currentSize -= entry2.size;
                final T key = entry.getKey();
                iterator.remove();
                // The hook runs after the entry is gone and the total lowered, so it sees the
                // cache without that entry.
                this.onItemEvicted(key, entry2.value);
            }
        }
    }
    /**
     * Empties the cache through trimToSize(0), so onItemEvicted sees every value.
     */
    public void clearMemory() {
        this.trimToSize(0L);
    }

    public static final class Entry<Y> {
        public final int size;
        public final Y value;

        public Entry(final Y value, final int size) {
            this.value = value;
            this.size = size;
        }
    }

}
