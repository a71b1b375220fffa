package com.lorvonex.videoshotpro.fragment.project

import androidx.appcompat.app.AlertDialog
import androidx.core.StepData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SaveStepOrderJob(
    private val fragment: ProjectWorkSpacePreviewFragment,
    private val swaps: Map<Int, Int>,
    private val scope: CoroutineScope,
    private val dialog: AlertDialog
) {
    fun run() {
        val config = fragment.config
        val steps = config.steps
        val sortSteps = ArrayList<StepData>()
        sortSteps.addAll(steps)
        // each entry, in the order the moves were made, swaps the step at the key position with the
        // one at the value position
        swaps.forEach {
            val temp = sortSteps[it.key]
            sortSteps[it.key] = sortSteps[it.value]
            sortSteps[it.value] = temp
        }
        config.steps = sortSteps
        fragment.saveConfig(config)
        scope.launch(Dispatchers.Main) {
            dialog.dismiss()
        }
    }
}
