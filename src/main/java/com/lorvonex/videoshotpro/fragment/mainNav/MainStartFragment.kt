package com.lorvonex.videoshotpro.fragment.mainNav

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.core.ZipUtils
import androidx.core.FragmentMainStartBinding
import androidx.core.ProjectList
import androidx.core.ProjectEntry
import androidx.core.SourcesData
import androidx.core.ProjectUtils
import androidx.core.AppUtils
import androidx.core.uu0
import androidx.core.PagesAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.lorvonex.videoshotpro.R
import com.lorvonex.videoshotpro.activity.GifToolsActivity
import com.lorvonex.videoshotpro.activity.JointPictureActivity
import com.lorvonex.videoshotpro.activity.PlayerActivity
import com.lorvonex.videoshotpro.activity.PlayerForDataActivity
import com.lorvonex.videoshotpro.activity.ProjectWorkSpaceActivity
import com.lorvonex.videoshotpro.fragment.project.ProjectManagerProjectsFragment
import com.lorvonex.videoshotpro.project.data.ProjectTypeData
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MainStartFragment: Fragment() {
    private var _binding: FragmentMainStartBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding!!

    lateinit var pickVideoForFrameByFrame: ActivityResultLauncher<String>
    lateinit var pickVideoForAutoBuild: ActivityResultLauncher<String>
    lateinit var pickVideoForPlayer: ActivityResultLauncher<String>
    lateinit var pickProjectToImport: ActivityResultLauncher<String>

    private var projectList: ProjectList = ProjectList()

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 加载视图绑定
        _binding = FragmentMainStartBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views after they are destroyed.
        _binding = null
    }

    /**
     * Launchers are registered in onCreate because registration must happen before the fragment is
     * started. They are launched later from click handlers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pickVideoForFrameByFrame = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> onFrameByFrameVideoPicked(uri) }
        pickVideoForAutoBuild = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> onAutoBuildVideoPicked(uri) }
        pickVideoForPlayer = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> onPlayerVideoPicked(uri) }
        pickProjectToImport = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> onImportProjectPicked(uri) }
    }

    /*
        初始化
     */

    private fun init() {
        setupViewPager()

        // Runs on IO without blocking view setup; projectList keeps its empty default until this
        // completes. The context is taken here, as the view may be gone by the time the job runs.
        val context = requireContext()
        CoroutineScope(Dispatchers.Main).launch(Dispatchers.IO) {
            // 读取全局项目信息
            projectList = ProjectUtils.readGlobalProjectInfoFromConfig(context)
        }

        bindClickListeners()
    }

    private fun bindClickListeners() {
        // 新建项目
        binding.mainStartBtnNewProject.setOnClickListener { onCreateProjectClick(it) }
        // 更多选项
        binding.mainStartBtnMoreOpt.setOnClickListener { onMoreOptionsClick(it) }
        // 选择视频播放
        binding.mainStartBtnChooseVideo.setOnClickListener { onChooseVideoPlayerClick(it) }
    }

    private fun setupViewPager() {
        val pageTitles = resources.getStringArray(R.array.projectManager_pages_title)
        val project =  ProjectManagerProjectsFragment.newInstance(ProjectTypeData.SUBTITLES)
        val audio = ProjectManagerProjectsFragment.newInstance(ProjectTypeData.ORIGIN_ALBUM)
        // The page order here must match the order of the titles in projectManager_pages_title,
        // since tabs take their title by position.
        val adapter = PagesAdapter(requireActivity(), listOf(project, audio))
        binding.mainStartViewPager.adapter = adapter

        TabLayoutMediator(binding.mainStartTabLayout, binding.mainStartViewPager) { tab: TabLayout.Tab, position: Int ->
            bindTabTitle(pageTitles, tab, position)
        }.attach()
    }

    private fun bindTabTitle(pageTitles: Array<String>, tab: TabLayout.Tab, position: Int) {
        tab.text = pageTitles[position]
    }

    /*
        新增项目
     */

    private fun createNewProject() {
        writeNewProject2Config()
    }

    private fun writeNewProject2Config() {
        // The files are written with the context taken here; the workspace opens only while the
        // view is still there (the view's scope is cancelled when it is destroyed).
        val context = requireContext()
        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch(Dispatchers.IO) {
            // The list is re-read here rather than relying on the copy loaded in init, which may
            // not have finished yet. The local copy is the one added to and saved, as init may
            // still replace the field.
            val proList = ProjectUtils.readGlobalProjectInfoFromConfig(context)
            projectList = proList

            val currentMillis = System.currentTimeMillis()
            // The id is seconds since the epoch, e.g. 1700000000123 ms gives 1700000000, which
            // fits in an Int; an id already in the list is stepped past, so that two projects made
            // within one second differ.
            val id = ProjectUtils.newProjectId(proList, currentMillis)
            // The default name is 14 digits, from year down to second, in the pattern shown.
            val proName = SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(Date())

            ProjectEntry(
                currentMillis,
                currentMillis,
                id,
                proName,
                null,
                ProjectTypeData.SUBTITLES
            ).also {
                proList.add(it)
            }

            saveProjectListOf(context, proList)
            // A new project starts with an empty source list and 0.
            saveConfigOf(context, SourcesData(arrayListOf(), 0), id)

            // startActivity must run on the main thread, so the launch switches dispatcher after
            // the IO work.
            scope.launch(Dispatchers.Main) {
                Intent().also {
                    it.setClass(requireActivity(), ProjectWorkSpaceActivity::class.java)
                    it.putExtra("project_id", id)
                    it.putExtra("project_name", proName)
                    startActivity(it)
                }
            }
        }
    }

    /*
        导入项目
     */

    private fun importProject(uri: Uri?) {
        // The files are read and written with the context taken here. The steps on Main run only
        // while the view is still there: the view's scope is cancelled when it is destroyed.
        val context = requireContext()
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // Null is handled here as well, with a toast, even though the picker callback already
            // filters it out.
            if (uri == null) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        requireContext(), getString(R.string.projectManager_projectList_importProject_fail, "File path is null!"),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                return@launch
            }

            // A picked document's URI often has no extension (content://.../document/12), so its
            // display name is checked; a file URI, which no provider answers, is checked as it is.
            val displayName = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.toString()
            val dotIndex = displayName.lastIndexOf(".")
            // Only the name is checked, not the file content. "a.vspk" passes, while "a.zip" or a
            // name with no dot (index -1) is rejected.
            if (dotIndex < 0 || displayName.subSequence(dotIndex, displayName.length) != ".vspk") {
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        requireContext(), getString(R.string.projectManager_projectList_importProject_fail,
                            getString(R.string.projectManager_projectList_importProject_unSupportFile, "vspk")
                        ),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                return@launch
            }

            // 显示等待对话框
            var waitDialog: AlertDialog
            // The dialog cannot be cancelled by the user, so it is dismissed either after success
            // or in the catch block.
            withContext(Dispatchers.Main) {
                waitDialog = AlertDialog.Builder(requireContext())
                    .setMessage(R.string.projectManager_projectList_importProject_start)
                    .setCancelable(false)
                    .show()
            }
            
            // The millisecond suffix gives each import its own extraction directory under the
            // external cache. It is deleted after the copy, or in the catch block on failure.
            val tempDir = File(context.externalCacheDir, "import_${System.currentTimeMillis()}/")
            try {
                ZipUtils.unzip(context, uri, tempDir)
                
                // 读取导出信息
                val exportInfoFile = File(tempDir, "exportInfo.json")
                val exportInfo = Gson().fromJson(exportInfoFile.readText(), ProjectEntry::class.java)
                
                // 读取全局项目信息
                val proList = ProjectUtils.readGlobalProjectInfoFromConfig(context)
                projectList = proList

                // 生成新的项目ID，避免冲突
                val currentMillis = System.currentTimeMillis()
                // A fresh id replaces the exported one so the imported project does not reuse the
                // id it had when exported. The old id is still needed below to rewrite paths. An
                // id already in the list is stepped past, as in writeNewProject2Config.
                val newId = ProjectUtils.newProjectId(proList, currentMillis)
                val newProName = "(Import)${exportInfo.name}"

                // 创建新的项目信息
                val newProInfo = ProjectEntry(
                    exportInfo.creatTime,
                    currentMillis,
                    newId,
                    newProName,
                    null,
                    exportInfo.projectType
                )
                
                // 复制项目配置和源文件
                val configDir = File(tempDir, "config/")
                val sourceDir = File(tempDir, "sources/")
                val newConfigDir = ProjectUtils.getProjectConfigPath(context, newId)
                val newSourceDir = ProjectUtils.getProjectSourcePath(context, newId)
                
                // Both copies overwrite existing files. A null target directory throws here and is
                // reported through the catch block.
                configDir.copyRecursively(newConfigDir!!, true)
                sourceDir.copyRecursively(newSourceDir!!, true)
                tempDir.deleteRecursively() // 删除临时文件
                
                // 更新源文件路径
                val newSourceBasePath = ProjectUtils.getProjectSourcePath(context, newId)
                val oldProjectId = exportInfo.id
                
                val configSources = ProjectUtils.readProjectInfoFromConfig(context, newId)
                val stepInfo = ProjectUtils.readStepsConfig(context, newId)

                if (configSources == null || stepInfo == null || newSourceBasePath == null) {
                    throw IllegalStateException("config data is null")
                }

                configSources.sourceFileList.forEach { sourceItem ->
                    val oldPath = sourceItem.path
                    // Each source name must resolve under the new source directory. A name such as
                    // "../x" fails this check and the whole import stops in the catch block.
                    if (!isInsideDir(newSourceBasePath, File(newSourceBasePath, sourceItem.fileName))) {
                        throw IllegalStateException("invalid source name: ${sourceItem.fileName}")
                    }
                    // The path is rebuilt as the new base plus the source name. If no file exists
                    // there, the old path is kept but its "/<oldId>/" segment is swapped for
                    // "/<newId>/", e.g. ".../123/a.mp4" becomes ".../456/a.mp4".
                    sourceItem.path = "${newSourceBasePath.absolutePath}/${sourceItem.fileName}"
                    
                    if (!File(sourceItem.path).exists()) {
                        sourceItem.path = oldPath.replace("/${oldProjectId}/", "/${newId}/")
                    }
                }
                
                saveConfigOf(context, configSources, newId)
                
                // 更新步骤信息
                stepInfo.steps.forEach { step ->
                    val source = configSources.sourceFileList.find { it.id == step.sourceId }
                    // Steps are matched to sources by key. A step with no matching source is given
                    // the literal string "null", not a null value.
                    step.path = source?.path ?: "null"
                }
                ProjectUtils.saveStepsConfig(context, newId, stepInfo)

                // 添加到项目列表
                // Added last, so that an import that fails above leaves no entry in the list.
                proList.add(newProInfo)
                saveProjectListOf(context, proList)

                withContext(Dispatchers.Main) {
                    waitDialog.dismiss()

                    Intent().also {
                        it.setClass(requireActivity(), ProjectWorkSpaceActivity::class.java)
                        it.putExtra("project_id", newId)
                        it.putExtra("project_name", newProName)
                        startActivity(it)
                    }
                }
            } catch (e: Throwable) {
                Log.e("el, MainStartF", "importProject: 导入失败：", e)
                tempDir.deleteRecursively()
                withContext(Dispatchers.Main) {
                    Toast.makeText(requireContext(),
                        getString(R.string.projectManager_projectList_importProject_fail, e.message),
                        Toast.LENGTH_SHORT).show()
                    waitDialog.dismiss()
                }
            }
        }
    }


    /**
     * Canonical paths resolve ".." and symlinks before comparing. The separator is appended so
     * that a sibling such as "/a/bc" does not count as inside "/a/b", and the base itself is not
     * inside itself.
     */
    private fun isInsideDir(base: File, file: File): Boolean {
        val basePath = base.canonicalPath
        val filePath = file.canonicalPath
        return filePath.startsWith(basePath + File.separator)
    }

    private fun saveConfigOf(context: Context, sourcesData: SourcesData, id: Int) {
        ProjectUtils.saveSourcesConfig(context, id, sourcesData)
    }

    private fun saveProjectListOf(context: Context, projectList: ProjectList) {
        ProjectUtils.writeGlobalProjectInfo(context, projectList)
    }

    /*
        FBF / AB / Player
     */

    private fun chooseVideoForPlayer() {
        pickVideoForPlayer.launch("*/*")
    }

    /*
        多项选择
     */
    private fun showMoreOptionsMenu() {
        val popupMenu = PopupMenu(requireContext(), binding.mainStartBtnMoreOpt)
        val inflater: MenuInflater = popupMenu.menuInflater
        inflater.inflate(R.menu.fragment_main_start_more_opt, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener { onMoreOptionsItemSelected(it) }
        popupMenu.show()
    }

    /*
        事件处理
     */

    private fun onCreateProjectClick(v: View) {
        createNewProject()
    }

    private fun onFrameByFrameVideoPicked(uri: Uri?) {
        if (uri == null) {
            return
        }
        Intent(requireActivity(), PlayerForDataActivity::class.java).also {
            it.putExtras(
                Bundle().apply {
                    putString("do", "frameByFrame")
                }
            )
            it.data = uri
            startActivity(it)
        }
    }

    private fun onAutoBuildVideoPicked(uri: Uri?) {
        if (uri == null) {
            return
        }
        Intent(requireActivity(), PlayerForDataActivity::class.java).also {
            it.putExtras(
                Bundle().apply {
                    putString("do", "autoBuild")
                }
            )
            it.data = uri
            startActivity(it)
        }
    }

    private fun onPlayerVideoPicked(uri: Uri?) {
        if (uri == null) {
            return
        }
        Intent(requireActivity(), PlayerActivity::class.java).also {
            it.data = uri
            startActivity(it)
        }
    }

    private fun onImportProjectPicked(uri: Uri?) {
        if (uri == null) {
            return
        }
        
        importProject(uri)
    }

    private fun onMoreOptionsClick(v: View) {
        showMoreOptionsMenu()
    }

    private fun onChooseVideoPlayerClick(v: View) {
        chooseVideoForPlayer()
    }

    private fun onMoreOptionsItemSelected(it: MenuItem): Boolean {
        when (it.itemId) {
            R.id.mainStart_moreOpt_FbyF -> {
                // Frame-by-frame and auto-build need stored email, password and code. If any is
                // missing or empty, AppUtils.showNeedActivationDialog is called and no picker opens.
                if (!ensureLoggedIn()) {
                    return false
                }
                pickVideoForFrameByFrame.launch("*/*")
            }
            R.id.mainStart_moreOpt_autoBuild -> {
                if (!ensureLoggedIn()) {
                    return false
                }
                pickVideoForAutoBuild.launch("*/*")
            }
            R.id.mainStart_moreOpt_gifTools    -> startActivity(Intent(requireActivity(), GifToolsActivity::class.java))
            R.id.mainStart_moreOpt_importProject -> pickProjectToImport.launch("*/*")
            R.id.mainStart_moreOpt_jointPicture -> startActivity(Intent(requireContext(), JointPictureActivity::class.java))
        }
        // Returns false for every item; the chosen action has already been started above.
        return false
    }

    private fun ensureLoggedIn(): Boolean {
        val context = requireContext()
        // Each value is read by key and treated as missing when null or empty.
        val email = uu0.llIII.llIII(context, "email")
        val password = uu0.llIII.llIII(context, "password")
        val code = uu0.llIII.llIII(context, "code")
        if (email.isNullOrEmpty() || password.isNullOrEmpty() || code.isNullOrEmpty()) {
            // 账号信息不完整
            AppUtils.showNeedActivationDialog(requireContext())
            return false
        }
        return true
    }
}
