/*
 * Builds lazy sequences, either from a seed and a step function or from an iterator. Any sequence
 * passed to constrainOnce is returned as an mj, wrapping it when it is not one already.
 */
package androidx.core;

import java.util.Iterator;

public class SequenceBuilders extends r42 {
   public static final <T> p42<T> generateSequence(final T seed, q80<? super T, ? extends T> nextFunction) {
      bm0.l1II1(nextFunction, "nextFunction");
      // Supplies the seed as the first element of the sequence
      final class SeedFunction extends or0<T> implements o80<T> {
         public SeedFunction() {
            super(0);
         }

         @Override
         public final T llIII() {
            return seed;
         }
      }
      // A null seed gives lx.llIII. Otherwise an oa0 is built from the seed supplier and
      // nextFunction.
      return seed == null?lx.llIII:new oa0<>(new SeedFunction(), nextFunction);
   }

   public static final <T> p42<T> asSequence(final Iterator<? extends T> source) {
      bm0.l1II1(source, "<this>");
      return constrainOnce(new p42<T>() {
         @SuppressWarnings("unchecked")
         @Override
         public Iterator<T> iterator() {
            // Every call returns the same source iterator, cast to T, so this wrapper is handed to
            // constrainOnce.
            return (Iterator<T>) source;
         }
      });
   }

   @SuppressWarnings("unchecked")
   public static final <T> p42<T> constrainOnce(p42<? extends T> sequence) {
      bm0.l1II1(sequence, "<this>");
      p42<T> result;
      // A sequence that is already an mj is returned as is, so repeated calls never nest wrappers.
      if(sequence instanceof mj) {
         result = (p42<T>) sequence;
      } else {
         result = new mj<>(sequence);
      }

      return result;
   }
}
