/*
 * Declares a single-method interface whose llIII method returns a boolean.
 */
package androidx.core;

public interface vz {

	public boolean llIII();

}
