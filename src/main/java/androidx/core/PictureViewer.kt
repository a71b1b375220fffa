package androidx.core

import android.app.Dialog
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import pl.droidsonroids.gif.GifDrawable
import java.io.File
import java.io.IOException
import kotlin.math.abs

/**
 * Builds and shows the full-screen picture viewer: one picture of the list at a time on black (an animated
 * GIF plays), its place in the list on top when the indicator is on; a sideways swipe goes to the next or
 * previous picture, a tap closes the viewer, and with drag on, pulling the picture up or down by a quarter
 * of the screen closes it too.
 */
class PictureViewer private constructor() {
    private var context: Context? = null
    private var showIndicator = false
    private var enableDrag = false
    private var images: List<String> = emptyList()
    private var index = 0

    fun setContext(context: Context): PictureViewer = apply { this.context = context }

    fun setShowIndicator(show: Boolean): PictureViewer = apply { showIndicator = show }

    fun setEnableDrag(enable: Boolean): PictureViewer = apply { enableDrag = enable }

    /** The save button: the viewer has none, and every caller turns it off. */
    fun setShowSaveButton(show: Boolean): PictureViewer = this

    fun setIndex(index: Int): PictureViewer = apply { this.index = index }

    /** One picture. */
    fun setImages(path: String): PictureViewer = apply { images = listOf(path) }

    /** A list of pictures, browsed from the one at setIndex. */
    fun setImages(paths: List<String>): PictureViewer = apply { images = ArrayList(paths) }

    fun show() {
        val context = context ?: return
        if (images.isEmpty()) return
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val root = FrameLayout(context)
        root.setBackgroundColor(Color.BLACK)
        val image = ImageView(context)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        image.setOnClickListener { dialog.dismiss() }
        root.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val indicator = TextView(context)
        indicator.setTextColor(Color.WHITE)
        indicator.visibility = if (showIndicator) View.VISIBLE else View.GONE
        root.addView(indicator, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.CENTER_HORIZONTAL))

        var position = index.coerceIn(0, images.size - 1)
        val show = { to: Int ->
            position = to
            (image.drawable as? GifDrawable)?.recycle()
            image.setImageDrawable(load(context, images[position]))
            indicator.text = "${position + 1}/${images.size}"
        }
        show(position)
        image.setOnTouchListener(Gestures(dialog, enableDrag) { step ->
            if (position + step in images.indices) show(position + step)
        })
        dialog.setContentView(root)
        dialog.setOnDismissListener { (image.drawable as? GifDrawable)?.recycle() }
        dialog.show()
    }

    /** A GIF as an animation, any other picture scaled down to about the screen's size; null when it can't be read. */
    private fun load(context: Context, path: String): Drawable? {
        if (path.endsWith(".gif", true)) {
            try {
                return GifDrawable(path)
            } catch (e: Exception) {
                Log.w(TAG, "not a GIF: $path", e)
            }
        }
        try {
            val bounds = PictureUtils.getSize(File(path))
            val metrics = context.resources.displayMetrics
            var sample = 1
            while (bounds.x / (sample * 2) >= metrics.widthPixels || bounds.y / (sample * 2) >= metrics.heightPixels) {
                sample *= 2
            }
            val options = BitmapFactory.Options().apply { inSampleSize = sample }
            val bitmap = File(path).inputStream().use { BitmapFactory.decodeStream(it, null, options) } ?: return null
            return BitmapDrawable(context.resources, bitmap)
        } catch (e: IOException) {
            Log.w(TAG, "cannot read $path", e)
            return null
        }
    }

    /** Sideways swipes by a quarter of the width turn the page; with drag on, vertical ones past a quarter of the height close. */
    private class Gestures(private val dialog: Dialog, private val drag: Boolean, private val turn: (Int) -> Unit) : View.OnTouchListener {
        private var startX = 0f
        private var startY = 0f
        private var moved = false

        override fun onTouch(view: View, event: MotionEvent): Boolean {
            val dx = event.rawX - startX
            val dy = event.rawY - startY
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    startX = event.rawX
                    startY = event.rawY
                    moved = false
                }
                MotionEvent.ACTION_MOVE -> {
                    if (abs(dx) > view.width / 50f || abs(dy) > view.height / 50f) moved = true
                    if (moved && abs(dx) >= abs(dy)) view.translationX = dx
                    if (moved && drag && abs(dy) > abs(dx)) view.translationY = dy
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    view.translationX = 0f
                    view.translationY = 0f
                    if (!moved) {
                        if (event.actionMasked == MotionEvent.ACTION_UP) view.performClick()
                    } else if (abs(dx) >= abs(dy)) {
                        if (abs(dx) > view.width / 4f) turn(if (dx < 0) 1 else -1)
                    } else if (drag && abs(dy) > view.height / 4f) {
                        dialog.dismiss()
                    }
                }
            }
            return true
        }
    }

    companion object {
        private const val TAG = "PictureViewer"

        fun newInstance(): PictureViewer = PictureViewer()
    }
}
