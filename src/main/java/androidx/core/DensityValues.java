/*
 * Forwards a density-specific resource lookup to Resources.getValueForDensity, which fills the
 * caller's TypedValue.
 */
package androidx.core;

import android.content.res.Resources;
import android.util.TypedValue;

public class DensityValues {

  public static void getValueForDensity(Resources resources, int id, int density, TypedValue typedValue, boolean resolveRefs) {
    resources.getValueForDensity(id, density, typedValue, resolveRefs);
  }

}
