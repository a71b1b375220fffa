/*
 * Declares a single-method interface whose llIII returns a Set of ty1 values.
 */
package androidx.core;

import java.util.Set;

public interface vy1 {
	Set<ty1> llIII();
}
