package androidx.core;

/**
 * II11l always returns true, and l1II1 returns this same instance.
 */
public final class f91 extends eu0 implements vj0 {
   @Override
   public boolean II11l() {
      return true;
   }

   @Override
   public f91 l1II1() {
      return this;
   }

   @Override
   public String toString() {
      return super.toString();
   }
}
