package androidx.core

import com.lorvonex.videoshotpro.project.data.StepType

/**
 * One row of the workspace preview: the step at index position of the steps config.
 */
data class PreviewStepItem(var position: Int, val step: StepData)
