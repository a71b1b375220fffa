/*
 * Turns a touch on a TextView into a character offset. When a ClickableSpan covers that offset,
 * ACTION_DOWN selects the span and ACTION_UP calls its onClick, and every other touch goes to the
 * arrow-key base behaviour. getOffsetForTouch maps the point into layout coordinates, rejects
 * points outside the touched line, removes leading margins, then walks measured character widths
 * scaled by any AbsoluteSizeSpan. getInstance lazily makes one shared instance, and a static Rect
 * is reused under a lock.
 */
package androidx.core;

import android.graphics.Rect;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.ArrowKeyMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.LeadingMarginSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class ClickableSpanMovementMethod extends ArrowKeyMovementMethod {

    public static ClickableSpanMovementMethod sInstance;
    public static Rect sTempRect = new Rect();

    /**
     * Synchronized so that two first calls running at once still create only one instance.
     */
    public synchronized static MovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new ClickableSpanMovementMethod();
        }
        return sInstance;
    }

    /**
     * Returns -1 when the point lies outside the line bounds, the line is empty, or x is past the
     * summed widths of every character.
     */
    public final int getOffsetForTouch(TextView widget, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Padding is removed and scroll added so that x and y are in the layout's own coordinates
        // before they are looked up.
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();
        x += widget.getScrollX();
        y += widget.getScrollY();
        final Layout layout = widget.getLayout();
        final int line = layout.getLineForVertical(y);

        // The lock is needed because sTempRect is static and shared by every caller.
        synchronized (sTempRect) {
            layout.getLineBounds(line, sTempRect);
            if (!sTempRect.contains(x, y)) {
                return -1;
            }
        }

        Spanned buffer = (Spanned) widget.getText();
        int lineStart = layout.getLineStart(line);
        int lineEnd = layout.getLineEnd(line);
        int lineLength = lineEnd - lineStart;
        if (lineLength == 0) {
            return -1;
        }

        final Spanned lineText = (Spanned) buffer.subSequence(lineStart, lineEnd);
        final LeadingMarginSpan[] leadingMarginSpans = lineText.getSpans(0, lineLength, LeadingMarginSpan.class);
        int lineStartX = 0;
        if (leadingMarginSpans != null) {
            for (LeadingMarginSpan leadingMarginSpan : leadingMarginSpans) {
                lineStartX += leadingMarginSpan.getLeadingMargin(true);
            }
        }
        // From here x is measured from the first glyph after all leading margins.
        x -= lineStartX;

        float[] widths = new float[lineLength];
        widget.getPaint().getTextWidths(lineText, 0, lineLength, widths);
        float originTextSize = widget.getTextSize();
        final AbsoluteSizeSpan[] absoluteSizeSpans = lineText.getSpans(0, lineLength, AbsoluteSizeSpan.class);
        if (absoluteSizeSpans != null) {
            for (AbsoluteSizeSpan absoluteSizeSpan : absoluteSizeSpans) {
                // Span offsets are relative to the extracted line.
                final int start = lineText.getSpanStart(absoluteSizeSpan);
                final int end = lineText.getSpanEnd(absoluteSizeSpan);
                // Example: a 24px span on 16px text gives scale 1.5, so a glyph measured at 10px
                // counts as 15px.
                float scale = absoluteSizeSpan.getSize() / originTextSize;
                for (int i = Math.max(0, start); i < Math.min(lineLength, end); i++) {
                    widths[i] *= scale;
                }
            }
        }
        float startX = 0;
        for (int i = 0; i < lineLength; i++) {
            float endX = startX + widths[i];
            if (endX >= x) {
                // Picks the nearer edge of the glyph. With startX 0 and endX 10, x 4 gives i and x
                // 6 gives i + 1, and adding lineStart makes the offset absolute.
                return lineStart + (((x - startX) < (endX - x)) ? i : (i + 1));
            }
            startX = endX;
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN)) {
            int offset = getOffsetForTouch(widget, event);
            if (offset != -1) {
                // A zero-length range finds the spans that cover the offset, and only the first
                // one found is used.
                ClickableSpan[] link = buffer.getSpans(offset, offset, ClickableSpan.class);
                if (link.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(widget);
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
                    }
                    // Returning true consumes the event, so the base class does not also move the
                    // selection.
                    return true;
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
