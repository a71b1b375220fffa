/*
 * Lets the user drag a video player around inside its FrameLayout parent by rewriting its left and
 * top margins on each move event. Both margins are clamped to a range from zero to a set maximum.
 * Releases that barely move are not consumed.
 */
package androidx.core;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class DraggableTouchListener implements View.OnTouchListener {

    /**
     * The offsets hold the distance from the finger to the view's left and top margins. The max
     * values are the upper limits for those margins.
     */
    public int offsetX, offsetY, maxX, maxY;

    public int downX, downY;

    public GSYBaseVideoPlayer player;

    public DraggableTouchListener(GSYBaseVideoPlayer player, int maxX, int maxY) {

        this.maxX = maxX;
        this.maxY = maxY;
        this.player = player;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        int rawX = (int) event.getRawX();

        int rawY = (int) event.getRawY();

        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                downX = rawX;
                downY = rawY;

                // Assumes the player's parent is a FrameLayout; otherwise this cast throws
                // ClassCastException.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)player.getLayoutParams();

                offsetX = rawX - layoutParams.leftMargin;

                offsetY = rawY - layoutParams.topMargin;

                break;

            case MotionEvent.ACTION_MOVE:

                // The view follows the finger but keeps the original grab point: with a down at
                // rawX 300 and leftMargin 100, offsetX is 200, so a move to rawX 350 sets
                // leftMargin to 150.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) player.getLayoutParams();

                params.leftMargin = rawX - offsetX;

                params.topMargin = rawY - offsetY;

                // The max checks run before the zero checks, so if a max is negative the margin
                // ends at zero.
                if (params.leftMargin >= maxX) {

                    params.leftMargin = maxX;
                }

                if (params.topMargin >= maxY) {

                    params.topMargin = maxY;
                }

                if (params.leftMargin <= 0) {

                    params.leftMargin = 0;
                }

                if (params.topMargin <= 0) {

                    params.topMargin = 0;
                }
                player.setLayoutParams(params);

                break;

            case MotionEvent.ACTION_UP:

                // Consume the release only when the pointer was dragged.
                if (Math.abs(downY - rawY) < 5 && Math.abs(downX - rawX) < 5) {

                    return false;

                } else {

                    return true;
                }

        }

        // Down and move events also return false here, so the view's own touch handling still
        // receives them.
        return false;
    }
}
