/*
 * Converts a Date to and from epoch milliseconds, mapping null to null in both directions.
 */
package androidx.core;

import java.util.Date;

/**
 * Stores dates as epoch milliseconds.
 */
public final class DateConverter {
    public Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }

    public Date toDate(Long timestamp) {
        return timestamp == null ? null : new Date(timestamp);
    }
}
