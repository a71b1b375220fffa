/*
 * Two fixed integer constants, styleResIdA and styleResIdB, kept in one class.
 */
package androidx.core;

public final class StyleResIds {

    public static final int styleResIdA = 2131689480;
    public static final int styleResIdB = 2131689475;
}
