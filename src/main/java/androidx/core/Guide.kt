/*
 * Steps are collected with addStep. show drops the steps whose id is already true in the guide
 * preferences and plays the rest in order, each dialog's dismissal opening the next. A step is
 * marked seen as soon as its dialog opens. The preferences are read through the first step's
 * activity.
 */
package androidx.core

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * A first-use guide: its steps (GuideStep) are shown one after another, each in a small dialog, and each only
 * the first time; the ids of the steps already seen are kept in the app's preferences.
 */
class Guide {
    private val steps = ArrayList<GuideStep>()

    fun addStep(step: GuideStep) = apply { steps.add(step) }

    fun show() {
        val step = steps.firstOrNull() ?: return
        val prefs = step.activity.getSharedPreferences("guide", Context.MODE_PRIVATE)
        // The filter runs once, before any step is marked, so steps sharing an id are all shown
        // this time.
        val pending = steps.filter { !prefs.getBoolean(it.id, false) }
        show(pending, 0)
    }

    private fun show(pending: List<GuideStep>, index: Int) {
        if (index >= pending.size) return
        val step = pending[index]
        step.activity.getSharedPreferences("guide", Context.MODE_PRIVATE).edit().putBoolean(step.id, true).apply()
        step.target?.isPressed = true
        AlertDialog.Builder(step.activity)
            .setMessage(step.text)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener {
                step.target?.isPressed = false
                show(pending, index + 1)
            }
            .show()
    }
}
