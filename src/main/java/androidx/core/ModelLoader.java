package androidx.core;

import java.util.Collections;
import java.util.List;

/**
 * Maps a model to a holder of a source key, alternate keys and a fetcher for a requested width and
 * height.
 */
public interface ModelLoader<Model, Data> {
   static class llIII<Data> {
      public final List<sp0> lIllI;
      public final vn<Data> II11l;
      public final sp0 llIII;

      /**
       * With only a source key, the alternate key list is empty.
       */
      public llIII(sp0 sourceKey, vn<Data> fetcher) {
         this(sourceKey, Collections.emptyList(), fetcher);
      }

      public llIII(sp0 sourceKey, List<sp0> alternateKeys, vn<Data> fetcher) {
         this.llIII = ek1.l1l1(sourceKey);
         this.lIllI = ek1.l1l1(alternateKeys);
         this.II11l = ek1.l1l1(fetcher);
      }
   }

   ModelLoader.llIII<Data> llIII(Model model, int width, int height, de1 options);

   boolean lIllI(Model model);
}
