/*
 * Declares s72, an interface with one method, l1l1, taking two ints.
 */
package androidx.core;

public interface s72 {
   void l1l1(int first, int second);
}
