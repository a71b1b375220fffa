/*
 * Keeps project files under the app's external files directory: a shared projects.json listing
 * every project, and for each project id a folder holding config/sources.json, config/steps.json
 * and a sources folder of copied files. The path getters build this tree as they are called,
 * creating folders and empty files on first use and returning null with a log when creation fails.
 * Config objects are turned to and from JSON with Gson, and each sources or steps save then
 * rewrites projects.json to stamp that project's modified time. Copying files into another project
 * runs as coroutines that show dialogs on the main thread, do the file work on the IO dispatcher
 * and post results back to the main thread.
 */
package androidx.core

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.lorvonex.videoshotpro.R
import com.lorvonex.videoshotpro.project.data.ProjectTypeData
import com.lorvonex.videoshotpro.project.data.SourcesDataType
import java.io.File
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okio.ByteString.Companion.decodeBase64

object ProjectUtils {
    /**
     * 获取所有项目信息的文件
     */
    fun getGlobalConfigFile(context: Context): File? {
        // Every reader and writer of the project list goes through here, so the file exists,
        // possibly empty, after the first call; readGlobalProjectInfoFromConfig reads an empty
        // file as an empty list.
        val file = File(getRootPath(context), "projects.json")
        if (!file.exists()) {
            if (!file.createNewFile()) {
                Log.e("el, in project utils", "getGlobalConfigFile: create file fail!")
                return null
            }
        }

        return file
    }

    /**
     * 获取所有项目的根目录
     */
    private fun getRootPath(context: Context): File? {
        // getExternalFilesDir(null) is the app-specific external directory; all project folders
        // nest under projectFile inside it.
        val rootDir = File(context.getExternalFilesDir(null), "projectFile")
        if (!rootDir.exists()) {
            if (!rootDir.mkdirs()) {
                Log.e("el, in project utils", "getRootPath: create dir fail!")
                return null
            }
        }

        return rootDir
    }

    /**
     * 获取指定项目根目录
     */
    fun getProjectRootPath(context: Context, id: Int): File? {
        // The folder name is the project id as decimal text, e.g. id 1700000000 gives
        // projectFile/1700000000.
        val projectDir = File(getRootPath(context), id.toString())
        if (!projectDir.exists()) {
            if (!projectDir.mkdirs()) {
                Log.e("el, in project utils", "getProjectRootPath: create dir fail!")
                return null
            }
        }

        return projectDir
    }

    /**
     * 获取指定配置存放的根目录
     */
    fun getProjectConfigPath(context: Context, id: Int): File? {
        // Building this path also creates the project root folder through getProjectRootPath, so
        // asking for a new id's config path builds the whole chain of folders.
        val configDir = File(getProjectRootPath(context, id), "config")
        if (!configDir.exists()) {
            if (!configDir.mkdirs()) {
                Log.e("el, in project utils", "getProjectConfigPath: create dir fail!")
                return null
            }
        }

        return configDir
    }

    /**
     * 存放用户指定资源文件的根目录
     */
    fun getProjectSourcePath(context: Context, id: Int): File? {
        // Copied source files land here under the names chosen by copySource2Project.
        val sourceDir = File(getProjectRootPath(context, id), "sources")
        if (!sourceDir.exists()) {
            if (!sourceDir.mkdirs()) {
                Log.e("el, in project utils", "getProjectSourcePath: create dir fail!")
                return null
            }
        }

        return sourceDir
    }

    /**
     * 记录指定项目资源文件信息
     */
    fun getSourceFileConfigFile(context: Context, id: Int): File? {
        // A newly created file is empty, which readProjectInfoFromConfig treats as no data and
        // answers with null.
        val configFile = File(getProjectConfigPath(context, id), "sources.json")
        if (!configFile.exists()) {
            if (!configFile.createNewFile()) {
                Log.e("el, in project utils", "getSourceFileConfigFile: create file fail!")
                return null
            }
        }

        return configFile
    }

    /**
     * 记录指定项目的制作步骤信息
     */
    fun getStepsConfigFile(context: Context, id: Int): File? {
        // A newly created file is empty, which readStepsConfig treats as no data and answers with
        // null.
        val configFile = File(getProjectConfigPath(context, id), "steps.json")
        if (!configFile.exists()) {
            if (!configFile.createNewFile()) {
                Log.e("el, in project utils", "getStepsConfigFile: create file fail!")
                return null
            }
        }

        return configFile
    }

    /**
     * 写入所有项目信息集合到配置文件
     */
    fun writeGlobalProjectInfo(context: Context, projectsInfoData: ProjectList) {
        // Replaces the whole file with the serialized list; if the file cannot be obtained, the
        // write is skipped without an error.
        val projectInfo = Gson().toJson(projectsInfoData)
        getGlobalConfigFile(context)?.writeText(projectInfo)
    }

