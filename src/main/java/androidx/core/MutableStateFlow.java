/*
 * Declares a state holder whose current value can be both read and replaced.
 */
package androidx.core;

public interface MutableStateFlow<T> extends ma2<T>, r61<T> {
   @Override
   T getValue();

   /**
    * Adds a setter for the value that getValue returns.
    */
   void setValue(T value);
}
