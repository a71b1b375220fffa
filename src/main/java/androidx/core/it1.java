/*
 * Holds one integer constant, marked as a resource id.
 */
package androidx.core;

public final class it1 {
    // resource id
    public static final int llIII = 2131623945;

}
