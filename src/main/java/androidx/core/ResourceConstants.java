/*
 * Holds one integer resource identifier constant, DEFAULT_STYLE_RES.
 */
package androidx.core;

public final class ResourceConstants {
    public static final int DEFAULT_STYLE_RES = 2130903042;
}
