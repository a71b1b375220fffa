/*
 * Exercises the project store: creating projects in the global list, saving and reading back a
 * project's sources and steps configs, deriving the highest source and step ids, and reading a
 * corrupt global file. Every test runs against the test application's context, so the files one
 * step writes are what the following reads see.
 */
package com.lorvonex.videoshotpro

import android.content.Context
import android.graphics.Point
import androidx.core.ProjectUtils
import androidx.core.SourcesData
import androidx.core.StepData
import androidx.core.SourceExtra
import androidx.core.SourceData
import androidx.core.StepsConfig
import org.robolectric.RuntimeEnvironment
import com.lorvonex.videoshotpro.project.data.ProjectTypeData
import com.lorvonex.videoshotpro.project.data.SourcesDataType
import com.lorvonex.videoshotpro.project.data.StepType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProjectUtilsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun createProjectAddsItToTheGlobalListWithEmptySources() {
        // createProject returns the new id, which keys both the global entry and the project's own
        // sources config read below.
        val id = ProjectUtils.createProject(context, ProjectTypeData.ORIGIN_ALBUM, ProjectUtils.ProjectOrigin.ScreenShot)

        val project = ProjectUtils.readGlobalProjectInfoFromConfig(context).single { it.id == id }
        assertEquals(ProjectTypeData.ORIGIN_ALBUM, project.projectType)
        assertTrue(project.name.startsWith(context.getString(R.string.projectManager_ProjectTitle_screenShot)))
        val sources = ProjectUtils.readProjectInfoFromConfig(context, id)!!
        assertEquals(0, sources.sourceFileList.size)
        // With no sources and no stored maximum, the highest source id is 0.
        assertEquals(0, ProjectUtils.getMaxSourceId(sources))
    }

    @Test
    fun projectsCreatedInTheSameSecondGetTheirOwnIds() {
        // The two calls run back to back, well within one second, so equal ids would show up as
        // one id counted twice in the global list.
        val first = ProjectUtils.createProject(context, ProjectTypeData.ORIGIN_ALBUM, ProjectUtils.ProjectOrigin.Player)
        val second = ProjectUtils.createProject(context, ProjectTypeData.SUBTITLES, ProjectUtils.ProjectOrigin.AutoBuild)

        assertTrue(first != second)
        val ids = ProjectUtils.readGlobalProjectInfoFromConfig(context).map { it.id }
        assertEquals(1, ids.count { it == first })
        assertEquals(1, ids.count { it == second })
    }

    @Test
    fun sourcesAndStepsConfigsReadBackAsSaved() {
        val sources = SourcesData(
            arrayListOf(
                SourceData(3, "3.png", "/p/3.png", SourcesDataType.TEXT_BY_TEXT_EDITOR, SourceExtra(text = "<b>hi</b>"), Point(720, 40)),
                SourceData(7, "7.jpg", "/p/7.jpg", SourcesDataType.ORIGINAL),
            ),
            null,
        )
        // Both configs are saved under project 42 without that project being in the global list,
        // so they are read back by id alone.
        ProjectUtils.saveSourcesConfig(context, 42, sources)
        val steps = StepsConfig(steps = arrayListOf(StepData(4, 3, "/p/3.png", StepType.KEEP_ALL), StepData(7, "/p/7.jpg", StepType.CUT_TO_SUBTITLE)))
        ProjectUtils.saveStepsConfig(context, 42, steps)

        val readSources = ProjectUtils.readProjectInfoFromConfig(context, 42)!!
        val readSteps = ProjectUtils.readStepsConfig(context, 42)!!
        // Equality covers every field, including the extra text and the size point of the first
        // source.
        assertEquals(sources, readSources)
        assertEquals(steps, readSteps)
        // With no stored maxId the highest id in the list counts.
        assertEquals(7, ProjectUtils.getMaxSourceId(readSources))
        assertEquals(4, ProjectUtils.getMaxStepId(readSteps))
        // A stored maxId takes over from the list: 9 is returned though the highest listed id is
        // 4.
        readSteps.maxId = 9
        assertEquals(9, ProjectUtils.getMaxStepId(readSteps))
    }

    @Test
    fun unreadableGlobalListGivesAnEmptyList() {
        // A JSON object cut off after its first key: reading it gives an empty list rather than an
        // exception.
        ProjectUtils.getGlobalConfigFile(context)!!.writeText("{\"broken\":")

        assertTrue(ProjectUtils.readGlobalProjectInfoFromConfig(context).isEmpty())
    }
}
