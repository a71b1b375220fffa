/*
 * StepData is a data class, so copy, equality and hashing cover all five fields, extra included.
 */
package androidx.core

import com.lorvonex.videoshotpro.project.data.StepType

/**
 * One step of the preview: which source (by id and path) goes into the joined picture, and how
 * (StepType). Saved in config/steps.json as part of the steps config (StepsConfig).
 */
data class StepData(
    var id: Int,
    var sourceId: Int,
    var path: String,
    var type: StepType,
    var extra: SourceExtra? = null,
) {
    /**
     * Sets id to 0 and leaves extra null; callers give only the source id, path and type.
     */
    constructor(sourceId: Int, path: String, type: StepType) : this(0, sourceId, path, type)
}
