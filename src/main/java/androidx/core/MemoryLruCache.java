package androidx.core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * LRU（Least Recently Used）内存缓存
 */
public class MemoryLruCache<T, Y> {
    public final Map<T, MemoryLruCache.llIII<Y>> llIII;
    public long l1l1;
    public long II11l;
    public final void l1II1()
    {
        this.l1lI(this.II11l);
    }

    public final long lIllI;

    /**
     * lIllI keeps the initial limit, while II11l is the current limit used for trimming.
     */
    public MemoryLruCache(final long r4) {
        // Uses access order, so get and put move a key to the tail. The head is then the least
        // recently used entry, and eviction starts there.
        this.llIII = (Map<T, llIII<Y>>)new LinkedHashMap(100, 0.75f, true);
        this.lIllI = r4;
        this.II11l = r4;
    }

    public long I111() {
        synchronized (this) {
            return this.II11l;
        }
    }

    public Y II11l(final T t, final Y y) {
        synchronized (this) {
            final Y y3 = null;
            final int size = this.lI1I1(y);
            // An item at least as large as the whole limit is not stored. It goes straight to
            // lII1l, and any existing entry under that key stays.
            if (size >= this.II11l) {
                this.lII1l(t, y);
                return null;
            }
            if (y != null) {
                this.l1l1 += size;
            }
            final llIII<Y> entry = this.llIII.put(t, (y == null) ? null : new llIII<Y>(y, size));
            Y y2;
            if (entry != null) {
                this.l1l1 -= entry.lIllI;
                // Replacing with an equal value does not report the old one to lII1l, but a
                // different value does.
                if (!entry.llIII.equals(y)) {
                    this.lII1l(t, entry.llIII);
                }
            }
            this.l1II1();
            if (entry != null) {
                y2 = entry.llIII;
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
    public void lII1l(T t, Y y) {

    }

    public Y II1II(final T t) {
        synchronized (this) {
            final llIII<Y> entry = this.llIII.get(t);
            if (entry == null) {
                return null;
            }
            return entry.llIII;
        }
    }

    public Y l1l1(final T t) {
        synchronized (this) {
            final  llIII<Y> entry = this.llIII.remove(t);
            if (entry == null) {
                return null;
            }
            this.l1l1 -= entry.lIllI;
            return (Y)entry.llIII;
        }
    }

    /**
     * The default size of 1 makes the limit an entry count. With limit 3, a fourth new key evicts
     * the oldest one.
     */
    public int lI1I1(Y y){
        return 1;
    }

    public void l1lI(final long n) {
        synchronized (this) {
            // Evicts from the head until the total is at most n, so passing 0 empties the cache.
            while (this.l1l1 > n) {
                final Iterator<Map.Entry<T, llIII<Y>>> iterator = this.llIII.entrySet().iterator();
                final Map.Entry<T, llIII<Y>> entry = iterator.next();
                final llIII<Y> entry2 = entry.getValue();
                this.l1l1 -= entry2.lIllI;
                final T key = entry.getKey();
                iterator.remove();
                this.lII1l(key, entry2.llIII);
            }
        }
    }
    public void lIllI() {
        this.l1lI(0L);
    }

    public static final class llIII<Y> {
        public final int lIllI;
        public final Y llIII;

        public llIII(final Y value, final int size) {
            this.llIII = value;
            this.lIllI = size;
        }
    }

}
