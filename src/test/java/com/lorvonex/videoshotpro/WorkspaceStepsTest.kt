/*
 * Exercises two consumers of a project's saved steps config under Robolectric with native
 * graphics, so bitmaps are really drawn, compressed and measured. The export test saves three
 * steps of different types and runs ProjectPictureExporter. It then polls until the listener
 * reports the saved file and checks the joined size. The OCR test reads text drawn into a picture
 * with OcrEngine, stores the result on the source and its one step, and checks what
 * OcrStepSplitter writes back. Both tests build their pictures with source() inside the project
 * made for the test instance, so the paths stored in the configs point at real files.
 */
package com.lorvonex.videoshotpro

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Typeface
import android.os.Looper
import androidx.core.ProjectUtils
import androidx.core.ProjectPictureExporter
import androidx.core.OcrStepSplitter
import androidx.core.SourcesData
import androidx.core.OcrEngine
import androidx.core.PictureUtils
import androidx.core.StepData
import androidx.core.SourceExtra
import androidx.core.ExportProgressListener
import androidx.core.SourceData
import androidx.core.StepsConfig
import com.lorvonex.videoshotpro.project.data.ProjectTypeData
import com.lorvonex.videoshotpro.project.data.SourcesDataType
import com.lorvonex.videoshotpro.project.data.StepType
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The steps of a project: joined into the export picture (ProjectPictureExporter) and rebuilt from OCR (OcrStepSplitter). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WorkspaceStepsTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance for each test method, so each test gets its own freshly created
     * project.
     */
    private val projectId = ProjectUtils.createProject(context, ProjectTypeData.SUBTITLES, ProjectUtils.ProjectOrigin.Normal)

    /**
     * Draws a width by height ARGB bitmap, red unless draw paints otherwise, and saves it as
     * $id.png in the project's source folder. It is described as an original source whose
     * resolution is the bitmap size; the same id in one project writes over the same file.
     */
    private fun source(id: Int, width: Int, height: Int, draw: (Canvas) -> Unit = { it.drawColor(Color.RED) }): SourceData {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
        // The name and path are taken from the File that save returns.
        val file = PictureUtils.save(bitmap, File(ProjectUtils.getProjectSourcePath(context, projectId), "$id.png"))
        return SourceData(id, file.name, file.absolutePath, SourcesDataType.ORIGINAL, null, Point(width, height))
    }

    @Test
    fun exportJoinsWholePicturesSubtitleStripsAndAssignedBoxes() {
        val a = source(1, 100, 100)
        // The strip of b is 10% of its 200 rows, so 20 rows, sitting 5% of 200 (10 rows) above the
        // bottom edge.
        val b = source(2, 100, 200)
        val c = source(3, 50, 50)
        // The one box spans rows 10 to 20 across the whole 50 wide picture c, and the test expects
        // only those 10 rows to be kept.
        val box = SourceExtra(listOf("x"), listOf(listOf(Point(0, 10), Point(50, 10), Point(50, 20), Point(0, 20))), Point(50, 50))
        val steps = listOf(StepData(1, 1, a.path, StepType.KEEP_ALL), StepData(2, 2, b.path, StepType.CUT_TO_SUBTITLE), StepData(3, 3, c.path, StepType.CUT_TO_ASSIGN, box))
        // strip: 10% of the height, 5% above the bottom
        ProjectUtils.saveStepsConfig(context, projectId, StepsConfig(maxId = 3, steps = steps, subtitleConfig = StepsConfig.SubtitleConfig(10f, 5f)))

        // Written by the listener callbacks and read once polling ends; joined is checked too, to
        // see that the bitmap handed to onJoined already has the final height.
        var done: File? = null
        var joined: Bitmap? = null
        val exporter = ProjectPictureExporter(context, projectId)
        exporter.setListener(object : ExportProgressListener {
            override fun onJoined(bitmap: Bitmap) { joined = bitmap }
            override fun onProgress(pos: Int, progress: Int, exportedFileSize: Long) {}
            override fun onSaved(saveFile: File) { done = saveFile }
            // Any error the exporter reports becomes an AssertionError thrown from the callback.
            override fun onError(errorInfo: String) = throw AssertionError(errorInfo)
            override fun onMessage(info: String) {}
        })
        exporter.export()
        // Up to 200 rounds of a 25 ms sleep and a main-looper idle, about five seconds. The idle
        // runs whatever the export has posted to the main thread, and once onSaved has set done
        // the remaining rounds do nothing.
        repeat(200) {
            if (done == null) { Thread.sleep(25); shadowOf(Looper.getMainLooper()).idle() }
        }

        // Null here means onSaved never came within the polling rounds.
        assertNotNull(done)
        // narrowest part 50 wide: 50 + strip 20 -> 10 + box 10 -> 10
        assertEquals(Point(50, 70), PictureUtils.getSize(done!!))
        assertEquals(70, joined!!.height)
    }

    @Test
    fun ocrLinesBecomeOneStepEach() {
        // Two 72 px lines with baselines 180 px apart on a plain white 900 by 400 picture, which
        // the test expects to be read as two separate lines.
        val picture = source(1, 900, 400) { canvas ->
            canvas.drawColor(Color.WHITE)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 72f; typeface = Typeface.SANS_SERIF }
            canvas.drawText("HELLO WORLD", 60f, 120f, paint)
            canvas.drawText("GOOD NIGHT", 60f, 300f, paint)
        }
        picture.type = SourcesDataType.ORIGINAL_WITH_OCR
        // The recognised lines and their boxes are stored on the source, and the source is saved
        // with that type, so the sources config holds the OCR result too.
        picture.extra = OcrEngine(context).recognize(PictureUtils.load(picture.path)!!)
        ProjectUtils.saveSourcesConfig(context, projectId, SourcesData(arrayListOf(picture), 1))
        // A single subtitle step with id 1, so maxId starts at 1.
        ProjectUtils.saveStepsConfig(context, projectId, StepsConfig(maxId = 1, steps = listOf(StepData(1, 1, picture.path, StepType.CUT_TO_SUBTITLE))))

        // The test expects split to return 1 for this project of one step.
        assertEquals(1, OcrStepSplitter.split(context, projectId))
        val steps = ProjectUtils.readStepsConfig(context, projectId)!!.steps
        // Each new step carries exactly one OCR line, in the order the lines appear from top to
        // bottom.
        assertEquals(listOf("HELLO WORLD", "GOOD NIGHT"), steps.map { it.extra!!.ocrText!!.single() })
        assertEquals(listOf(StepType.CUT_TO_ASSIGN, StepType.CUT_TO_ASSIGN), steps.map { it.type })
        // New ids continue after maxId 1, and the step with id 1 is gone, replaced by its two
        // lines.
        assertEquals(listOf(2, 3), steps.map { it.id })
    }
}
