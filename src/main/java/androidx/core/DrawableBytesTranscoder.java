/*
 * Converts a Drawable resource into bytes by dispatching on the drawable's concrete type. A
 * BitmapDrawable has its Bitmap wrapped in a new handle tied to the bitmap pool and sent to the
 * bitmap transcoder. An AnimatedGifDrawable resource is passed to the GIF transcoder as it is. Any
 * other drawable yields null.
 */
package androidx.core;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableBytesTranscoder implements Transcoder<Drawable, byte[]> {
    public final BitmapRecycler bitmapPool;
    public final Transcoder<Bitmap, byte[]> bitmapTranscoder;
    public final Transcoder<AnimatedGifDrawable, byte[]> gifTranscoder;

    public DrawableBytesTranscoder(BitmapRecycler bitmapPool, Transcoder<Bitmap, byte[]> bitmapTranscoder, Transcoder<AnimatedGifDrawable, byte[]> gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    @Override
    public ResourceHandle<byte[]> transcode(ResourceHandle<Drawable> drawableResource, OptionSet options) {
        Drawable drawable = drawableResource.get();
        if (drawable instanceof BitmapDrawable) {
            return this.bitmapTranscoder.transcode(BitmapHandle.obtain(((BitmapDrawable) drawable).getBitmap(), this.bitmapPool), options);
        }
        if (drawable instanceof AnimatedGifDrawable) {
            return this.gifTranscoder.transcode(castToGifResource(drawableResource), options);
        }
        // Callers must handle null for every drawable that is neither a BitmapDrawable nor an
        // AnimatedGifDrawable.
        return null;
    }

    public static ResourceHandle<AnimatedGifDrawable> castToGifResource(ResourceHandle<Drawable> drawableResource) {
        // This is an unchecked double cast through the raw type that returns the same handle
        // object. It relies on the caller having already confirmed that the drawable is an
        // AnimatedGifDrawable.
        return (ResourceHandle<AnimatedGifDrawable>) (ResourceHandle) drawableResource;
    }
}
