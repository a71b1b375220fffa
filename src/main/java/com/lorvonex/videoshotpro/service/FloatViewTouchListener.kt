/*
 * Lets the user drag a floating window and hands the release back to ScreenShotService. DOWN
 * records where the finger and the window started. Each MOVE places the window at its start plus
 * the finger's offset. UP reports the release and snaps the window to an edge if the service says
 * the view moved.
 */
package com.lorvonex.videoshotpro.service

import android.annotation.SuppressLint
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

class FloatViewTouchListener(private val params: WindowManager.LayoutParams, private val service: ScreenShotService):
    View.OnTouchListener {

    companion object {
        private const val LOG_TAG = "el,In FWService"
    }

    private var touchX = 0
    private var touchY = 0

    /**
     * The window's position at DOWN. For example, with the window at x 100, DOWN at rawX 300 and a
     * move to rawX 350, params.x becomes 150.
     */
    private var startX = 0
    private var startY = 0

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                Log.i(LOG_TAG,"mFloatView -> down")
                touchX = event.rawX.toInt()
                touchY = event.rawY.toInt()

                startX = params.x
                startY = params.y
                // Returning false leaves the event to the view's own handling.
                return false
            }

            MotionEvent.ACTION_MOVE -> {
                val moveX = event.rawX.toInt() - touchX
                val moveY = event.rawY.toInt() - touchY
                params.x = startX + moveX
                params.y = startY + moveY
                service.windowManager!!.updateViewLayout(service.parentView, params)

                return false
            }

            MotionEvent.ACTION_UP -> {
                Log.i(LOG_TAG,"mFloatView -> up")

                service.setTouchUp(true)
                // Only a release after a drag consumes UP.
                if (service.isFloatViewMoved) {
                    service.snapToEdge()

                    return true
                }
                return false
            }

            else -> {
                return false
            }
        }
    }
}
