/*
 * Appends each selected item to the config's step list as a new step of the current check type and
 * records width differences along the way. Results go back to the caller through the Ref holders.
 * The combined step list and the new maximum id are written to the config only after the loop.
 */
package com.lorvonex.videoshotpro.fragment.project

import android.util.Log
import com.lorvonex.videoshotpro.project.data.StepType
import java.io.File
import kotlin.jvm.internal.Ref
import androidx.core.bn1
import androidx.core.PictureUtils
import androidx.core.x82
import androidx.core.StepData
import androidx.core.StepsConfig

internal suspend fun addToPreviewItemsLoader(
    lastWidth: Ref.IntRef,
    fragment: ProjectWorkSourcePictureFragment,
    projectConfig: Ref.ObjectRef<StepsConfig>,
    stepIndex: Ref.IntRef,
    selectedItems: ArrayList<x82>,
    currentCheckType: StepType,
    mismatchedWidthIndices: ArrayList<Int>,
    lastSelectedWidth: Ref.IntRef,
    widthMismatch: Ref.BooleanRef,
) {
    lastWidth.element = bn1.l1II1(
        fragment.requireContext(),
        ProjectWorkSourcePictureFragment.getProjectIndex(fragment),
        false
    )

    projectConfig.element = ProjectWorkSourcePictureFragment.getProjectConfigStatic(fragment)

    val stepList = arrayListOf<StepData>()
    // New ids continue from this value, so with a maximum of 7 and two selected items the new
    // steps get ids 8 and 9.
    var maxId = bn1.IIII(projectConfig.element)
    stepList.addAll(projectConfig.element.l1l1())
    // stepIndex starts at the existing step count, so every index stored in mismatchedWidthIndices
    // is the new step's position in the combined list.
    stepIndex.element = stepList.size
    selectedItems.forEach {
        Log.d("el, in PWSPicF", "clickAddToPreview: selected item = $it")
        maxId++
        stepList.add(
            StepData(
                maxId,
                it.lIllI().lIllI(),
                it.lIllI().l1l1(),
                currentCheckType,
                null
            )
        )

        if (stepList.isNotEmpty()) {
            val imageWidth = PictureUtils.getSize(File(it.lIllI().l1l1())).x

            // 记录与项目宽度不一致的图片位置
            if (imageWidth != lastWidth.element && lastWidth.element != -1) {
                // With lastWidth 1080, a 720-wide item added at position 3 stores 3 here, while a
                // lastWidth of -1 turns the check off.
                mismatchedWidthIndices.add(stepIndex.element)
            }
            // 0 skips the check, so the first selected image never sets widthMismatch.
            if (imageWidth != lastSelectedWidth.element && lastSelectedWidth.element != 0) {
                widthMismatch.element = true
            }

            lastSelectedWidth.element = imageWidth
        }

        stepIndex.element++
    }
    projectConfig.element.lI1I1(stepList)
    projectConfig.element.I111(maxId)
}
