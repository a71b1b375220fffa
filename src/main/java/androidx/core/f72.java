package androidx.core;

public class f72<T> extends llIIl<T> {
   /**
    * Factory returning a fresh instance.
    */
   public static <T> f72<T> lll11() {
      return new f72<>();
   }

   @Override
   public boolean I1Ill(Throwable throwable) {
      // The throwable goes through gk1.II11l before reaching the superclass.
      return super.I1Ill(gk1.II11l(throwable));
   }
}
