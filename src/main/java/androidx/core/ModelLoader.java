/*
 * Declares a loader that is asked through handles whether it accepts a model, and through
 * buildLoadData for the keys and fetcher that load it at a given width, height and options.
 * LoadData keeps its three values final, each passed through ek1.l1l1 when stored.
 */
package androidx.core;

import java.util.Collections;
import java.util.List;

/**
 * Maps a model to a holder of a source key, alternate keys and a fetcher for a requested width and
 * height.
 */
public interface ModelLoader<Model, Data> {
   static class LoadData<Data> {
      public final List<sp0> alternateKeys;
      public final vn<Data> fetcher;
      public final sp0 sourceKey;

      /**
       * With only a source key, the alternate key list is empty.
       */
      public LoadData(sp0 sourceKey, vn<Data> fetcher) {
         this(sourceKey, Collections.emptyList(), fetcher);
      }

      public LoadData(sp0 sourceKey, List<sp0> alternateKeys, vn<Data> fetcher) {
         this.sourceKey = ek1.l1l1(sourceKey);
         this.alternateKeys = ek1.l1l1(alternateKeys);
         this.fetcher = ek1.l1l1(fetcher);
      }
   }

   ModelLoader.LoadData<Data> buildLoadData(Model model, int width, int height, de1 options);

   boolean handles(Model model);
}
