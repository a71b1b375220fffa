/*
 * Drives drag-to-select over a RecyclerView, with auto-scroll near its top and bottom edges.
 * startSelection enables the helper and anchors the range at one adapter position. While enabled,
 * onInterceptTouchEvent claims the gesture and recomputes the edge zones from the view's height
 * and padding. On each ACTION_MOVE the item under the finger becomes selectedPosition, and
 * dispatchRangeChanges reports only the positions that entered or left the anchor-to-selected
 * range. Inside an edge zone, handleTouchMove starts scrollRunnable, which scrolls by scrollSpeed
 * every animation frame and reselects under the last touch point; up, cancel or a new down calls
 * reset, which disables everything.
 */
package androidx.core;

import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.OverScroller;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 自动滚动
 */
public class AutoScrollHelper implements RecyclerView.OnItemTouchListener {

    /**
     * Set from each intercepted event; scrollRunnable and scrollContent act on it, so no edge
     * scroll can start before the first intercept.
     */
    public RecyclerView recyclerView;
    /**
     * Pixels per frame at full speed; scrollContent clamps every step to plus or minus this value.
     */
    public int maxScrollSpeed = 16;

    /**
     * 56 dp converted with the system density, e.g. 168 px at density 3.0; it is the height of
     * each edge zone.
     */
    public int edgeSize = (int)(56 * Resources.getSystem().getDisplayMetrics().density);

    // 记录起始位置
    public int startPosition;

    /**
     * Adapter position under the finger minus headerViewCount, or -1 when nothing is selected.
     */
    public int selectedPosition;

    /**
     * rangeStart and rangeEnd hold the inclusive range last reported to the listener, so the next
     * dispatch can report only the difference.
     */
    public int rangeStart;
    public int rangeEnd;

    // 上边缘范围位置 和 下边缘范围位置
    public int topBoundary;
    /**
     * With height 1000, no padding and edgeSize 168, the top zone is 0..168 and the bottom zone
     * runs from bottomStart 832 to bottomEdge 1000.
     */
    public int bottomBoundary;
    public int bottomStart;
    public int bottomEdge;
    public int paddingTop = 0;
    public int paddingBottom = 0;


    /**
     * Float.MIN_VALUE in lastTouchX and lastTouchY means there is no point to reselect at after a
     * scroll step.
     */
    public float lastTouchX;
    public float lastTouchY;
    /**
     * Signed pixels per frame: negative scrolls up, positive scrolls down.
     */
    public int scrollSpeed;
    /**
     * While either flag is set, ACTION_MOVE skips selectAt because each scroll step already
     * reselects.
     */
    public boolean topScrolling;
    public boolean bottomScrolling;
    /**
     * When false, a finger above the top zone (or below the bottom zone) stops the scroll instead
     * of scrolling at full speed.
     */
    public boolean topEdgeEnabled = true;
    public boolean bottomEdgeEnabled = true;

    public boolean enabled;
    public ScrollListener listener;

    public int headerViewCount;

