/*
 * Future that passes any exception through gk1.II11l before storing it via llIIl.
 */
package androidx.core;

public class SettableFuture<T> extends llIIl<T> {
   public static <T> SettableFuture<T> create() {
      return new SettableFuture<>();
   }

   @Override
   public boolean setException(Throwable throwable) {
      return super.setException(gk1.II11l(throwable));
   }
}
