/*
 * FIFO queue of E whose operations all delegate to the LockFreeQueueCore held in _cur; the first
 * core has capacity 8 and gets the constructor's flag. addLast, removeFirst and close retry in
 * loops. The CAS on _cur succeeds only for a caller that still holds the old core, so callers that
 * lose the race simply reread _cur and continue. size reports only the current core.
 */
package androidx.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeQueue<E>
{
    /*
        Lock-free queue; when the current core cannot serve a call, it is swapped for the next one.
     */

    // Current core; replaced atomically by its successor.
    private volatile Object _cur;
    public static final AtomicReferenceFieldUpdater CUR_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue.class, Object.class, "_cur");

    public LockFreeQueue(boolean start)
    {
        _cur = new LockFreeQueueCore<>(8, start);
    }

    public final E removeFirst()
    {
        Object last;
        while (true) {
            LockFreeQueueCore<E> cur = (LockFreeQueueCore<E>)_cur;
            last = cur.removeFirstOrNull();
            // REMOVE_FROZEN means this core no longer serves removals; any other result, including
            // null, is returned to the caller.
            if (last == LockFreeQueueCore.REMOVE_FROZEN) {
                CUR_UPDATER.compareAndSet(this, cur, cur.next());
                continue;
            }
            break;
        }
        return (E)last;
    }

    public final void close()
    {
        while (true) {
            LockFreeQueueCore cur = (LockFreeQueueCore) this._cur;
            // Loops until some core's close returns true, advancing _cur each time a core refuses.
            if (cur.close()) {
                break;
            }
            CUR_UPDATER.compareAndSet(this, cur, cur.next());
        }
    }

    public final boolean addLast(E value)
    {
        int result;
        while (true) {
            LockFreeQueueCore cur = (LockFreeQueueCore) _cur;
            result = cur.addLast(value);
            // Core results: 0 means stored, 1 means retry on the next core, and 2 means refused,
            // so false is returned.
            if (result == 0) {
                return true;
            }
            else if (result == 1) {
                CUR_UPDATER.compareAndSet(this, cur, cur.next());
            }
            else if (result == 2) {
                return false;
            }
        }
    }

    public final int size()
    {
        return ((LockFreeQueueCore)_cur).size();
    }
}
