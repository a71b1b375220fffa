/*
 * Wraps an animated GIF drawable as a resource. Its size comes from the drawable, and it readies
 * the first frame for drawing.
 */
package androidx.core;

/**
 * A resource class that wraps {@link GifDrawable}.
 */
public class GifDrawableResource extends DrawableResource<GifDrawable> {
  public GifDrawableResource(GifDrawable drawable) {
    super(drawable);
  }

  @Override
  public void initialize() {
    drawable.getFirstFrame().prepareToDraw();
  }

  @Override
  public int getSize() {
    return drawable.getSize();
  }

  @Override
  public Class<GifDrawable> getResourceClass() {
    return GifDrawable.class;
  }

  @Override
  public void recycle() {
    // Playback is stopped before the drawable is recycled.
    drawable.stop();
    drawable.recycle();
  }
}
