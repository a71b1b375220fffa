/*
 * Abstract subclass of nb that declares no members of its own.
 */
package androidx.core;

public abstract class f6 extends nb {
}
