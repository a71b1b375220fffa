/*
 * A subclass of eu0 that adds no state, and whose toString defers entirely to the superclass.
 */
package androidx.core;

/**
 * II11l always returns true, and l1II1 returns this same instance.
 */
public final class NodeList extends eu0 implements vj0 {
   @Override
   public boolean II11l() {
      return true;
   }

   @Override
   public NodeList l1II1() {
      return this;
   }

   @Override
   public String toString() {
      return super.toString();
   }
}
