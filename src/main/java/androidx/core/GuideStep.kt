/*
 * A step is made with create and the chained setters, and build returns that same instance. From
 * outside, the setters are the only way to change target, text and id.
 */
package androidx.core

import android.app.Activity
import android.view.View

/**
 * One step of a first-use guide: a text about a view (or about the screen when there is none), shown once
 * under its id (see Guide).
 */
class GuideStep private constructor(val activity: Activity) {
    var target: View? = null
        private set
    var text: String = ""
        private set
    var id: String = ""
        private set

    fun setTarget(view: View) = apply { target = view }

    fun setText(text: String) = apply { this.text = text }

    fun setId(id: String) = apply { this.id = id }

    fun build(): GuideStep = this

    companion object {
        fun create(activity: Activity) = GuideStep(activity)
    }
}
