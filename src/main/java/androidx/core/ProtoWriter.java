/*
 * Declares operations keyed by an integer field id: a presence check, a size lookup, skipping, and
 * writes of doubles, 64-bit integers, long ranges, strings and sized nested messages fed by an
 * ElementInput callback. Several of these may throw FormatParseException.
 */
package androidx.core;

import java.io.EOFException;

public interface ProtoWriter {
    boolean hasField(int fieldId);

    void skipField(int fieldId) throws FormatParseException;

    void writeDouble(int fieldId, double value);

    void writeInt64(int fieldId, long value) throws FormatParseException;

    int getFieldSize(int fieldId);

    void writeMessage(int fieldId, int sizeInBytes, ElementInput callback) throws FormatParseException, EOFException;

    void writeLongRange(int fieldId, long start, long end) throws FormatParseException;

    void writeString(int fieldId, String value) throws FormatParseException;
}