    /**
     * 写入指定项目资源信息到配置文件
     */
    fun saveSourcesConfig(context: Context, id: Int, sourcesData: SourcesData) {
        val sourcesDataJson = Gson().toJson(sourcesData)
        getSourceFileConfigFile(context, id)?.writeText(sourcesDataJson)

        // Runs after the write and itself reads and rewrites projects.json, so each sources save
        // costs a full read-modify-write of the project list.
        updateProjectModifiedTime(context, id)
    }

    /**
     * 写入指定项目制作步骤到配置文件
     */
    fun saveStepsConfig(context: Context, id: Int, stepsData: StepsConfig?) {
        // Gson writes a null stepsData as the JSON literal null, which reads back as null.
        val stepsDataJson = Gson().toJson(stepsData)
        getStepsConfigFile(context, id)?.writeText(stepsDataJson)

        updateProjectModifiedTime(context, id)
    }

    /**
     * 从配置文件读取所有项目信息数据，如果不存在则返回一个空集合
     */
    fun readGlobalProjectInfoFromConfig(context: Context): ProjectList {
        val json = getGlobalConfigFile(context)?.readText()
        // An empty file from first creation gives a fresh empty list. Only JsonSyntaxException
        // is caught, so other errors propagate to the caller.
        if (json != "") {
            var projectList: ProjectList? = null
            try {
                projectList = Gson().fromJson<ProjectList>(json, ProjectList::class.java)
            } catch (e: JsonSyntaxException) {
                Log.e("el, in project utils", "readGlobalProjectInfoFromConfig: ", e)
            }

            return projectList ?: ProjectList()
        }
        else {
            Log.e("el, in project utils", "readGlobalProjectInfoFromConfig: READ projectsInfoData FAIL!")
            return ProjectList()
        }
    }

    /**
     * 获取指定项目制作步骤数据，如果不存在则返回 null
     */
    fun readStepsConfig(context: Context, id: Int): StepsConfig? {
        // An empty file, as for a project with no steps yet, gives null, and so does malformed
        // JSON after it is logged; callers must handle null.
        val json = getStepsConfigFile(context, id)?.readText()
        if (json != "") {
            var stepsData: StepsConfig? = null
            try {
                stepsData = Gson().fromJson<StepsConfig>(json, StepsConfig::class.java)
            } catch (e: JsonSyntaxException) {
                Log.e("el, in project utils", "readStepsConfig: ", e)
            }

            return stepsData
        }
        else {
            Log.e("el, in project utils", "readStepsConfig: READ readStepsConfig FAIl!")
            return null
        }
    }

    /**
     * 读取指定项目资源数据，如果不存在则返回 null
     */
    fun readProjectInfoFromConfig(context: Context, id: Int): SourcesData? {
        // createProject writes an empty SourcesData when a project is made, so a new project
        // normally reads back a non-null object here.
        val json = getSourceFileConfigFile(context, id)?.readText()
        if (json != "") {
            var sourcesData: SourcesData? = null
            try {
                sourcesData = Gson().fromJson<SourcesData>(json, SourcesData::class.java)
            } catch (e: JsonSyntaxException) {
                Log.e("el, in project utils", "readProjectInfoFromConfig: ", e)
            }

            return sourcesData
        }
        else {
            Log.e("el, in project utils", "readProjectInfoFromConfig: READ projectsInfoData FAIl!")
            return null
        }
    }

