/*
 * Decodes Bitmaps from ByteBuffers by wrapping each buffer in an ImageDecoder.Source and passing
 * it, with the target size and options, to a SourceBitmapDecoder.
 */
package androidx.core;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * A {@link ResourceDecoder} that decodes {@link Bitmap}s from
 * {@link ByteBuffer}s.
 */
public final class ByteBufferBitmapDecoder implements ResourceDecoder<ByteBuffer, Bitmap> {
    public final SourceBitmapDecoder decoder = new SourceBitmapDecoder();

    @Override
    public boolean handles(ByteBuffer source, Options options) {
        // Claims every buffer without inspecting it.
        return true;
    }

    @Override
    public Resource<Bitmap> decode(ByteBuffer source, int width, int height,
                                   Options options)
            throws IOException {
        ImageDecoder.Source imageSource = ImageDecoder.createSource(source);
        return decoder.decode(imageSource, width, height, options);
    }
}
