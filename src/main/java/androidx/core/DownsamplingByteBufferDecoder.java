/*
 * Adapts the Downsampler, which reads streams, to ByteBuffer sources. The handles check passes the
 * buffer as it is, while decode first wraps it in an InputStream.
 */
package androidx.core;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/** Decodes a {@link ByteBuffer} into a {@link Bitmap} through the downsampler. */
public class DownsamplingByteBufferDecoder implements ResourceDecoder<ByteBuffer, Bitmap> {
  /**
   * handles and decode both call this same instance, so the check and the decoding always agree.
   */
  public final Downsampler downsampler;

  public DownsamplingByteBufferDecoder(Downsampler downsampler) {
    this.downsampler = downsampler;
  }

  @Override
  public boolean handles(@NonNull ByteBuffer source, @NonNull Options options) {
    // Options are ignored here; only the downsampler decides whether the buffer is handled.
    return downsampler.handles(source);
  }

  @Override
  public Resource<Bitmap> decode(
      @NonNull ByteBuffer source, int width, int height, @NonNull Options options)
      throws IOException {
    // The buffer is wrapped as a stream and passed to the downsampler with width, height and
    // options unchanged.
    InputStream is = ByteBufferUtils.toStream(source);
    // Any IOException from the downsampler passes straight to the caller.
    return downsampler.decode(is, width, height, options);
  }
}
