package androidx.core;

/** Provides access to a {@link Format}. */
public interface FormatProvider {

  /** Returns a {@link Format}. */
  Format getFormat();
}
