package androidx.core;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Writes HTTP/2 frames to the sink. The public frame methods are synchronized and throw
 * IOException("closed") once close() has run. The unsynchronized helpers must be called with the
 * lock already held.
 */
public final class FrameWriter implements Closeable {
    public static final Logger logger = Logger.getLogger(Http2.class.getName());
    public static final Companion companion = new Companion(null);
    public final DataSink sink;
    public final boolean client;
    public final Buffer hpackBuffer;
    public int maxFrameSize;
    public boolean closed;
    public final Hpack.Writer hpackWriter;

    public FrameWriter(DataSink dataSink, boolean z) {
        Intrinsics.checkNotNullParameter(dataSink, "sink");
        this.sink = dataSink;
        this.client = z;
        this.hpackBuffer = new Buffer();
        // 16384 bytes is the HTTP/2 initial maximum frame payload, used until the peer's SETTINGS
        // change it.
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
        // Only the client sends the preface; on the server side this does nothing beyond the
        // closed check.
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
        // The peer's settings are adopted before the ACK goes out, so every later frame follows
        // the new size limit and header table size. A table size of -1 means the peer left it
        // unset.
        this.maxFrameSize = settings.getMaxFrameSize(this.maxFrameSize);
        if (settings.getHeaderTableSize() != -1) {
            this.hpackWriter.resizeHeaderTable(settings.getHeaderTableSize());
        }
        // An empty SETTINGS frame carrying the ACK flag.
        frameHeader(0, 0, 4, 1);
        this.sink.flush();
    }

    public final synchronized void ping(boolean z, int i, int i2) throws IOException {
        if (this.closed) {
            throw new IOException("closed");
        }
        // The 8-byte PING payload is written as two ints; z sets the ACK flag.
        frameHeader(0, 8, 6, z ? 1 : 0);
        this.sink.writeInt(i);
        this.sink.writeInt(i2);
        this.sink.flush();
    }

    public final synchronized void windowUpdate(int i, long l) throws IOException {
        if (this.closed) {
            throw new IOException("closed");
        }
        // The increment must be in 1..0x7fffffff, so the int cast below never changes its value.
        if (!(l != 0L && l <= 2147483647L)) {
            String string = "windowSizeIncrement == 0 || windowSizeIncrement > 0x7fffffffL: " + l;
            throw new IllegalArgumentException(string.toString());
        }
        frameHeader(i, 4, 8, 0);
        this.sink.writeInt((int) l);
        this.sink.flush();
    }

