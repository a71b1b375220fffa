/*
 * Abstract base with four public long fields: positionUs, durationUs, offsetBytes and sizeBytes.
 */
package androidx.core;

public abstract class TimedRecord {

    public long positionUs;

    public long durationUs;

    public long offsetBytes;

    public long sizeBytes;
}
