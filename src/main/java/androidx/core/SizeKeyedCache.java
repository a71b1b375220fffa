package androidx.core;

import java.util.Queue;

/**
 * A cache keyed by a model and width/height dimensions. Keys are pooled and reused.
 *
 * @param <A> The type of the model display by this cache.
 * @param <B> The type of the result stored in the cache; only one result per model/dimen tuple may be stored at once.
 */
public class SizeKeyedCache<A, B> {

    /**
     * Keys stored here are pooled objects; the cache owns each stored key until it is evicted.
     */
    public final LruMemoryCache<CacheKey<A>, B> cache;

    public SizeKeyedCache(long maxSize) {
        this.cache = new LruMemoryCache<CacheKey<A>, B>(maxSize) {
            @Override
            public void onItemEvicted(CacheKey<A> cacheKey, B b) {
                // An evicted key is no longer held by the cache, so it goes back to the pool for
                // reuse.
                cacheKey.release();
            }
        };
    }

    public void put(A model, int width, int height, B result) {
        // This key is kept by the cache and is released only when the entry is evicted.
        CacheKey<A> cacheKey = CacheKey.obtain(model, width, height);
        cache.put(cacheKey, result);
        // No need to recycle, the key was just inserted and not recycled/evicted.
    }

    public B get(A model, int width, int height) {
        // A temporary key used only for the lookup; the cache keeps its own key, so this one is
        // released straight after.
        CacheKey<A> cacheKey = CacheKey.obtain(model, width, height);
        B result = cache.get(cacheKey);
        cacheKey.release();
        return result;
    }

    public static final class CacheKey<A> {
        public static final Queue<CacheKey<?>> POOL = ImageUtils.createQueue(0);

        public A model;
        public int width;
        public int height;

        public static <A> CacheKey<A> obtain(A model, int width, int height) {
            //noinspection unchecked
            CacheKey<A> result;
            synchronized (POOL) {
                // The pool is shared across threads. An empty pool returns null, and a new key is
                // made.
                result = (CacheKey<A>) POOL.poll();
            }
            if (result == null) {
                result = new CacheKey<A>();
            }
            // Pooled keys keep their old fields, so every field is overwritten before use.
            result.init(model, width, height);
            return result;
        }

        public final void init(A model, int width, int height) {
            this.model = model;
            this.width = width;
            this.height = height;
        }

        /**
         * Returns this {@link CacheKey} to the recycle pool.
         *
         * <p> Callers should not mutate any {@link CacheKey} after recycling it.
         */
        public void release() {
            synchronized (POOL) {
                POOL.offer(this);
            }
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof CacheKey) {
                CacheKey<?> other = (CacheKey<?>) o;
                // Model must be non-null; equals and hashCode call it directly.
                return width == other.width
                        && height == other.height
                        && model.equals(other.model);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Hashes the same fields equals compares. Height 2, width 3 gives 31*2+3 = 65, then
            // 65*31 plus the model hash.
            int result = height;
            result = 31 * result + width;
            result = 31 * result + model.hashCode();
            return result;
        }
    }
}
