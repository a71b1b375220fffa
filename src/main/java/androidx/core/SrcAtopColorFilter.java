/*
 * Tints drawn content with one color using SRC_ATOP, which keeps the content's alpha.
 */
package androidx.core;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public class SrcAtopColorFilter extends PorterDuffColorFilter {
  public SrcAtopColorFilter(int color) {
    super(color, PorterDuff.Mode.SRC_ATOP);
  }
}
