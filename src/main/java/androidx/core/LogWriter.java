/*
 * Adapts a Writer to Android's debug log. Characters accumulate in a buffer, and each completed
 * line, or whatever remains on flush or close, goes to Log.d under the fixed tag.
 */
package androidx.core;

import android.util.Log;

import java.io.Writer;

public final class LogWriter extends Writer {
    public StringBuilder buffer = new StringBuilder(128);
    public final String tag;

    public LogWriter(String tag) {
        this.tag = tag;
    }

    public final void flushLine() {
        if (this.buffer.length() > 0) {
            Log.d(this.tag, this.buffer.toString());
            this.buffer.delete(0, this.buffer.length());
        }
    }

    @Override
    public void write(char[] chars, int offset, int count) {
        // Newlines are never logged. Two newlines in a row produce no empty log entry, because
        // flushLine skips an empty buffer.
        for (int i = 0; i < count; i++) {
            char c = chars[offset + i];
            if (c == '\n') {
                flushLine();
            } else {
                this.buffer.append(c);
            }
        }
    }

    @Override
    public void flush() {
        flushLine();
    }

    @Override
    public void close() {
        flushLine();
    }
}
