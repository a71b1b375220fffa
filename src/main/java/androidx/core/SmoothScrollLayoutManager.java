/*
 * Linear layout manager whose smooth scrolls run at a fixed physical speed instead of the default
 * scroller speed.
 */
package androidx.core;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothScrollLayoutManager extends LinearLayoutManager {
   public SmoothScrollLayoutManager(Context context, int orientation, boolean reverseLayout) {
      super(context, orientation, reverseLayout);
   }

   @Override
   public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
      // Smooth scroller with a fixed, density-based speed per pixel
      RecyclerView.SmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
         @Override
         public float calculateSpeedPerPixel(DisplayMetrics metrics) {
            // Returns milliseconds per pixel: at 400 dpi this is 100 / 400 = 0.25 ms, so a 1000 px
            // scroll takes about 250 ms.
            return 100.0F / metrics.densityDpi;
         }
      };
      // The target must be set before startSmoothScroll, which hands the scroller to the
      // RecyclerView to run.
      scroller.setTargetPosition(position);
      this.startSmoothScroll(scroller);
   }
}
