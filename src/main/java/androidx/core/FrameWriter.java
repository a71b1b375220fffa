/*
 * Encodes HTTP/2 frames onto a DataSink. Every public frame method is synchronized, fails with
 * IOException "closed" once close has run, and emits a 9-byte header through frameHeader followed
 * by its payload. Header lists are HPACK-encoded into hpackBuffer, then drained into one HEADERS
 * or PUSH_PROMISE frame plus CONTINUATION frames, each capped at maxFrameSize. That limit starts
 * at 16384 and changes only when the peer's settings are applied. Some methods rethrow checked
 * exceptions without declaring them.
 */
package androidx.core;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class FrameWriter implements Closeable {
    /**
     * The logger is named after the Http2 class, so frame traces share that logger's level.
     */
    public static final Logger logger = Logger.getLogger(Http2.class.getName());
    public static final Companion companion = new Companion(null);
    public final DataSink sink;
    public final boolean client;
    /**
     * The HPACK writer encodes into this buffer; headers and pushPromise then move its bytes to
     * the sink frame by frame.
     */
    public final Buffer hpackBuffer;
    /**
     * Upper bound on a frame's payload length, enforced by frameHeader and used to split header
     * blocks.
     */
    public int maxFrameSize;
    public boolean closed;
    public final Hpack.Writer hpackWriter;

    public FrameWriter(DataSink sink, boolean client) {
        Intrinsics.checkNotNullParameter(sink, "sink");
        this.sink = sink;
        this.client = client;
        this.hpackBuffer = new Buffer();
        this.maxFrameSize = 16384;
        this.hpackWriter = new Hpack.Writer(0, false, this.hpackBuffer, 3, null);
    }

    public final int getMaxFrameSize() {
        return this.maxFrameSize;
    }

    public final synchronized void connectionPreface() throws IOException {
        if (this.closed) {
            throw new IOException("closed");
        }
        // Only the client side sends the preface; a server-side writer returns without writing
        // anything.
        if (!this.client) {
            return;
        }
        if (logger.isLoggable(Level.FINE)) {
            logger.fine(HttpUtil.format(">> CONNECTION " + Http2.CONNECTION_PREFACE.hex()));
        }
        this.sink.write(Http2.CONNECTION_PREFACE);
        this.sink.flush();
    }

    public final synchronized void applyAndAckSettings(Settings settings) throws IOException {
        Intrinsics.checkNotNullParameter(settings, "peerSettings");
        if (this.closed) {
            throw new IOException("closed");
        }
        // The current limit is passed as the fallback value, and the result becomes the new
        // payload cap for every later frame.
        this.maxFrameSize = settings.getMaxFrameSize(this.maxFrameSize);
        // -1 marks a header table size the peer did not send; the HPACK table is resized only when
        // a size is present.
        if (settings.getHeaderTableSize() != -1) {
            this.hpackWriter.resizeHeaderTable(settings.getHeaderTableSize());
        }
        // An empty SETTINGS frame (type 4) on stream 0 with flag 1 (ACK) acknowledges the peer's
        // settings.
        frameHeader(0, 0, 4, 1);
        this.sink.flush();
    }

    public final synchronized void ping(boolean ack, int payload1, int payload2) throws IOException {
        if (this.closed) {
            throw new IOException("closed");
        }
        // The 8-byte PING payload is written as two ints; ack sets the ACK flag.
        frameHeader(0, 8, 6, ack ? 1 : 0);
        this.sink.writeInt(payload1);
        this.sink.writeInt(payload2);
        this.sink.flush();
    }

    public final synchronized void windowUpdate(int streamId, long windowSizeIncrement) throws IOException {
        if (this.closed) {
            throw new IOException("closed");
        }
        // Zero and any value above 0x7fffffff are rejected before anything is written, so the cast
        // below fits in an int.
        if (!(windowSizeIncrement != 0L && windowSizeIncrement <= 2147483647L)) {
            String string = "windowSizeIncrement == 0 || windowSizeIncrement > 0x7fffffffL: " + windowSizeIncrement;
            throw new IllegalArgumentException(string.toString());
        }
        // WINDOW_UPDATE is type 8 with a 4-byte payload; stream 0 targets the whole connection.
        frameHeader(streamId, 4, 8, 0);
        this.sink.writeInt((int) windowSizeIncrement);
        this.sink.flush();
    }

    public final synchronized void rstStream(int streamId, ErrorCode errorCode) {
        try {
            Intrinsics.checkNotNullParameter(errorCode, "errorCode");
            if (this.closed) {
                throw new IOException("closed");
            }
            // A code of -1 means the ErrorCode has no wire value, so it cannot be sent in a
            // RST_STREAM frame (type 3).
            boolean hasHttpCode = errorCode.getHttpCode() != -1;
            if (!hasHttpCode) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }
            frameHeader(streamId, 4, 3, 0);
            this.sink.writeInt(errorCode.getHttpCode());
            this.sink.flush();
        } catch (Throwable throwable) {
            // rethrow lets the IOException or IllegalArgumentException escape unchanged, even
            // though this method declares no checked exceptions.
            throw rethrow(throwable);
        }
    }

    /**
     * Called only from headers and pushPromise, under their lock; hpackBuffer must still hold at
     * least byteCount bytes. For example, 40000 bytes at a 16384 limit go out as 16384, 16384 and
     * 7232.
     */
    public final void continuationFrames(int streamId, long byteCount) {
        while (byteCount > 0L) {
            long length = Math.min((long) this.maxFrameSize, byteCount);
            byteCount -= length;
            // The last continuation frame carries the END_HEADERS flag.
            frameHeader(streamId, (int) length, 9, byteCount == 0L ? 4 : 0);
            this.sink.write(this.hpackBuffer, length);
        }
    }

    @Override
    public synchronized void close() {
        // The flag is set before the sink is closed, so later calls report "closed" even if
        // closing the sink throws.
        this.closed = true;
        this.sink.close();
    }

    public final synchronized void data(boolean outFinished, int streamId, Buffer buffer, int byteCount) throws IOException {
        if (this.closed) {
            throw new IOException("closed");
        }
        // Flag 1 is END_STREAM, marking this DATA frame as the last one on the stream.
        int flags = outFinished ? 1 : 0;
        this.dataFrame(streamId, flags, buffer, byteCount);
    }

    /**
     * buffer may be null only when byteCount is 0. If byteCount exceeds maxFrameSize, frameHeader
     * throws before any payload is written.
     */
    public final void dataFrame(int streamId, int flags, Buffer buffer, int byteCount) {
        this.frameHeader(streamId, byteCount, 0, flags);
        if (byteCount > 0) {
            DataSink dataSink = this.sink;
            Intrinsics.checkNotNull(buffer);
            dataSink.write(buffer, byteCount);
        }
    }

    public final synchronized void flush() {
        try {
            if (this.closed) {
                throw new IOException("closed");
            }
            this.sink.flush();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public final synchronized void goAway(int lastGoodStreamId, ErrorCode errorCode, byte[] debugData) throws IOException {
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        Intrinsics.checkNotNullParameter(debugData, "debugData");
        if (this.closed) {
            throw new IOException("closed");
        }
        boolean hasHttpCode = errorCode.getHttpCode() != -1;
        if (!hasHttpCode) {
            throw new IllegalArgumentException("errorCode.httpCode == -1".toString());
        }
        // The GOAWAY payload (type 7) is 4 bytes of last stream id, 4 bytes of error code, then
        // the debug data.
        frameHeader(0, debugData.length + 8, 7, 0);
        this.sink.writeInt(lastGoodStreamId);
        this.sink.writeInt(errorCode.getHttpCode());
        // The expression is true only for non-empty debug data, so an empty array writes no
        // payload bytes.
        if (debugData.length == 0 ^ true) {
            this.sink.write(debugData);
        }
        this.sink.flush();
    }

    public final synchronized void headers(boolean outFinished, int streamId, List<Header> headerBlock) {
        try {
            Intrinsics.checkNotNullParameter(headerBlock, "headerBlock");
            if (this.closed) {
                throw new IOException("closed");
            }
            this.hpackWriter.writeHeaders(headerBlock);
            // The encoded size decides how many frames the block needs.
            long byteCount = this.hpackBuffer.size();
            long length = Math.min((long) this.maxFrameSize, byteCount);
            // END_HEADERS (4) is set only when the whole block fits in this frame, and END_STREAM
            // (1) is added when outFinished is true. For example, 20000 bytes at 16384 go out as a
            // 16384-byte HEADERS frame without END_HEADERS, then a 3616-byte continuation that
            // carries it.
            int flags = byteCount == length ? 4 : 0;
            flags = outFinished ? flags | 1 : flags;
            this.frameHeader(streamId, (int) length, 1, flags);
            this.sink.write(this.hpackBuffer, length);
            if (byteCount > length) {
                this.continuationFrames(streamId, byteCount - length);
            }
        } catch (Throwable throwable) {
            throw FrameWriter.rethrow(throwable);
        }
    }

    public final synchronized void pushPromise(int streamId, int promisedStreamId, List<Header> requestHeaders) throws IOException {
        Intrinsics.checkNotNullParameter(requestHeaders, "requestHeaders");
        if (this.closed) {
            throw new IOException("closed");
        }
        this.hpackWriter.writeHeaders(requestHeaders);
        long byteCount = this.hpackBuffer.size();
        // Four bytes of the first frame are taken by the promised stream id, so the fragment is at
        // most maxFrameSize - 4. At 16384 that is 16380 bytes, giving a frame length of exactly
        // 16384.
        int length = (int) Math.min((long) (this.maxFrameSize - 4), byteCount);
        long fragmentLength = length;
        this.frameHeader(streamId, length + 4, 5, byteCount == fragmentLength ? 4 : 0);
        // The mask clears the reserved high bit of the promised stream id.
        this.sink.writeInt(Integer.MAX_VALUE & promisedStreamId);
        this.sink.write(this.hpackBuffer, fragmentLength);
        if (byteCount > fragmentLength) {
            this.continuationFrames(streamId, byteCount - fragmentLength);
        }
    }

    public final synchronized void settings(Settings settings) throws IOException {
        Intrinsics.checkNotNullParameter(settings, "settings");
        if (this.closed) {
            throw new IOException("closed");
        }
        int n = settings.size();
        // Each entry is 6 bytes on the wire, a 2-byte identifier and a 4-byte value, so the length
        // is six times the count from settings.size().
        this.frameHeader(0, n * 6, 4, 0);
        n = 0;
        // All 10 slots are scanned, and only the ones that are set are written.
        while (n < 10) {
            int slot = n++;
            if (!settings.isSet(slot)) continue;
            // Slots 4 and 7 are written with the wire identifiers 3 and 4.
            int id = slot != 4 ? (slot != 7 ? slot : 4) : 3;
            this.sink.writeShort(id);
            this.sink.writeInt(settings.get(slot));
        }
        this.sink.flush();
    }

    /**
     * Checks that length is at most maxFrameSize and that the stream id's high bit is clear before
     * writing, so a rejected frame leaves nothing on the sink. It then writes a 3-byte length, a
     * type byte, a flags byte and a 4-byte stream id.
     */
    public final void frameHeader(int streamId, int length, int type, int flags) {
        Logger logger = FrameWriter.logger;
        if (logger.isLoggable(Level.FINE)) {
            logger.fine(Http2.INSTANCE.frameLog(false, streamId, length, type, flags));
        }
        if (!(length <= this.maxFrameSize)) {
            String string = "FRAME_SIZE_ERROR length > " + this.maxFrameSize + ": " + length;
            throw new IllegalArgumentException(string.toString());
        }
        if ((Integer.MIN_VALUE & streamId) != 0) {
            String string = "reserved bit set: " + streamId;
            throw new IllegalArgumentException(string.toString());
        }
        HttpUtil.writeMedium(this.sink, length);
        this.sink.writeByte(type & 0xFF);
        this.sink.writeByte(flags & 0xFF);
        this.sink.writeInt(streamId & Integer.MAX_VALUE);
    }

    /**
     * The unchecked cast to the type parameter lets any Throwable, including a checked one, be
     * thrown unchanged. The RuntimeException return type lets callers write "throw rethrow(...)",
     * although the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * Holds no state.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
