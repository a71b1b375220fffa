/*
 * Builds a new set without one element, leaving the input untouched.
 */
package androidx.core;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Provides operations for Set.
 */
public class SetOperations extends SetHelpers {
  public static final <T> Set<T> minus(Set<? extends T> set, T element) {
    Intrinsics.checkNotNullParameter(set, "<this>");
    // A LinkedHashSet keeps the input's iteration order. A new set is returned even when the
    // element is absent.
    Set<T> result = new LinkedHashSet<T>(CollectionSizes.capacity(set.size()));
    boolean removed = false;
    for (T item : set) {
      boolean keep = true;
      // The removed flag means at most the first equal item is skipped.
      if (!removed && Intrinsics.areEqual(item, element)) {
        removed = true;
        keep = false;
      }
      if (keep) {
        result.add(item);
      }
    }
    return result;
  }
}
