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

    fun l1l1(): List<StepData> = steps

    fun lI1I1(steps: List<StepData>) {
        this.steps = steps
    }

    fun I111(maxId: Int) {
        this.maxId = maxId
    }

    fun II1II(subtitleConfig: SubtitleConfig?) {
        this.subtitleConfig = subtitleConfig
    }

    fun l1II1(stepOrder: List<Int>?) {
        this.stepOrder = stepOrder
    }
}
