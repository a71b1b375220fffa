/*
 * Stores handler and value pairs in two index-aligned arrays, then flush gives each value back to
 * its handler together with a context, starting from the last slot.
 */
package androidx.core;

public final class DeferredCallQueue {
    public int count;
    public final ExecutionContext owner;
    public final ContextElement<Object>[] handlers;
    public final Object[] values;

    /**
     * Capacity is fixed at capacity; enqueueing more items throws ArrayIndexOutOfBoundsException.
     */
    public DeferredCallQueue(ExecutionContext owner, int capacity) {
        this.owner = owner;
        this.values = new Object[capacity];
        this.handlers = new ContextElement[capacity];
    }

    /**
     * Writes at index count and then increments it, so the handler and value of one call share the
     * same slot.
     */
    public final void enqueue(ContextElement<?> handler, Object value) {
        this.values[this.count] = value;
        this.handlers[this.count] = (ContextElement<Object>) handler;
        this.count++;
    }

    public final void flush(ExecutionContext context) {
        // restore in reverse order of enqueueing
        for (int length = this.handlers.length - 1; length >= 0; length--) {
            ContextElement<Object> handler = this.handlers[length];
            Intrinsics.checkNotNull(handler);
            handler.restoreContext(context, this.values[length]);
        }
    }
}