    /**
     * 复制图片到指定项目
     */
    private fun copyPictureToOtherProject(context: Context, id: Int, list: ArrayList<File>) {
        // The scope uses the main dispatcher so the dialog can be built and shown; the file work
        // is launched from it onto IO.
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            // The dialog is not cancelable, so it stays up until the IO job dismisses it at the
            // end.
            val dialog = AlertDialog.Builder(context)
                .setMessage(R.string.projectWorkSpace_source_dialog_copyPicture_copy_message)
                .setCancelable(false)
                .create()

            dialog.show()

            scope.launch(Dispatchers.IO) {
                // A project with no readable sources config starts from an empty list with maxId
                // 0, so the first copied file gets id 1.
                val sourcesData = readProjectInfoFromConfig(context, id) ?: SourcesData(ArrayList(), 0)
                // If the stored maxId is 7, the files copied now get ids 8, 9 and so on, because
                // the id is incremented before each copy.
                var maxId = getMaxSourceId(sourcesData)
                val email = uu0.llIII.llIII(context, "email")
                val password = uu0.llIII.llIII(context, "password")
                val code = uu0.llIII.llIII(context, "code")
                // The count limit below is skipped only when all three stored values are
                // non-empty.
                val isLogin = !email.isNullOrEmpty() && !password.isNullOrEmpty() && !code.isNullOrEmpty()
                val limitChars = "RWM=".decodeBase64()?.string(Charset.forName("UTF8")) ?: "" +
                        0.toChar() +
                        0.toChar()
                file@ for (file in list) {
                    // 未保存账号信息时限制资源数量
                    if (!isLogin) {
                        // The bound is the second character of limitChars minus the first; the
                        // check runs before each copy, so the loop stops once the list holds that
                        // many entries, counting ones that existed before this call.
                        if (sourcesData.sourceFileList.size >= limitChars.toCharArray()[1] - limitChars.toCharArray()[0]) {
                            scope.launch(Dispatchers.Main) {
                                Toast.makeText(context, R.string.projectWorkSpace_toast_sourcesSizeOutOfLimit, Toast.LENGTH_LONG).show()
                            }
                            // Breaking still falls through to the save below, so files copied
                            // before the limit was reached are kept.
                            break@file
                        }
                    }

                    // If the copy fails, copySource2Project returns the original path, so the new
                    // entry then refers to the file outside the project folder.
                    val copyFilePath = copySource2Project(context, file.absolutePath, ++maxId, id)
                    val newSourcesItem = SourceData(
                        id = maxId,
                        fileName = File(copyFilePath).name,
                        path = copyFilePath,
                        type = SourcesDataType.ORIGINAL,
                        resolution = PictureUtils.getSize(File(copyFilePath)),
                    )
                    sourcesData.sourceFileList.add(newSourcesItem)
                    // maxId is stored after each file so the saved config records the highest id
                    // handed out, which getMaxSourceId then returns without scanning.
                    sourcesData.maxId = maxId
                }

                // Saving also stamps the target project's modified time in projects.json.
                saveSourcesConfig(context, id, sourcesData)

                // UI calls go back to the main dispatcher; the dialog is dismissed here however
                // many files were copied.
                scope.launch(Dispatchers.Main) {
                    Toast.makeText(context, R.string.projectWorkSpace_source_toast_copyPicture_success, Toast.LENGTH_SHORT).show()
                    dialog.dismiss()
                }
            }
        }
    }

    private fun updateProjectModifiedTime(context: Context, id: Int) {
        // Whole-list read-modify-write; if no entry has the id, the list is written back
        // unchanged.
        val projectList = readGlobalProjectInfoFromConfig(context)
        for (project in projectList) {
            if (project.id == id) {
                project.modifiedTime = System.currentTimeMillis()
                break
            }
        }
        writeGlobalProjectInfo(context, projectList)
    }

    // 没有资源且不使用屏幕宽度作为备选时返回 -1
    suspend fun getCurrentMinWidth(context: Context, id: Int, useScreenWidth: Boolean = true): Int {
        // File reads and image size checks run on IO, so callers may invoke this from the main
        // thread.
        return withContext(Dispatchers.IO) {
            val stepsData = readStepsConfig(context, id)
            var minWidth =
                if (stepsData == null || stepsData.steps.isEmpty()) {
                    if (useScreenWidth) {
                        AppUtils.getScreenSize(context).x
                    } else {
                        -1
                    }
                }
                else {
                    var width = Int.MAX_VALUE
                    for (item in stepsData.steps) {
                        try {
                            // Steps with widths 1080, 720 and 1440 give 720. A step whose image
                            // cannot be measured is logged and skipped rather than failing the
                            // whole call.
                            val stepWidth = PictureUtils.getSize(File(item.path)).x
                            if (stepWidth < width) {
                                width = stepWidth
                            }
                        } catch (e: Throwable) {
                            Log.w("el, in project utils", "getCurrentMinWidth: ", e)
                        }
                    }

                    // If every step failed, width is still Int.MAX_VALUE and the result is -1 even
                    // when useScreenWidth is true, because the screen fallback covers only missing
                    // or empty steps.
                    if (width == Int.MAX_VALUE) -1 else width
                }

            minWidth
        }
    }

    private fun copySource2Project(context: Context, filePath: String, newId: Int, projectId: Int): String {
        val sourceFile = File(filePath)
        // The new name keeps only the text after the last dot, e.g. id 5 and holiday.photo.jpg
        // give 5.jpg; a name with no dot is used whole as the extension, so photo gives 5.photo.
        val destinationFile = File(getProjectSourcePath(context, projectId), newId.toString() + "." + sourceFile.name.split(".").last())
        return try {
            // overwrite = true replaces any file already using this id-based name.
            sourceFile.copyTo(destinationFile, overwrite = true)
            destinationFile.absolutePath
        } catch (e: Exception) {
            Log.e("el, in project utils", "copySource2Project: copy file error!", e)
            // Returning the source path keeps the caller going; the path then points outside the
            // project folder.
            sourceFile.absolutePath
        }
    }

    fun getMaxSourceId(sourcesData: SourcesData): Int {
        // A stored maxId wins even if it is smaller than some item id; the scan runs only for
        // configs without maxId.
        if (sourcesData.maxId != null) {
            return sourcesData.maxId!!
        }

        // Starting at 0 means an empty list, or one with only non-positive ids, gives 0.
        var max = 0
        for (item in sourcesData.sourceFileList) {
            if (item.id > max) {
                max = item.id
            }
        }

        return max
    }

    /**
     * Same rule as getMaxSourceId, applied to step ids.
     */
    fun getMaxStepId(stepsData: StepsConfig): Int {
        if (stepsData.maxId != null) {
            return stepsData.maxId!!
        }

        var max = 0
        for (item in stepsData.steps) {
            if (item.id > max) {
                max = item.id
            }
        }

        return max
    }

    fun showCopySource2OtherProjectDialog(context: Context, copyFiles: ArrayList<File>) {
        val scope = CoroutineScope(Dispatchers.Main)

        scope.launch {
            // This first dialog is cancelable and only covers loading the project list.
            val dialog = AlertDialog.Builder(context)
                .setMessage(R.string.projectWorkSpace_source_dialog_copyPicture_readProjectList_message)
                .create()

            dialog.show()

            scope.launch(Dispatchers.IO) {
                val itemsNameList = ArrayList<String>()
                val projectList = readGlobalProjectInfoFromConfig(context)
                // Names are collected in list order, so the tapped index which maps back to
                // projectList[which] for the id. Every project in projects.json is offered.
                for (item in projectList) {
                    itemsNameList.add(item.name)
                }

                scope.launch(Dispatchers.Main) {
                    dialog.dismiss()
                    AlertDialog.Builder(context)
                        .setTitle(R.string.projectWorkSpace_source_dialog_copyPicture_chooseProject_title)
                        .setItems(itemsNameList.toTypedArray()) { _, which ->
                            copyPictureToOtherProject(
                                context,
                                projectList[which].id,
                                copyFiles
                            )
                        }
                        .show()
                }
            }
        }
    }

    /**
     * Chooses the title prefix in createProject; Normal adds none.
     */
    enum class ProjectOrigin {
        Normal,
        ScreenShot,
        Player,
        AutoBuild
    }
    /** Epoch seconds cut to Int, stepped past any id already in the list. */
    fun newProjectId(projects: ProjectList, currentMillis: Long): Int {
        // For example, if 1700000000 and 1700000001 are both taken and the time gives 1700000000,
        // the id becomes 1700000002.
        var id = (currentMillis / 1000).toInt()
        while (projects.any { it.id == id }) id++
        return id
    }

    fun createProject(context: Context, projectType: ProjectTypeData, from: ProjectOrigin): Int {
        val projectsInfo = readGlobalProjectInfoFromConfig(context)

        val currentTime = System.currentTimeMillis()
        // The id is epoch seconds cut to Int, e.g. 1700000000123 ms gives 1700000000, moved on past
        // any id already in the list, so projects created in the same second get ids of their own.
        // toInt wraps once the seconds exceed 2147483647.
        val projectId = newProjectId(projectsInfo, currentTime)
        // Names end with a 14-digit local timestamp in yyyyMMddHHmmss form, taken from a fresh
        // Date rather than from currentTime.
        val sdf = SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA)

        val projectName =
            when (from) {
                ProjectOrigin.ScreenShot -> context.getString(R.string.projectManager_ProjectTitle_screenShot)
                ProjectOrigin.AutoBuild -> context.getString(R.string.projectManager_ProjectTitle_autoBuild)
                ProjectOrigin.Player -> context.getString(R.string.projectManager_ProjectTitle_player)
                ProjectOrigin.Normal -> ""
            } +
            sdf.format(Date())
        val projectInfoData = ProjectEntry(
            creatTime = currentTime,
            modifiedTime = currentTime,
            id = projectId,
            name = projectName,
            projectType = projectType,
        )
        // The entry must be written to projects.json before saveSourcesConfig, because that call
        // looks the id up there to stamp its modified time.
        projectsInfo.add(projectInfoData)
        writeGlobalProjectInfo(context, projectsInfo)
        // An empty sources config with maxId 0 means the first source added later gets id 1.
        saveSourcesConfig(context, projectId, SourcesData(ArrayList(), 0))

        return projectId
    }
}
