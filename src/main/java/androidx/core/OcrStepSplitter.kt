/*
 * Reads a project's steps and sources, rebuilds the step list in one pass, and saves it back. New
 * step ids continue from the highest existing id, and the final maxId is stored so that steps
 * added later keep counting on from it.
 */
package androidx.core

import android.content.Context
import com.lorvonex.videoshotpro.project.data.SourcesDataType
import com.lorvonex.videoshotpro.project.data.StepType

/**
 * Rebuilds a project's steps from OCR: each subtitle-strip step whose source has OCR text becomes
 * one CUT_TO_ASSIGN step per text line read, cut to that line's box.
 */
object OcrStepSplitter {
    /** Returns how many steps were replaced. */
    fun split(context: Context, projectId: Int): Int {
        // A missing steps config or source list ends the call early with 0 and saves nothing.
        val stepsData = ProjectUtils.readStepsConfig(context, projectId) ?: return 0
        val sources = ProjectUtils.readProjectInfoFromConfig(context, projectId)?.sourceFileList ?: return 0
        var maxId = ProjectUtils.getMaxStepId(stepsData)
        var replaced = 0
        val newSteps = ArrayList<StepData>()
        for (step in stepsData.steps) {
            val source = sources.firstOrNull { it.id == step.sourceId }
            val extra = source?.extra
            // Texts and boxes are paired by index, so a box with no matching text gets an empty
            // text list.
            val texts = extra?.ocrText.orEmpty()
            val positions = extra?.ocrTextPositions.orEmpty()
            if (step.type != StepType.CUT_TO_SUBTITLE || source?.type != SourcesDataType.ORIGINAL_WITH_OCR || positions.isEmpty()) {
                newSteps.add(step)
                continue
            }
            // The original step is dropped and its replacements take its place in order. For
            // example, three boxes turn one step into three, with ids maxId+1 to maxId+3.
            positions.forEachIndexed { i, box ->
                val line = SourceExtra(listOfNotNull(texts.getOrNull(i)), listOf(box), extra?.ocrResultBitmapSize)
                newSteps.add(StepData(++maxId, step.sourceId, step.path, StepType.CUT_TO_ASSIGN, line))
            }
            replaced++
        }
        stepsData.steps = newSteps
        stepsData.maxId = maxId
        // The steps are saved even when nothing was replaced.
        ProjectUtils.saveStepsConfig(context, projectId, stepsData)
        return replaced
    }
}
