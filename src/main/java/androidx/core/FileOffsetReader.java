/*
 * Reads the inherited value for entry index at position offset + index * entrySize + 44, in
 * orderInfo's byte order; offset 100, entrySize 64 and index 2 read at 272.
 */
package androidx.core;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FileOffsetReader extends BaseReader {
    public FileOffsetReader(DataSource data, ByteOrderInfo orderInfo, int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(orderInfo.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        value = data.readAt(buffer, orderInfo.offset + (index * orderInfo.entrySize) + 44L);
    }
}
