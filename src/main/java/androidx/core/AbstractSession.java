/*
 * Base for sessions that are tied to a TrackOutput owner fixed at construction. Subclasses
 * implement the start and stop callbacks, event handling from a LineReader, and time updates that
 * carry a flag saying whether events remain.
 */
package androidx.core;

public abstract class AbstractSession {
    public final TrackOutput owner;

    public AbstractSession(TrackOutput owner) {
        this.owner = owner;
    }

    public abstract void onStart();
    public abstract void onEvent(LineReader reader);
    public abstract void onTimeChanged(long currentTimeUs, boolean hasEventsRemaining);
    public abstract void onStop();
}
