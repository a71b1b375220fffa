/*
 * Turns a source size and a requested size into a scale factor plus a MEMORY or QUALITY rounding
 * preference for picking a sample size. Each nested subclass is one rule, and shared instances
 * live in static fields; AtLeast reuses the DefaultStrategy instance held in
 * DEFAULT_STRATEGY_AT_LEAST. Static fields initialize in declaration order, so a field that reads
 * another must stay below it.
 */
package androidx.core;

public abstract class DownsampleStrategy {
  public abstract float computeScale(int sourceWidth, int sourceHeight, int outputWidth, int outputHeight);

  public abstract SampleSizeRounding getRounding(
      int sourceWidth, int sourceHeight, int outputWidth, int outputHeight);

  public enum SampleSizeRounding {
    MEMORY,
    QUALITY,
  }

  public static final DownsampleStrategy DEFAULT_STRATEGY_NONE = new AtMost();

  public static final DownsampleStrategy DEFAULT_STRATEGY_POWER = new PowerOfTwo();

  public static final DownsampleStrategy DEFAULT_STRATEGY_AT_LEAST = new DefaultStrategy();

  public static final DownsampleStrategy DEFAULT_STRATEGY_EXACT = new AtLeast();

  /**
   * A strategy that scales so that neither the width nor the height ends up smaller than the
   * requested dimensions.
   */
  public static final DownsampleStrategy DEFAULT_STRATEGY = new Exact();

  /**
   * A strategy that does not downsample images.
   */
  public static final DownsampleStrategy DEFAULT_STRATEGY_EXACT_ALIAS = new NoScale();

  /**
   * A strategy that preferentially samples images so their smallest dimension is as close as
   * possible to the requested size.
   */
  public static final DownsampleStrategy DEFAULT_STRATEGY_ALIAS =
      DownsampleStrategy.DEFAULT_STRATEGY;

  public static final boolean ENABLE_ROUNDING = true;

  public static class AtMost extends DownsampleStrategy {
    @Override
    public float computeScale(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
      // Integer division floors each ratio, so a 1000x800 source with a 300x300 target gives 3 and
      // 2, and the smaller one, 2, yields a scale of 1/2.
      int bestPowerOfTwo = Math.min(
          sourceHeight / targetHeight,
          sourceWidth / targetWidth);
      // A factor of 0, which occurs when the target is larger in either dimension, maps to scale
      // 1. highestOneBit rounds any other factor down to a power of two.
      return 1f / (bestPowerOfTwo == 0 ? 1f : Integer.highestOneBit(bestPowerOfTwo));
    }

    @Override
    public SampleSizeRounding getRounding(
        int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
      return SampleSizeRounding.QUALITY;
    }
  }

  public static class PowerOfTwo extends DownsampleStrategy {
    @Override
    public float computeScale(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
      // The larger ratio is rounded up, so 1000x800 to 300x300 takes the larger of 2.67 and 3.33
      // and gets 4.
      int exactScaleFactor = (int) Math.ceil(
          Math.max((float) sourceHeight / targetHeight, (float) sourceWidth / targetWidth));
      int powerFactor = Math.max(1, Integer.highestOneBit(exactScaleFactor));
      // When highestOneBit dropped bits, the power is doubled, so the divisor is the smallest
      // power of two not below the exact factor: 3 gives 4, and 4 stays 4.
      boolean powerSmallerThanExact = powerFactor >= exactScaleFactor;
      return 1f / (powerFactor << (powerSmallerThanExact ? 0 : 1));
    }

    @Override
    public SampleSizeRounding getRounding(
        int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
      return SampleSizeRounding.MEMORY;
    }
  }

  public static class AtLeast extends DownsampleStrategy {
    @Override
    public float computeScale(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
      // Caps DefaultStrategy's fit-inside scale at 1, so the image shrinks but never grows: a
      // 100x100 source with a 300x300 target gets 1, not 3.
      return Math.min(1f, DEFAULT_STRATEGY_AT_LEAST.computeScale(sourceWidth, sourceHeight,
          targetWidth, targetHeight));
    }

    @Override
    public SampleSizeRounding getRounding(
        int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
      // An unscaled result reports QUALITY. Otherwise DefaultStrategy decides, and it also gives
      // QUALITY while ENABLE_ROUNDING is true.
      if (computeScale(sourceWidth, sourceHeight, targetWidth, targetHeight) == 1f) {
        return SampleSizeRounding.QUALITY;
      }
      return DEFAULT_STRATEGY_AT_LEAST.getRounding(sourceWidth, sourceHeight, targetWidth,
          targetHeight);
    }
  }

  public static class Exact extends DownsampleStrategy {
    @Override
    public float computeScale(int sourceWidth, int sourceHeight, int targetWidth,
        int targetHeight) {
      // The larger ratio makes both sides reach the target: 1000x800 to 300x300 gives 0.375, or
      // 375x300. Smaller sources are enlarged.
      return Math.max((float) targetWidth / sourceWidth, (float) targetHeight / sourceHeight);
    }

    @Override
    public SampleSizeRounding getRounding(
        int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
      return SampleSizeRounding.QUALITY;
    }
  }

  public static class NoScale extends DownsampleStrategy {

    @Override
    public float computeScale(int sourceWidth, int sourceHeight, int targetWidth,
        int targetHeight) {
      return 1f;
    }

    @Override
    public SampleSizeRounding getRounding(int sourceWidth, int sourceHeight, int targetWidth,
        int targetHeight) {
      return SampleSizeRounding.QUALITY;
    }
  }

  public static class DefaultStrategy extends DownsampleStrategy {
    @Override
    public float computeScale(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
      // ENABLE_ROUNDING is a true constant, so only this branch runs. The smaller ratio fits the
      // image inside the target: 1000x800 to 300x300 gives 0.3, or 300x240.
      if (ENABLE_ROUNDING) {
        return Math.min((float) targetWidth / sourceWidth, (float) targetHeight / sourceHeight);
      } else {
        int maxIntegerFactor = Math.max(
            sourceHeight / targetHeight,
            sourceWidth / targetWidth);
        return  1f / (maxIntegerFactor == 0 ? 1f : Integer.highestOneBit(maxIntegerFactor));
      }
    }

    @Override
    public SampleSizeRounding getRounding(
        int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
      return ENABLE_ROUNDING ? SampleSizeRounding.QUALITY : SampleSizeRounding.MEMORY;
    }
  }

  /**
   * Defaults to DEFAULT_STRATEGY_ALIAS, the same Exact instance as DEFAULT_STRATEGY, so this field
   * must come after both.
   */
  public static final Option<DownsampleStrategy> DOWNSAMPLE_STRATEGY_KEY = Option.memory(
      "com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy",
      DownsampleStrategy.DEFAULT_STRATEGY_ALIAS);
}
