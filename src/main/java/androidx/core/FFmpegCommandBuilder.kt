/*
 * Collects ffmpeg settings through chained setters and turns them into a flat argument array on
 * build. Each setter returns this same builder. Single-valued settings keep only the last value
 * set, while inputs and raw option pairs pile up in call order. build reads the state without
 * clearing it, so repeated calls give equal arrays.
 */
package androidx.core

/**
 * Builds an ffmpeg argument list. The options may be set in any order; the built list always
 * reads: -y, -ss, -t, each -i, -r, the raw option pairs, -vf, -s, then the output.
 */
class FFmpegCommandBuilder {
    private var overwrite = false
    private var startTime: String? = null
    private var duration: String? = null
    private val inputs = ArrayList<String>()
    private var frameRate: String? = null
    private val options = ArrayList<String>()
    private var videoFilter: String? = null
    private var size: String? = null
    private var output: String? = null

    /** -y: overwrite the output without asking. */
    fun setOverwrite(overwrite: Boolean) = apply { this.overwrite = overwrite }

    /** -ss: start time in seconds. */
    fun setStartTime(startTime: String) = apply { this.startTime = startTime }

    /** -t: duration in seconds. */
    fun setDuration(duration: String) = apply { this.duration = duration }

    /** -i: an input; may be given more than once. */
    fun addInput(input: String) = apply { inputs.add(input) }

    /** -r: frame rate. */
    fun setFrameRate(frameRate: String) = apply { this.frameRate = frameRate }

    /** Any other option with its value. */
    fun addOption(option: String, value: String) = apply { options.add(option); options.add(value) }

    /** -vf: video filter graph. */
    fun setVideoFilter(videoFilter: String) = apply { this.videoFilter = videoFilter }

    /** -s: output size, WxH. */
    fun setSize(size: String) = apply { this.size = size }

    /**
     * Added last and bare, with no flag; if it is never set, the list just ends after the last
     * option that was set.
     */
    fun setOutput(output: String) = apply { this.output = output }

    /**
     * Example: setOutput("o.gif").addInput("a.mp4").setStartTime("2").setOverwrite(true) builds -y
     * -ss 2 -i a.mp4 o.gif, whatever the call order.
     */
    fun build(): Command {
        val args = ArrayList<String>()
        if (overwrite) args.add("-y")
        // ffmpeg applies an option to the next file named. So -ss and -t placed here act on the
        // first input, while -r, the raw pairs, -vf and -s come after the inputs and act on the
        // output.
        startTime?.let { args.add("-ss"); args.add(it) }
        duration?.let { args.add("-t"); args.add(it) }
        inputs.forEach { args.add("-i"); args.add(it) }
        frameRate?.let { args.add("-r"); args.add(it) }
        args.addAll(options)
        videoFilter?.let { args.add("-vf"); args.add(it) }
        size?.let { args.add("-s"); args.add(it) }
        output?.let { args.add(it) }
        return Command(args.toTypedArray())
    }

    /** A built command. */
    class Command(private val args: Array<String>) {
        /**
         * Returns the held array itself, so a caller's changes to it show in later calls.
         */
        fun toArgs(): Array<String> = args
    }

    companion object {
        fun create(): FFmpegCommandBuilder = FFmpegCommandBuilder()
    }
}
