/*
 * Tests an event's source bits against a mask: mask 3 matches source 7 but not source 2.
 */
package androidx.core;

import android.view.MotionEvent;

public final class MotionEventSources {
   public static boolean isFromSource(MotionEvent event, int source) {
      // Every bit of source must be set in the event's source, not just one.
      return (event.getSource() & source) == source;
   }
}
