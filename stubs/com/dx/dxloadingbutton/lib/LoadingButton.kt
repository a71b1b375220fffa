/*
 * Stand-in for DxLoadingButton (com.dx.dxloadingbutton.lib, served on no registry reachable here):
 * a button that shows a loading state, then a short success or failure animation, and reports the
 * end of that animation. After a failure it turns back into the normal button.
 */
package com.dx.dxloadingbutton.lib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class LoadingButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatButton(context, attrs) {

    private var animationEndAction: ((AnimationType) -> Unit)? = null
    private var normalText: CharSequence = ""
    private val normalTint: ColorStateList? = backgroundTintList

    /** true from startLoading until the success or failure animation has ended */
    private var isLoading = false

    fun setAnimationEndAction(action: (AnimationType) -> Unit) {
        animationEndAction = action
    }

    fun startLoading() {
        if (isLoading) return
        isLoading = true
        normalText = text
        text = "…"
        backgroundTintList = ColorStateList.valueOf(Color.GRAY)
    }

    fun loadingSuccessful() = finishLoading(AnimationType.SUCCESSFUL, "✓", Color.rgb(46, 125, 50))

    fun loadingFailed() = finishLoading(AnimationType.FAILED, "✗", Color.rgb(198, 40, 40))

    private fun finishLoading(type: AnimationType, mark: String, color: Int) {
        if (!isLoading) return
        text = mark
        backgroundTintList = ColorStateList.valueOf(color)
        val animator = ValueAnimator.ofFloat(0.8f, 1f).setDuration(400)
        animator.addUpdateListener {
            scaleX = it.animatedValue as Float
            scaleY = it.animatedValue as Float
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                isLoading = false
                if (type == AnimationType.FAILED) {
                    text = normalText
                    backgroundTintList = normalTint
                }
                animationEndAction?.invoke(type)
            }
        })
        animator.start()
    }
}