    public final synchronized void rstStream(int i, ErrorCode errorCode) {
        try {
            Intrinsics.checkNotNullParameter(errorCode, "errorCode");
            if (this.closed) {
                throw new IOException("closed");
            }
            // The error code forms the 4-byte payload. A code with no wire value (-1) is rejected
            // before anything is written.
            boolean nn = errorCode.getHttpCode() != -1;
            if (!nn) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }
            frameHeader(i, 4, 3, 0);
            this.sink.writeInt(errorCode.getHttpCode());
            this.sink.flush();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Called only from headers and pushPromise, under their lock; hpackBuffer must still hold at
     * least l bytes. For example, 40000 bytes at a 16384 limit go out as 16384, 16384 and 7232.
     */
    public final void continuationFrames(int i, long l) {
        while (l > 0L) {
            long j = Math.min((long) this.maxFrameSize, l);
            l -= j;
            // The last continuation frame carries the END_HEADERS flag.
            frameHeader(i, (int) j, 9, l == 0L ? 4 : 0);
            this.sink.write(this.hpackBuffer, j);
        }
    }

    @Override
    public synchronized void close() {
        this.closed = true;
        this.sink.close();
    }

    public final synchronized void data(boolean bl, int i, Buffer buffer, int i2) throws IOException {
        if (this.closed) {
            throw new IOException("closed");
        }
        // Flag value 1 is END_STREAM.
        int n = bl ? 1 : 0;
        this.dataFrame(i, n, buffer, i2);
    }

    /**
     * buffer may be null only when n3 is 0. If n3 exceeds maxFrameSize, frameHeader throws before
     * any payload is written.
     */
    public final void dataFrame(int n, int n2, Buffer buffer, int n3) {
        this.frameHeader(n, n3, 0, n2);
        if (n3 > 0) {
            DataSink dataSink = this.sink;
            Intrinsics.checkNotNull(buffer);
            dataSink.write(buffer, n3);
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

    public final synchronized void goAway(int n, ErrorCode errorCode, byte[] byArray) throws IOException {
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        Intrinsics.checkNotNullParameter(byArray, "debugData");
        if (this.closed) {
            throw new IOException("closed");
        }
        boolean n2 = errorCode.getHttpCode() != -1;
        if (!n2) {
            throw new IllegalArgumentException("errorCode.httpCode == -1".toString());
        }
        // The payload is the last stream id plus the error code (8 bytes) plus the debug data, so
        // the debug data must fit in maxFrameSize - 8.
        frameHeader(0, byArray.length + 8, 7, 0);
        this.sink.writeInt(n);
        this.sink.writeInt(errorCode.getHttpCode());
        // Empty debug data writes nothing after the two ints.
        if (byArray.length == 0 ^ true) {
            this.sink.write(byArray);
        }
        this.sink.flush();
    }

    public final synchronized void headers(boolean bl, int n, List<Header> list) {
        try {
            Intrinsics.checkNotNullParameter(list, "headerBlock");
            if (this.closed) {
                throw new IOException("closed");
            }
            this.hpackWriter.writeHeaders(list);
            // The HEADERS frame takes at most maxFrameSize bytes of the encoded block. It gets
            // END_HEADERS (4) only when nothing is left over, and END_STREAM (1) is set on it
            // alone. For example, 20000 bytes at a 16384 limit leave 3616 bytes for one
            // CONTINUATION frame.
            long l = this.hpackBuffer.size();
            long l2 = Math.min((long) this.maxFrameSize, l);
            int n2 = l == l2 ? 4 : 0;
            n2 = bl ? n2 | 1 : n2;
            this.frameHeader(n, (int) l2, 1, n2);
            this.sink.write(this.hpackBuffer, l2);
            if (l > l2) {
                this.continuationFrames(n, l - l2);
            }
        } catch (Throwable throwable) {
            throw FrameWriter.rethrow(throwable);
        }
    }

    public final synchronized void pushPromise(int n, int n2, List<Header> list) throws IOException {
        Intrinsics.checkNotNullParameter(list, "requestHeaders");
        if (this.closed) {
            throw new IOException("closed");
        }
        this.hpackWriter.writeHeaders(list);
        long l = this.hpackBuffer.size();
        // Four bytes of the frame hold the promised stream id, so the header fragment is capped at
        // maxFrameSize - 4.
        int n3 = (int) Math.min((long) (this.maxFrameSize - 4), l);
        long l2 = n3;
        this.frameHeader(n, n3 + 4, 5, l == l2 ? 4 : 0);
        // The promised id is written with the reserved high bit cleared.
        this.sink.writeInt(Integer.MAX_VALUE & n2);
        this.sink.write(this.hpackBuffer, l2);
        if (l > l2) {
            this.continuationFrames(n, l - l2);
        }
    }

    public final synchronized void settings(Settings settings) throws IOException {
        Intrinsics.checkNotNullParameter(settings, "settings");
        if (this.closed) {
            throw new IOException("closed");
        }
        int n = settings.size();
        // Each setting takes 6 bytes, so size() must equal the number of set slots below 10.
        this.frameHeader(0, n * 6, 4, 0);
        n = 0;
        while (n < 10) {
            int n2 = n++;
            if (!settings.isSet(n2)) continue;
            // Slots 4 and 7 are written with the wire identifiers 3 and 4.
            int id = n2 != 4 ? (n2 != 7 ? n2 : 4) : 3;
            this.sink.writeShort(id);
            this.sink.writeInt(settings.get(n2));
        }
        this.sink.flush();
    }

    public final void frameHeader(int n, int n2, int n3, int n4) {
        // Logging happens before validation, so rejected frames are logged too.
        Logger logger = FrameWriter.logger;
        if (logger.isLoggable(Level.FINE)) {
            logger.fine(Http2.INSTANCE.frameLog(false, n, n2, n3, n4));
        }
        if (!(n2 <= this.maxFrameSize)) {
            String string = "FRAME_SIZE_ERROR length > " + this.maxFrameSize + ": " + n2;
            throw new IllegalArgumentException(string.toString());
        }
        if ((Integer.MIN_VALUE & n) != 0) {
            String string = "reserved bit set: " + n;
            throw new IllegalArgumentException(string.toString());
        }
        // The 9-byte header is a 3-byte length, then type, then flags, then the 31-bit stream id.
        HttpUtil.writeMedium(this.sink, n2);
        this.sink.writeByte(n3 & 0xFF);
        this.sink.writeByte(n4 & 0xFF);
        this.sink.writeInt(n & Integer.MAX_VALUE);
    }

    /**
     * The generic cast is erased, so checked exceptions pass through without being declared. The
     * return type only lets callers write "throw rethrow(t)" to end the branch.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
