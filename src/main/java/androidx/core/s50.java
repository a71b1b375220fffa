/*
 * Declares s50 as an empty subclass of tl0 typed with t50.
 */
package androidx.core;

public class s50 extends tl0<t50> {
}
