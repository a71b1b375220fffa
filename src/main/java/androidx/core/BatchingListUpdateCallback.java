package androidx.core;

/**
 * A ListUpdateCallback that can batch update events to reduce the number of calls.
 *
 * Consecutive events of the same kind that touch adjoining or overlapping ranges are merged
 * and only dispatched to the wrapped callback when an event of another kind arrives or
 * {@link #dispatchLastEvent()} is called.
 */
public class BatchingListUpdateCallback implements ListUpdateCallback {
    public final ListUpdateCallback callback;

    static final int TYPE_NONE = 0;
    static final int TYPE_ADD = 1;
    static final int TYPE_REMOVE = 2;
    static final int TYPE_CHANGE = 3;

    /**
     * pendingPosition, pendingCount and pendingPayload are only meaningful while state is not
     * TYPE_NONE.
     */
    public int state = TYPE_NONE;
    public int pendingPosition = -1;
    public int pendingCount = -1;
    public Object pendingPayload = null;

    /**
     * Creates a new BatchingListUpdateCallback that will dispatch to the provided
     * {@code ListUpdateCallback}.
     * @param callback The Callback that handles the dispatched events.
     */
    public BatchingListUpdateCallback(ListUpdateCallback callback) {
        this.callback = callback;
    }

    /**
     * BatchingListUpdateCallback queues the changes and then dispatch at once. This method will
     * dispatch all deferred changes to the wrapped ListUpdateCallback.
     *
     * You <b>must</b> always call this method if any pending data changes.
     */
    public void dispatchLastEvent() {
        if (state == TYPE_NONE) {
            return;
        }
        switch (state) {
            case TYPE_ADD:
                callback.onInserted(pendingPosition, pendingCount);
                break;
            case TYPE_REMOVE:
                callback.onRemoved(pendingPosition, pendingCount);
                break;
            case TYPE_CHANGE:
                callback.onChanged(pendingPosition, pendingCount, pendingPayload);
                break;
        }
        // The payload is dropped so it is not kept after dispatch. Position and count stay stale
        // but are ignored while state is TYPE_NONE.
        pendingPayload = null;
        state = TYPE_NONE;
    }

    @Override
    public void onInserted(int position, int count) {
        // An insert anywhere from the pending start to its end, inclusive, extends the batch:
        // pending (5,3) plus insert (8,2) becomes (5,5).
        if (state == TYPE_ADD && position >= pendingPosition
                && position <= pendingPosition + pendingCount) {
            // inserted inside the pending range, merge into it
            pendingCount += count;
            pendingPosition = Math.min(position, pendingPosition);
            return;
        }
        // The earlier batch is flushed first so the wrapped callback sees events in arrival order.
        dispatchLastEvent();
        pendingPosition = position;
        pendingCount = count;
        state = TYPE_ADD;
    }

    @Override
    public void onRemoved(int position, int count) {
        // A removal absorbs the pending one when its range reaches the pending start: pending
        // (5,2) plus remove (3,2) becomes (3,4).
        if (state == TYPE_REMOVE && pendingPosition >= position
                && pendingPosition <= position + count) {
            pendingCount += count;
            pendingPosition = position;
            return;
        }
        dispatchLastEvent();
        pendingPosition = position;
        pendingCount = count;
        state = TYPE_REMOVE;
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        // Moves are never batched. The flush before them keeps the order of events.
        dispatchLastEvent();
        callback.onMoved(fromPosition, toPosition);
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        // Merges only for the identical payload object and touching or overlapping ranges. Pending
        // (2,3) plus change (4,4) becomes (2,6).
        if (state == TYPE_CHANGE &&
                !(position > pendingPosition + pendingCount
                        || position + count < pendingPosition || pendingPayload != payload)) {
            // take potential overlap into account
            int previousEnd = pendingPosition + pendingCount;
            pendingPosition = Math.min(position, pendingPosition);
            pendingCount = Math.max(previousEnd, position + count) - pendingPosition;
            return;
        }
        dispatchLastEvent();
        pendingPosition = position;
        pendingCount = count;
        pendingPayload = payload;
        state = TYPE_CHANGE;
    }
}
