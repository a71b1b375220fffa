/*
 * Declares how list changes are reported: insert, change and remove each cover a count of
 * positions starting at one position, while a move names one source position and one target
 * position.
 */
package androidx.core;

/**
 * Receives change notifications for ranges of list positions; the three-argument call also carries a payload.
 */
public interface ListRangeCallback {
    void onInserted(int position, int count);

    /**
     * Same position and count as the other calls, plus an extra payload object.
     */
    void onChanged(int position, int count, Object payload);

    void onRemoved(int position, int count);

    void onMoved(int fromPosition, int toPosition);
}