    /**
     * Starts disabled with every position at -1; no listener is set yet, so no clear callback
     * fires.
     */
    public AutoScrollHelper() {
        this.reset();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent event) {
        if (this.enabled && view.getAdapter() != null && view.getAdapter().getItemCount() != 0) {
            int action = event.getActionMasked();
            // ACTION_DOWN or ACTION_POINTER_DOWN clears any selection and disables the helper.
            // startSelection must run again to re-enable it.
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
                this.reset();
            }

            this.recyclerView = view;
            // The zones are recomputed on every intercepted event, so a change in height or
            // padding applies from the next event.
            int height = view.getHeight();
            this.topBoundary = this.paddingTop;
            this.bottomBoundary = this.paddingTop + this.edgeSize;

            this.bottomStart = height + this.paddingBottom - this.edgeSize;
            this.bottomEdge = height + this.paddingBottom;

            // Returning true routes the rest of the gesture to onTouchEvent.
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallow) {
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent event) {
        if (!this.enabled) {
            this.reset();
        } else {
            switch (event.getActionMasked()) {
                // ACTION_UP, ACTION_CANCEL and ACTION_POINTER_UP end the drag. ACTION_MOVE updates
                // it.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_POINTER_UP:
                    this.reset();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!this.topScrolling && !this.bottomScrolling) {
                        this.selectAt(view, event);
                    }

                    // Runs after the selection update; as the last case it needs no break.
                    this.handleTouchMove(event);
            }

        }
    }

    public final void selectAt(RecyclerView view, MotionEvent event) {
        this.updateSelection(view, event.getX(), event.getY());
    }

    public final void handleTouchMove(MotionEvent event) {
        int y = (int) event.getY();
        if (y >= this.topBoundary && y <= this.bottomBoundary) {
            this.lastTouchX = event.getX();
            this.lastTouchY = event.getY();

            // Speed falls linearly from full at topBoundary to zero at bottomBoundary: with zone
            // 0..168 and y 42, ratio is 126/168 = 0.75 and speed is (int)(16 * 0.75 * -1) = -12.
            float ratio = ((float) this.bottomBoundary - this.topBoundary - ((float) y - this.topBoundary)) / ((float) this.bottomBoundary - this.topBoundary);
            this.scrollSpeed = (int) ((float) this.maxScrollSpeed * ratio * -1.0F);
            // Only the first entry starts the runnable; later moves just change scrollSpeed, which
            // the running runnable reads each frame.
            if (!this.topScrolling) {
                this.topScrolling = true;
                this.startEdgeScroll();
            }
        } else if (this.topEdgeEnabled && y < this.topBoundary) {
            this.lastTouchX = event.getX();
            this.lastTouchY = event.getY();
            // Above the zone, e.g. when dragged past the top of the list, the speed is the full
            // -maxScrollSpeed.
            this.scrollSpeed = -1 * this.maxScrollSpeed;
            if (!this.topScrolling) {
                this.topScrolling = true;
                this.startEdgeScroll();
            }
        } else if (y >= this.bottomStart && y <= this.bottomEdge) {
            this.lastTouchX = event.getX();
            this.lastTouchY = event.getY();
            // Speed rises from zero at bottomStart to full at bottomEdge: zone 832..1000 and y 958
            // give ratio 0.75 and speed 12.
            float ratio = ((float) y - this.bottomStart) / ((float) this.bottomEdge - this.bottomStart);
            this.scrollSpeed = (int) ((float) this.maxScrollSpeed * ratio);
            if (!this.bottomScrolling) {
                this.bottomScrolling = true;
                this.startEdgeScroll();
            }
        } else if (this.bottomEdgeEnabled && y > this.bottomEdge) {
            this.lastTouchX = event.getX();
            this.lastTouchY = event.getY();
            this.scrollSpeed = this.maxScrollSpeed;
            if (!this.bottomScrolling) {
                this.bottomScrolling = true;
                this.startEdgeScroll();
            }
        } else {
            // Outside every zone, clearing the flags and the last touch point stops reselection
            // and lets the next zone entry start a fresh scroll.
            this.bottomScrolling = false;
            this.topScrolling = false;
            this.lastTouchX = Float.MIN_VALUE;
            this.lastTouchY = Float.MIN_VALUE;
            this.stopScroll();
        }

    }

    public final void updateSelection(RecyclerView view, float x, float y) {
        View child = view.findChildViewUnder(x, y);
        if (child != null) {
            // headerViewCount is subtracted from the child's adapter position. A result of
            // NO_POSITION is ignored.
            int position = view.getChildAdapterPosition(child) - this.headerViewCount;
            // Listeners hear only real changes; moving within the same item dispatches nothing.
            if (position != RecyclerView.NO_POSITION && this.selectedPosition != position) {
                this.selectedPosition = position;
                this.dispatchRangeChanges();
            }

        }
    }

    public final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // The scroller only times the run: the runnable reposts itself each animation frame
            // until computeScrollOffset returns false, after the long startScroll duration or
            // abortAnimation. The distance comes from scrollSpeed, not from the scroller.
            if (AutoScrollHelper.this.scroller != null && AutoScrollHelper.this.scroller.computeScrollOffset()) {
                AutoScrollHelper.this.scrollContent(AutoScrollHelper.this.scrollSpeed);
                TransitionViewUtils.postOnAnimation(AutoScrollHelper.this.recyclerView, AutoScrollHelper.this.scrollRunnable);
            }

        }
    };

    public final void scrollContent(int distance) {
        int step;
        if (distance > 0) {
            // A distance of 20 becomes 16 with the default cap; 0 takes the else branch and
            // scrolls by 0.
            step = Math.min(distance, this.maxScrollSpeed);
        } else {
            step = Math.max(distance, -1 * this.maxScrollSpeed);
        }

        this.recyclerView.scrollBy(0, step);
        // The content moved under a still finger, so the item under the last touch point is
        // selected again.
        if (this.lastTouchX != Float.MIN_VALUE && this.lastTouchY != Float.MIN_VALUE) {
            this.updateSelection(this.recyclerView, this.lastTouchX, this.lastTouchY);
        }

    }

    /**
     * Returns this so setters can be chained.
     */
    public AutoScrollHelper setHeaderViewCount(int headerViewCount) {
        this.headerViewCount = headerViewCount;
        return this;
    }

    public AutoScrollHelper setListener(ScrollListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Created once, lazily, with a linear interpolator, and reused for every edge scroll.
     */
    public final void initScroller(Context context) {
        if (this.scroller == null) {
            this.scroller = new OverScroller(context, new LinearInterpolator());
        }

    }

    public void startEdgeScroll() {
        if (this.recyclerView != null) {
            this.initScroller(this.recyclerView.getContext());
            // If the scroller is still running, the current runnable keeps going with the new
            // scrollSpeed, so no second runnable is posted.
            if (this.scroller.isFinished()) {
                // 先移除已排队的滚动任务
                this.recyclerView.removeCallbacks(this.scrollRunnable);
                // 再设置新的滑动
                this.scroller.startScroll(0, this.scroller.getCurrY(), 0, 5000, 100000);
                TransitionViewUtils.postOnAnimation(this.recyclerView, this.scrollRunnable);
            }
        }
    }
    /**
     * 驱动自动滚动的计时
     */
    public OverScroller scroller;

    public void stopScroll() {
        try {
            // abortAnimation makes computeScrollOffset return false, so a runnable that was
            // already dequeued stops reposting itself.
            if (this.scroller != null && !this.scroller.isFinished()) {
                this.recyclerView.removeCallbacks(this.scrollRunnable);
                this.scroller.abortAnimation();
            }
        } catch (Exception e) {
            // Any exception here is printed and swallowed, so callers such as reset never see it.
            e.printStackTrace();
        }

    }

    public final void reset() {
        this.setEnabledState(false);
        // The cleared callback receives the old selectedPosition, so it must run before the
        // positions are set to -1.
        if (this.listener != null && this.listener instanceof ExtendedScrollListener) {
            ((ExtendedScrollListener)this.listener).onSelectionCleared(this.selectedPosition);
        }

        this.startPosition = -1;
        this.selectedPosition = -1;
        this.rangeStart = -1;
        this.rangeEnd = -1;
        this.topScrolling = false;
        this.bottomScrolling = false;
        this.lastTouchX = Float.MIN_VALUE;
        this.lastTouchY = Float.MIN_VALUE;
        this.stopScroll();
    }

    /**
     * All four positions start at the anchor, so the first dispatch reports only items beyond it;
     * the anchor itself is never reported through onRangeChanged.
     */
    public void startSelection(int position) {
        this.setEnabledState(true);
        this.startPosition = position;
        this.selectedPosition = position;
        this.rangeStart = position;
        this.rangeEnd = position;
        if (this.listener != null && this.listener instanceof ExtendedScrollListener) {
            ((ExtendedScrollListener)this.listener).onSelectionStarted(position);
        }

    }

    public void setEnabledState(boolean enabled) {
        this.enabled = enabled;
    }

    public final void dispatchRangeChanges() {
        // Trace from start 5 with range 5..5: selecting 8 reports (6, 8, true, false); then 6
        // reports (7, 8, false, false); then 3 is reversed and reports (3, 4, true, true) and (6,
        // 6, false, true), leaving range 3..5.
        if (this.listener != null && this.startPosition != -1 && this.selectedPosition != -1) {
            boolean reversed = this.startPosition > this.selectedPosition;
            int min = Math.min(this.startPosition, this.selectedPosition);
            int max = Math.max(this.startPosition, this.selectedPosition);
            // A negative min, e.g. after subtracting headerViewCount, returns without reporting
            // and leaves the stored range unchanged.
            if (min < 0) {
                return;
            }

            // 只通知与上次范围相比发生变化的部分
            if (this.rangeStart != -1 && this.rangeEnd != -1) {
                if (min > this.rangeStart) {
                    this.listener.onRangeChanged(this.rangeStart, min - 1, false, reversed);
                } else if (min < this.rangeStart) {
                    this.listener.onRangeChanged(min, this.rangeStart - 1, true, reversed);
                }

                if (max > this.rangeEnd) {
                    this.listener.onRangeChanged(this.rangeEnd + 1, max, true, reversed);
                } else if (max < this.rangeEnd) {
                    this.listener.onRangeChanged(max + 1, this.rangeEnd, false, reversed);
                }
            } else if (max - min == 1) {
                this.listener.onRangeChanged(min, min, true, reversed);
            } else {
                this.listener.onRangeChanged(min, max, true, reversed);
            }

            this.rangeStart = min;
            this.rangeEnd = max;
        }
    }

    /**
     * start..end is inclusive; selected is true for positions entering the range and false for
     * those leaving it, and reversed is true when the selection lies above the anchor.
     */
    public interface ScrollListener {
        void onRangeChanged(int start, int end, boolean selected, boolean reversed);
    }

    /**
     * Listeners of this type also hear onSelectionStarted from startSelection and
     * onSelectionCleared from reset.
     */
    public interface ExtendedScrollListener extends ScrollListener {
        void onSelectionStarted(int position);

        void onSelectionCleared(int position);
    }
}
