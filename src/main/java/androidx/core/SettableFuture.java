package androidx.core;

public class SettableFuture<T> extends llIIl<T> {
   /**
    * Factory returning a fresh instance.
    */
   public static <T> SettableFuture<T> lll11() {
      return new SettableFuture<>();
   }

   @Override
   public boolean I1Ill(Throwable throwable) {
      // The throwable goes through gk1.II11l before reaching the superclass.
      return super.I1Ill(gk1.II11l(throwable));
   }
}
