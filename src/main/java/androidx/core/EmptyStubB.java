/*
 * Public class with no fields, constructors or methods declared.
 */
package androidx.core;

public class EmptyStubB {}
