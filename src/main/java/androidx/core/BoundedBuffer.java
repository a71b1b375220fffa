package androidx.core;

/**
 * A bounded buffer.
 */
public interface BoundedBuffer<T> {

    /**
     * Offers an object.
     */
    boolean offer(T object);

    /**
     * Try to consume all the object into a collection.
     */
    void drainTo(T[] a, int size);

    /**
     * Polls an object.
     */
    T poll();

}
