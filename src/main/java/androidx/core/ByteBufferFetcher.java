/*
 * Hands out a byte buffer again from its start each time it is asked for, and supplies a factory
 * that wraps any given buffer.
 */
package androidx.core;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/** Hands back a local {@link ByteBuffer} rewound to its start. */
public class ByteBufferFetcher implements DataRewinder<ByteBuffer> {

  public final ByteBuffer buffer;

  public ByteBufferFetcher(ByteBuffer buffer) {
    this.buffer = buffer;
  }

  /**
   * Resets only the position to zero and keeps the limit and contents as they are, so repeated
   * calls read the same bytes again.
   */
  @Override
  public ByteBuffer rewindAndGet() {
    ((Buffer) buffer).position(0);
    return buffer;
  }

  /**
   * Nothing is released here, so the wrapped buffer stays usable after cleanup.
   */
  @Override
  public void cleanup() {
    // Do nothing.
  }

  /** Factory for {@link ByteBufferFetcher}s. */
  public static class ByteBufferFetcherFactory implements DataRewinder.Factory<ByteBuffer> {
    @Override
    public DataRewinder<ByteBuffer> build(ByteBuffer model) {
      return new ByteBufferFetcher(model);
    }

    @Override
    public Class<ByteBuffer> getDataClass() {
      return ByteBuffer.class;
    }
  }
}
