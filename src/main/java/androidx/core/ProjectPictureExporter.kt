package androidx.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View
import com.lorvonex.videoshotpro.project.data.StepType
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Joins a project's preview steps, top to bottom, into one picture: a KEEP_ALL step gives its
 * whole picture, a CUT_TO_SUBTITLE step the strip the subtitle config names, a CUT_TO_ASSIGN step
 * the box its OCR extra names (PictureJoiner.vertical puts them together).
 */
class ProjectPictureExporter(private val context: Context, private val projectId: Int) {
    private var listener: ExportProgressListener? = null

    fun setListener(listener: ExportProgressListener) {
        this.listener = listener
    }

    /** Builds the joined picture into the project's preview.jpg, at most as wide as the preview view. */
    suspend fun buildPreview(previewView: View) {
        withContext(Dispatchers.IO) {
            val joined = join(null) ?: return@withContext
            val width = previewView.width.takeIf { it in 1 until joined.width } ?: joined.width
            val preview = Bitmap.createScaledBitmap(joined, width, joined.height * width / joined.width, true)
            PictureUtils.save(preview, File(ProjectUtils.getProjectRootPath(context, projectId), "preview.jpg"))
        }
    }

    /** Joins the steps and writes export/<time>.jpg in the project, reporting to the listener. */
    fun export() {
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            try {
                val joined = withContext(Dispatchers.IO) {
                    join { pos, progress -> scope.launch { listener?.onProgress(pos, progress, 0) } }
                } ?: throw IllegalStateException("no steps to export")
                listener?.onJoined(joined)
                listener?.onProgress(-1, 100, 0)
                val file = withContext(Dispatchers.IO) {
                    val dir = File(ProjectUtils.getProjectRootPath(context, projectId), "export").apply { mkdirs() }
                    PictureUtils.save(joined, File(dir, "${System.currentTimeMillis()}.jpg"))
                }
                listener?.onProgress(-1, 100, file.length())
                listener?.onSaved(file)
            } catch (e: Throwable) {
                listener?.onError(e.message ?: e.toString())
            }
        }
    }

    private fun join(progress: ((Int, Int) -> Unit)?): Bitmap? {
        val stepsData = ProjectUtils.readStepsConfig(context, projectId) ?: return null
        val steps = stepsData.steps
        if (steps.isEmpty()) return null
        val parts = ArrayList<Bitmap>()
        steps.forEachIndexed { index, step ->
            val bitmap = PictureUtils.load(step.path) ?: throw IllegalStateException("can't read ${step.path}")
            parts.add(cut(bitmap, step, stepsData.subtitleConfig))
            progress?.invoke(index, (index + 1) * 100 / steps.size)
        }
        return PictureJoiner.vertical(parts)
    }

    companion object {
        /** The part of the step's picture that goes into the joined picture. */
        fun cut(bitmap: Bitmap, step: StepData, subtitleConfig: StepsConfig.SubtitleConfig?): Bitmap {
            val box = when (step.type) {
                StepType.KEEP_ALL -> return bitmap
                StepType.CUT_TO_SUBTITLE -> {
                    val config = subtitleConfig ?: StepsConfig.SubtitleConfig()
                    val bottom = bitmap.height - (bitmap.height * config.bottomEdgeDistance / 100).toInt()
                    Rect(0, bottom - (bitmap.height * config.subtitleHeight / 100).toInt(), bitmap.width, bottom)
                }
                StepType.CUT_TO_ASSIGN -> {
                    val extra = step.extra
                    val points = extra?.ocrTextPositions?.flatten().orEmpty()
                    if (points.isEmpty()) return bitmap
                    val size = extra?.ocrResultBitmapSize
                    val sy = if (size != null && size.y > 0) bitmap.height.toFloat() / size.y else 1f
                    Rect(0, (points.minOf { it.y } * sy).toInt(), bitmap.width, (points.maxOf { it.y } * sy).toInt())
                }
            }
            box.intersect(0, 0, bitmap.width, bitmap.height)
            if (box.width() <= 0 || box.height() <= 0) return bitmap
            return Bitmap.createBitmap(bitmap, box.left, box.top, box.width(), box.height())
        }
    }
}
