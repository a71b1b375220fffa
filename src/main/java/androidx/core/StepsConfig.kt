package androidx.core

/**
 * The steps config of a project (config/steps.json): the preview steps in order and the highest
 * step id handed out.
 */
data class StepsConfig(
    var version: Int = 0,
    var maxId: Int? = null,
    var steps: List<StepData> = ArrayList(),
    var subtitleConfig: SubtitleConfig? = null,
    var stepOrder: List<Int>? = null,
) {
    /** Where a subtitle strip is cut, in percent of the picture's height. */
    data class SubtitleConfig(var subtitleHeight: Float = 12f, var bottomEdgeDistance: Float = 3f)
}
