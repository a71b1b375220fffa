package androidx.core;

import android.view.MotionEvent;

public final class MotionEventSources {
   public static boolean llIII(MotionEvent event, int source) {
      boolean matches;
      // Every bit of source must be set in the event's source, not just one.
      if((event.getSource() & source) == source) {
         matches = true;
      } else {
         matches = false;
      }

      return matches;
   }
}
