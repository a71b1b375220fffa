/*
 * Reads two longs from a 16-byte record at importantTimeAt + index * 16, using the given byte
 * order: createdTime from the first 8 bytes and lastAccessTime from the next 8. One 8-byte buffer
 * serves both reads.
 */
package androidx.core;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class DualLongEntry extends TimestampedEntry {

    public DualLongEntry(DataSource source, ByteOrderInfo byteOrder, long importantTimeAt, int index) throws IOException {
        final ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(byteOrder.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long entryBase = importantTimeAt + (index * 16);
        createdTime = source.readLong(buffer, entryBase);
        lastAccessTime = source.readLong(buffer, entryBase + 8);
    }
}
