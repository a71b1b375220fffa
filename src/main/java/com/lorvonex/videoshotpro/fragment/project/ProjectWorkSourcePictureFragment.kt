/*
 * Shows one project's source pictures in a two-column grid and runs picture operations on them.
 * refreshData is called on resume, on pull-to-refresh and after each operation; on a background
 * dispatcher it copies any pending paths into the project, reads the sources config through
 * ProjectUtils, and pushes the list into the adapter as a diff on the main thread. A long press
 * enters multiple choice, which swaps the activity's button bar and wires buttons for adding to
 * preview steps, delete, edit, save to album, copy to another project, select all, OCR, crop and
 * blank-edge removal. These operations share selectedItems and the adapter's selection. Most of
 * them edit SourceData objects in place, write the sources and steps configs back, and then call
 * resetMultipleChoice, with refreshData after most. Swiping a row left or right adds that single
 * picture to the preview steps.
 */
package com.lorvonex.videoshotpro.fragment.project

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.FragmentProjectWorkspaceSourcePictureBinding
import androidx.core.ProjectUtils
import androidx.core.SourceAdapterItem
import androidx.core.OcrStepSplitter
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.WorkspaceSourceAdapter
import androidx.core.dd
import androidx.core.PictureViewer
import androidx.core.BlankEdgeTrimmer
import androidx.core.SourcesData
import androidx.core.j6
import androidx.core.OcrEngine
import androidx.core.PictureUtils
import androidx.core.WorkspacePanel
import androidx.core.AppUtils
import androidx.core.WorkspaceDraggableModule
import androidx.core.uu0
import androidx.core.widget.ImageViewCompat
import androidx.core.StepData
import androidx.core.SourceExtra
import androidx.core.SourceData
import androidx.core.StepsConfig
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemSwipeListener
import com.chad.library.adapter.base.module.BaseDraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvonex.videoshotpro.R
import com.lorvonex.videoshotpro.activity.ProjectWorkSpaceActivity
import com.lorvonex.videoshotpro.image.cropbox.CropImageView
import com.lorvonex.videoshotpro.project.data.SourcesDataType
import com.lorvonex.videoshotpro.project.data.StepType
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.card.MaterialCardView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.minetsh.imaging.IMGEditActivity
import okio.ByteString.Companion.decodeBase64
import java.io.File
import java.nio.charset.Charset
import java.util.UUID

/**
 * 工作空间中的源图片片段
 * 可以对选中的图片进行OCR识别、裁剪、删除、保存等操作
 */
class ProjectWorkSourcePictureFragment : Fragment() {

    /**
     * Stays -1 until onCreate reads the arguments; every config read and write and every project
     * path below uses this id.
     */
    private var projectId = -1
    /**
     * Paths still waiting to be imported. getRecyclerData empties it once it has copied them, so
     * later refreshes do not import them twice.
     */
    private lateinit var addSourcesData: ArrayList<String>
    /**
     * Non-null only between onCreateView and onDestroyView; binding throws if it is read outside
     * that window.
     */
    private var _binding: FragmentProjectWorkspaceSourcePictureBinding? = null
    private val binding get() = _binding!!
    /**
     * Decides what a card click does: toggle its selection when true, open the full-screen preview
     * when false.
     */
    private var isMultipleChoice: Boolean = false
    /**
     * Built in initRecyclerView with an empty list; rows arrive only through setDiffNewData in
     * refreshData.
     */
    lateinit var adapter: WorkspaceSourceAdapter
    /**
     * Stays disabled outside multiple choice so that back navigation behaves normally; only
     * enterMultipleChoice enables it.
     */
    private lateinit var backPressedCallback: OnBackPressedCallback // 多选模式下的返回拦截，退出多选时禁用
    // 被多选中的 item
    private val selectedItems = arrayListOf<SourceAdapterItem>()

    /**
     * Registered in onCreate because result launchers must be registered before the fragment is
     * started; clickEdit launches it.
     */
    private lateinit var editImageLauncher: ActivityResultLauncher<Intent>

    /**
     * The keys "param1" and "param2" must match the ones onCreate reads.
     */
    companion object {
        // A null sourceList is stored as is, and onCreate reads it back as an empty list, so
        // nothing is imported.
        fun newInstance(projectId: Int, sourceList: ArrayList<String>? = null) =
            ProjectWorkSourcePictureFragment().apply {
                arguments = Bundle().apply {
                    putInt("param1", projectId)
                    putStringArrayList("param2", sourceList)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            projectId = it.getInt("param1")
            // Filled here so the first getRecyclerData can copy these paths into the project.
            addSourcesData = it.getStringArrayList("param2") ?: arrayListOf()
        }

        // Tied to this fragment's lifecycle; while enabled, Back leaves multiple choice instead of
        // leaving the screen.
        backPressedCallback = requireActivity().onBackPressedDispatcher.addCallback(this) {
            resetMultipleChoice()
        }
        backPressedCallback.isEnabled = false

        // Only a RESULT_OK result that carries IMAGE_SAVE_PATH adds a source. That path is the one
        // clickEdit sent, read back from the result intent.
        editImageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val savePath = result.data?.getStringExtra("IMAGE_SAVE_PATH")
                Log.d("el, in PWSPicF", "onActivityResult: savePath=$savePath")
                if (savePath != null) {
                    addEditPicture2Source(savePath)
                }
            }
        }
    }

    /**
     * 创建视图
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        _binding = FragmentProjectWorkspaceSourcePictureBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here and not in onCreateView because initRecyclerView calls requireView, which
        // needs the created view.
        initRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so changes written while another screen was open show up; the
        // first load also imports the pending paths.
        refreshData()
    }

    /**
     * 布局被销毁时重置绑定
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive by the fragment.
        _binding = null
    }

    /**
     * 初始 RecyclerView
     */
    private fun initRecyclerView() {

        adapter = WorkspaceSourceAdapter(arrayListOf())
        // Matches rows by source id and redraws a row only when its path, file name or type
        // changes.
        adapter.setDiffCallback(SourceDiffCallback())
        // Two columns, which matches the half-screen preview width that getRecyclerData computes
        // for each item.
        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        val draggableModule: BaseDraggableModule = WorkspaceDraggableModule(adapter)
        // Swiping is enabled and handled by getOnItemSwipeListener, which turns a swipe into an
        // add-to-preview step.
        draggableModule.isSwipeEnabled = true
        draggableModule.setOnItemSwipeListener(getOnItemSwipeListener())
        val swipeCallback = DragAndSwipeCallback(draggableModule)
        // Both horizontal directions count as a swipe; onItemSwipeMoving tells them apart by the
        // sign of dX.
        swipeCallback.setSwipeMoveFlags(ItemTouchHelper.START or ItemTouchHelper.END)

        val helper = ItemTouchHelper(swipeCallback)
        helper.attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.adapter = adapter

        // The recycler view is passed only as the parent that supplies layout params; attachToRoot
        // is false and the adapter hosts the view as its empty view.
        val noDataView = layoutInflater.inflate(R.layout.project_recyclerview_no_data, requireView().findViewById(R.id.projectWorkSpace_sourcePicture_recyclerView) as ViewGroup, false)
        val noDataTextView = noDataView.findViewById<TextView>(R.id.project_recyclerview_noData_text)
        noDataTextView.text = getString(R.string.project_recyclerView_noData_text_sourcePicture)
        adapter.setEmptyView(noDataView)

        // Pull-to-refresh runs the same reload as onResume.
        binding.swipeLayout.setOnRefreshListener {
            refreshData()
        }

        setupRecyclerViewListeners()
    }

    /**
     * 设置列表的点击、长按与滚动监听
     */
    private fun setupRecyclerViewListeners() {
        // The card must be registered as a child view id, or the child click and long-click
        // listeners below are never called for it.
        adapter.addChildClickViewIds(R.id.projectWorkSpace_source_recyclerView_item_cardView)
        adapter.addChildLongClickViewIds(R.id.projectWorkSpace_source_recyclerView_item_cardView)

        // In multiple choice, a click flips the card's checked state and adds the item to
        // selectedItems or removes it. Once the adapter's own selection is empty, multiple choice
        // is left.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.projectWorkSpace_source_recyclerView_item_cardView) {
                if (isMultipleChoice) {
                    val cardView = view.findViewById<MaterialCardView>(R.id.projectWorkSpace_source_recyclerView_item_cardView)
                    cardView.isChecked = !cardView.isChecked
                    // updateEditBtnState reads the adapter's selection, not selectedItems, so
                    // calling it before the list update does not change its result.
                    updateEditBtnState()
                    if (cardView.isChecked) {
                        selectedItems.add(adapter.getItem(position) as SourceAdapterItem)
                    } else {
                        selectedItems.remove(adapter.getItem(position))
                    }
                    if (this@ProjectWorkSourcePictureFragment.adapter.getSelection().size() == 0) {
                        resetMultipleChoice()
                    }
                } else {
                    // Outside multiple choice, a click only previews the file at the item's
                    // current path.
                    showPicturePreview((adapter.getItem(position) as SourceAdapterItem).source.path)
                }
            }
        }

        // Each long press toggles the card and calls enterMultipleChoice again, which rebuilds the
        // button bar even if multiple choice is already active.
        adapter.setOnItemChildLongClickListener { _, view, position ->
            if (view.id == R.id.projectWorkSpace_source_recyclerView_item_cardView) {
                val cardView = view.findViewById<MaterialCardView>(R.id.projectWorkSpace_source_recyclerView_item_cardView)
                cardView.isChecked = !cardView.isChecked
                if (cardView.isChecked) {
                    selectedItems.add(adapter.getItem(position))
                } else {
                    selectedItems.remove(adapter.getItem(position))
                }
                enterMultipleChoice()
            }
            // Returning true consumes the long press, so no click follows it.
            true
        }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any scroll state change, including a return to idle, asks the activity to show
                // the sources panel.
                val currentActivity = activity as ProjectWorkSpaceActivity
                currentActivity.setPanelLayout(WorkspacePanel.SOURCES)
            }
        })
    }

    /**
     * 列表项的侧滑监听
     */
    fun createRefreshOnSwipeListener(): OnItemSwipeListener {
        // Of its callbacks, only onItemSwiped does anything: it reloads the whole list once a row
        // has been swiped away.
        return object : OnItemSwipeListener {
            override fun onItemSwipeStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {}

            override fun clearView(viewHolder: RecyclerView.ViewHolder?, pos: Int) {}

            override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                refreshData()
            }

            override fun onItemSwipeMoving(
                canvas: Canvas?,
                viewHolder: RecyclerView.ViewHolder?,
                dX: Float,
                dY: Float,
                isCurrentlyActive: Boolean
            ) {}
        }
    }

    /**
     * 获取资源文件数据
     */
    private fun getSourcesData(projectId: Int = this.projectId): SourcesData {
        // A missing or unreadable config becomes an empty list with maxId 0, so callers can always
        // add entries and save the result back.
        return ProjectUtils.readProjectInfoFromConfig(requireContext(), projectId) ?: SourcesData(arrayListOf(), 0)
    }

    private fun getStepsData(): StepsConfig {
        // A missing steps config becomes an empty one with maxId 0, so callers can append steps
        // and save.
        return ProjectUtils.readStepsConfig(requireContext(), projectId) ?: StepsConfig(maxId = 0)
    }

    /**
     * 添加待添加的资源，并生成列表数据
     */
    private suspend fun getRecyclerData(): List<SourceAdapterItem> {
        // Used to post toasts from this background work; Toast must be shown from the main thread.
        val mainScope = CoroutineScope(Dispatchers.Main)
        val sourcesData = getSourcesData()
        val result = arrayListOf<SourceAdapterItem>()
        val metrics = DisplayMetrics()
        // Reads the full display width in pixels; each grid cell is treated as half of it.
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        val screenWidth = metrics.widthPixels

        // The import block only runs while paths are waiting; on later refreshes this function
        // only reads the config.
        if (addSourcesData.isNotEmpty()) {
            val context = requireContext()
            val mailBox = uu0.llIII.llIII(context, "email")
            val key = uu0.llIII.llIII(context, "password")
            val authCode = uu0.llIII.llIII(context, "code")
            // All three stored values must be non-empty for the import to skip the count limit
            // below.
            val hasAuth = !( mailBox.isNullOrEmpty() || key.isNullOrEmpty() || authCode.isNullOrEmpty() )
            // id begins at ProjectUtils.getMaxSourceId(sourcesData) and is incremented before each use, so new
            // entries never reuse it.
            var id = ProjectUtils.getMaxSourceId(sourcesData)
            // The import cap is the difference between the char codes of this string's second and
            // first characters. If decoding returns null, the fallback of two NUL characters makes
            // the cap 0.
            val decodedText = "RWM=".decodeBase64()?.string(Charset.forName("UTF8")) ?: "${Char(0)}${Char(0)}"

            for (path in addSourcesData) {
                if (!hasAuth) {
                    // sourceFileList grows with each added path, so the check counts pictures
                    // imported earlier in this loop. The first path that would go past the cap
                    // stops the loop, and the remaining paths are dropped with the clear below.
                    if (sourcesData.sourceFileList.size >= decodedText.toCharArray()[1] - decodedText.toCharArray()[0]) {
                        mainScope.launch {
                            Toast.makeText(requireContext(), R.string.projectWorkSpace_toast_sourcesSizeOutOfLimit, Toast.LENGTH_LONG).show()
                        }
                        break
                    }
                }

                // Raised before the copy, so the copied file is named "<id>.<ext>" and never
                // reuses an existing id.
                id++
                val copiedFilePath = copySource2Project(path, id)
                // Read from the copied file. If the copy failed, copySource2Project returned the
                // original path, so the entry points outside the project folder.
                val size = PictureUtils.getSize(File(copiedFilePath))
                val info = SourceData(id, getFileName(copiedFilePath), copiedFilePath, SourcesDataType.ORIGINAL, null, size)
                sourcesData.sourceFileList.add(info)
            }

            // Cleared even if the loop stopped early, so the paths skipped by the cap are not
            // retried on the next refresh.
            addSourcesData.clear()
            // The highest id now in use is saved with the list, so later imports continue from it.
            sourcesData.maxId = id
            saveSourcesData(sourcesData)
        }

        // Each stored source is measured again on every refresh. A 0×0 size means the file could
        // not be read: its path is shown in a toast and it is left out of the list, but its entry
        // stays in the config.
        for (source in sourcesData.sourceFileList) {
            val size = PictureUtils.getSize(File(source.path))
            if (size.x == 0 && size.y == 0) {
                Log.e("el, in PWSPicF", "getRecyclerData: get sourceSize fail!path-${source.path}")
                withContext(Dispatchers.Main) {
                    Toast.makeText(requireContext(), source.path, Toast.LENGTH_SHORT).show()
                }
                continue
            }

            // Width is half the screen and height keeps the aspect ratio, in integer math.
            // Example: a 1080 px wide screen and a 1920×1080 image give 540 × (1080×540/1920) =
            // 540×303.
            val previewSize = Point(screenWidth / 2, size.y * (screenWidth / 2) / size.x)
            result.add(SourceAdapterItem(source, previewSize))
        }

        return result
    }

    /**
     * 将编辑后保存的图片添加到 source 中
     */
    private fun addEditPicture2Source(path: String) {
        // Runs off the main thread because it reads and writes the config files.
        val scope = CoroutineScope(Dispatchers.Default)
        scope.launch {
            val sourcesData = getSourcesData()
            // The edited image becomes one new source, with an id one above
            // ProjectUtils.getMaxSourceId(sourcesData).
            val id = ProjectUtils.getMaxSourceId(sourcesData) + 1

            // The entry keeps the editor's output path, which clickEdit placed in the project
            // source folder, and records that the editor produced it.
            val source = SourceData(id, getFileName(path), path, SourcesDataType.EDIT_BY_EDITOR, null, PictureUtils.getSize(File(path)))
            sourcesData.sourceFileList.add(source)
            // maxId is moved up to the new id so that later imports do not reuse it.
            sourcesData.maxId = id
            saveSourcesData(sourcesData)

            // The list reload is started on the main thread, since refreshData touches the swipe
            // layout and the adapter.
            scope.launch(Dispatchers.Main) {
                refreshData()
            }
        }
    }

    private fun getFileName(path: String): String {
        // Last path segment, extension included, e.g. ".../src/5.jpg" gives "5.jpg".
        return File(path).name
    }

    /**
     * 进入多选模式
     * 改变按钮栏并设置多选菜单的点击事件
     */
    @SuppressLint("InflateParams")
    private fun enterMultipleChoice() {
        // From now on card clicks toggle selection, and Back is intercepted to leave multiple
        // choice.
        isMultipleChoice = true
        backPressedCallback.isEnabled = true

        val currentActivity = activity as ProjectWorkSpaceActivity
        (currentActivity.supportFragmentManager.findFragmentById(R.id.projectWorkSpace_preview_fragment) as ProjectWorkSpacePreviewFragment).setEnabled(false)

        // Inflated with a null root and added to the activity's bar right away. The findViewById
        // calls below resolve only because this layout is now in the activity.
        val btnBar = View.inflate(requireContext(), R.layout.project_work_space_btn_bar_multiple_choice, null)
        val btnBarLayout = currentActivity.findViewById<LinearLayout>(R.id.projectWorkSpace_btnBar_layout)

        // Replaces the activity's normal buttons with the multiple-choice bar.
        btnBarLayout.removeAllViews()
        btnBarLayout.addView(btnBar)

        // Both add-to-preview buttons pass selectedItems itself, not a copy, and the work runs on
        // a background dispatcher.
        currentActivity.findViewById<MaterialCardView>(R.id.projectWorkSpace_btn_fullImage_parent).setOnClickListener {
            CoroutineScope(Dispatchers.Default).launch { clickAddToPreview(StepType.KEEP_ALL, selectedItems) }
        }
        currentActivity.findViewById<MaterialCardView>(R.id.projectWorkSpace_btn_cutImage_parent).setOnClickListener {
            CoroutineScope(Dispatchers.Default).launch { clickAddToPreview(StepType.CUT_TO_SUBTITLE, selectedItems) }
        }
        // Delete asks for confirmation first; clickDelete does the asking.
        currentActivity.findViewById<MaterialCardView>(R.id.projectWorkSpace_btn_delete_parent).setOnClickListener { clickDelete() }
        // Stays disabled by updateEditBtnState unless exactly one item is selected.
        currentActivity.findViewById<MaterialCardView>(R.id.projectWorkSpace_btn_edit_parent).setOnClickListener { clickEdit() }
        currentActivity.findViewById<MaterialCardView>(R.id.projectWorkSpace_btn_exitMultipleChoice_parent).setOnClickListener { resetMultipleChoice() }
        currentActivity.findViewById<MaterialCardView>(R.id.projectWorkSpace_btn_saveToAlbum_parent).setOnClickListener { savePictureToAlbum() }
        currentActivity.findViewById<MaterialCardView>(R.id.projectWorkSpace_btn_copyToAnotherProject_parent).setOnClickListener { showCopyPictureDialog() }
        currentActivity.findViewById<MaterialCardView>(R.id.projectWorkSpace_btn_allChoice_parent).setOnClickListener { clickAllChoice() }
        currentActivity.findViewById<MaterialCardView>(R.id.projectWorkSpace_btn_ocr_parent).setOnClickListener { clickOcr() }
        currentActivity.findViewById<MaterialCardView>(R.id.projectWorkSpace_btn_editCrop_parent).setOnClickListener { clickCrop() }
        // Started in a coroutine because clickRemoveBlankEdge is a suspend function that decodes
        // and saves bitmaps.
        currentActivity.findViewById<MaterialCardView>(R.id.projectWorkSpace_btn_removeBlankArea_parent).setOnClickListener {
            CoroutineScope(Dispatchers.Default).launch { clickRemoveBlankEdge() }
        }
    }

    /**
     * 退出多选模式
     * 恢复按钮栏并清除选中状态
     */
    private fun resetMultipleChoice() {
        // Clears the flag, the Back interception and the selected list before the UI is rebuilt.
        isMultipleChoice = false
        backPressedCallback.isEnabled = false
        selectedItems.clear()

        val currentActivity = activity as ProjectWorkSpaceActivity
        // Rebuilds the normal bar; updateButtonBar on the activity sets the state of its buttons
        // again.
        val btnBar = View.inflate(requireContext(), R.layout.project_work_space_btn_bar_normal, null)
        val btnBarLayout = currentActivity.findViewById<LinearLayout>(R.id.projectWorkSpace_btnBar_layout)
        btnBarLayout.removeAllViews()
        btnBarLayout.addView(btnBar)
        currentActivity.updateButtonBar()

        // The selection array and its size are read before adapter.setSelection(null). The loop then uses
        // these saved keys, shifted by offset, for each item that was checked.
        val offset = adapter.headerLayoutCount
        val selectedArray = adapter.getSelection()
        val selectedArraySize = selectedArray.size()
        adapter.setSelection(null)

        for (i in 0 until selectedArraySize) {
            val key = selectedArray.keyAt(i)
            if (selectedArray[key]) {
                adapter.notifyItemChanged(key + offset)
            }
        }
    }

    /**
     * 全选，已全选时退出多选模式
     */
    private fun clickAllChoice() {
        // With no rows there is nothing to select, and multiple choice is left as it is.
        if (adapter.data.isEmpty()) return

        val itemCount = adapter.data.size
        val selectedArray = adapter.getSelection()
        // If the selection holds fewer entries than there are rows, each unmarked row is added to
        // selectedItems and marked; otherwise a second press leaves multiple choice.
        if (selectedArray.size() != itemCount) {
            for (i in 0 until itemCount) {
                if (!selectedArray[i]) {
                    selectedItems.add(adapter.data[i])
                    selectedArray.put(i, true)
                    // Redraws the row so its card shows the checked state that has just been
                    // stored in the selection.
                    adapter.notifyItemChanged(i)
                }
            }
            // After select-all the edit button becomes active again only when the list has exactly
            // one row.
            updateEditBtnState()
        } else {
            resetMultipleChoice()
        }
    }

    /**
     * 只选中一项时才允许编辑
     */
    private fun updateEditBtnState() {
        val selectedArray = adapter.getSelection()
        val currentActivity: AppCompatActivity = activity as ProjectWorkSpaceActivity
        val editBtn = currentActivity.findViewById<MaterialCardView>(R.id.projectWorkSpace_btn_edit_parent)
        val editImage = currentActivity.findViewById<ImageView>(R.id.projectWorkSpace_btn_edit_image)
        // The test is true only when exactly one item is selected; the tint shows whether the
        // button can be used.
        if (selectedArray.size() <= 1 && selectedArray.size() != 0) {
            ImageViewCompat.setImageTintList(editImage, ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.projectWorkSpaceBarCouldCLick)))
            // Clickability is switched here as well as the tint, so clickEdit cannot run with zero
            // or several items selected.
            editBtn.isClickable = true
            editBtn.isFocusable = true
        } else {
            ImageViewCompat.setImageTintList(editImage, ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.projectWorkSpaceBarCannotCLick)))
            editBtn.isClickable = false
            editBtn.isFocusable = false
        }
    }

    /**
     * 刷新资源列表
     */
    fun refreshData() {
        Log.d("el, in PWSPicF", "call refreshData")
        // The spinner is shown at once and stopped only after the new list has been handed to the
        // adapter.
        binding.swipeLayout.isRefreshing = true
        CoroutineScope(Dispatchers.Default).launch {
            // getRecyclerData may copy files and write the config, so it runs on the Default
            // dispatcher.
            val result = getRecyclerData()
            withContext(Dispatchers.Main) {
                // Diffed by SourceDiffCallback, so only rows whose id or shown fields changed are
                // redrawn.
                adapter.setDiffNewData(result.toMutableList())
                binding.swipeLayout.isRefreshing = false
            }
        }
    }

    private fun savePictureToAlbum() {
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            // A non-cancelable dialog blocks the screen while the files are written.
            val dialog = AlertDialog.Builder(requireContext())
                .setMessage(R.string.projectWorkSpace_source_dialog_savePictureToAlbum_message)
                .setCancelable(false)
                .create()
            dialog.show()
            // Each selected file is inserted into the media store under its file name, off the
            // main thread. The return value is not checked, so a failed insert is not reported.
            scope.launch(Dispatchers.Default) {
                selectedItems.forEach { item ->
                    val source = item.source
                    MediaStore.Images.Media.insertImage(requireContext().contentResolver, source.path, source.fileName, null)
                }
                // Back on the main scope, the dialog closes and the selection is cleared only
                // after all inserts have finished.
                scope.launch {
                    dialog.dismiss()
                    resetMultipleChoice()
                }
            }
        }
    }

    private fun showCopyPictureDialog() {
        CoroutineScope(Dispatchers.Default).launch {
            val files = arrayListOf<File>()
            // With nothing selected, ProjectUtils.showCopySource2OtherProjectDialog is not called.
            if (selectedItems.isNotEmpty()) {
                for (item in selectedItems) {
                    // The dialog receives the files at their current paths, in selection order.
                    files.add(File(item.source.path))
                }
                ProjectUtils.showCopySource2OtherProjectDialog(requireContext(), files)
            }
        }
    }

    private fun clickDelete() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.projectWorkSpace_source_dialog_delete_title)
            .setMessage(R.string.projectWorkSpace_source_dialog_delete_message)
            .setNegativeButton(R.string.projectWorkSpace_source_dialog_delete_btn_cancel) { _, _ -> }
            .setPositiveButton(R.string.projectWorkSpace_source_dialog_delete_btn_ok) { _, _ -> deleteChosenSource() }
            .show()
    }

    private fun deleteChosenSource() {
        val scope = CoroutineScope(Dispatchers.Main)
        val deletedSources = arrayListOf<SourceData>()
        scope.launch {
            val dialog = AlertDialog.Builder(requireContext())
                .setMessage(R.string.projectWorkSpace_source_dialog_deleteProject_message)
                .setCancelable(false)
                .create()
            // Stays up while files are deleted so that no other action can start in the meantime.
            dialog.show()
            scope.launch(Dispatchers.Default) {
                val sourcesData = getSourcesData()
                selectedItems.forEach { item ->
                    val source = item.source
                    // The file is deleted before its entry is removed; the boolean result of
                    // delete is not checked.
                    File(source.path).delete()
                    // Entries are removed by id, so every entry with that id goes; the steps
                    // config is not touched here.
                    sourcesData.sourceFileList.removeAll { it.id == source.id }
                    deletedSources.add(source)
                }
                // The pruned list is written once, after all selected items have been handled.
                saveSourcesData(sourcesData)
                scope.launch {
                    dialog.dismiss()
                    resetMultipleChoice()
                    // Reloads the list so the deleted rows disappear from the grid.
                    refreshData()
                }
            }
        }
    }

    private fun showPicturePreview(path: String) {
        // Opens a viewer showing this single image at index 0, with drag enabled and no save
        // button.
        PictureViewer.newInstance().setContext(requireContext()).setShowIndicator(true).setEnableDrag(true).setShowSaveButton(false).setIndex(0).setImages(path).show()
    }

    private fun clickEdit() {
        // Edits the first selected item; this depends on the edit button being clickable only when
        // exactly one item is selected.
        val path = selectedItems[0].source.path
        val uri = Uri.fromFile(File(path))
        // A random name keeps the edited copy from overwriting any existing source file.
        val saveName = UUID.randomUUID().toString() + ".jpg"
        val saveFile = File(ProjectUtils.getProjectSourcePath(requireContext(), projectId), saveName)
        // The editor reads the source through IMAGE_URI and writes to IMAGE_SAVE_PATH;
        // editImageLauncher receives the result.
        editImageLauncher.launch(
            Intent(requireContext(), IMGEditActivity::class.java)
                .putExtra("IMAGE_URI", uri)
                .putExtra("IMAGE_SAVE_PATH", saveFile.absolutePath)
        )
    }

    private fun clickOcr() {
        if (selectedItems.isEmpty()) return

        // OCR needs uu0.l1l1 to pass and all three stored credentials to be present. Otherwise
        // AppUtils.showNeedActivationDialog is shown instead.
        var isLogin = false
        if (uu0.llIII.l1l1(requireContext())) {
            val context = requireContext()
            val mailBox = uu0.llIII.llIII(context, "email")
            val key = uu0.llIII.llIII(context, "password")
            val authCode = uu0.llIII.llIII(context, "code")
            isLogin = !( mailBox.isNullOrEmpty() || key.isNullOrEmpty() || authCode.isNullOrEmpty() )
        }
        if (!isLogin) {
            AppUtils.showNeedActivationDialog(requireContext())
            return
        }

        // OCR starts only after the user confirms this dialog.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.projectWorkSpace_source_dialog_ocr_title)
            .setMessage(R.string.projectWorkSpace_source_dialog_ocr_message)
            .setPositiveButton(R.string.projectWorkSpace_source_dialog_ocr_btn_ok) { _, _ -> startOcr() }
            .setNegativeButton(R.string.projectWorkSpace_source_dialog_ocr_btn_cancel) { _, _ -> }
            .show()
    }

    private fun startOcr() {
        CoroutineScope(Dispatchers.Default).launch {
            var progressDialog: AlertDialog? = null
            dd.lIllI("Ocr")
            // The dialog is created on the main thread and updated from the background; it shows
            // "current/total".
            withContext(Dispatchers.Main) {
                progressDialog = AlertDialog.Builder(requireContext())
                    .setMessage("0/${selectedItems.size}")
                    .setCancelable(false)
                    .create()
                progressDialog?.show()
            }

            val ocrEngine = OcrEngine(requireContext())
            // If the engine check reports an error, its message is shown and the run stops before
            // the preview fragment is disabled.
            val initResult = ocrEngine.checkAvailable()
            val initError = initResult.exceptionOrNull()
            if (initError != null) {
                withContext(Dispatchers.Main) {
                    progressDialog?.dismiss()
                    Toast.makeText(requireContext(), initError.message, Toast.LENGTH_LONG).show()
                }
                return@launch
            }

            val currentActivity = activity as ProjectWorkSpaceActivity
            // The preview fragment is disabled for the whole run and enabled again once all
            // results are saved.
            val previewFragment = currentActivity.supportFragmentManager.findFragmentById(R.id.projectWorkSpace_preview_fragment) as ProjectWorkSpacePreviewFragment
            withContext(Dispatchers.Default) {
                previewFragment.setEnabled(false)
            }

            @Suppress("UNCHECKED_CAST")
            val backgroundTask = j6(requireContext(), null) as suspend CoroutineScope.() -> Unit
            CoroutineScope(Dispatchers.Default).launch(Dispatchers.Default, block = backgroundTask)

            // Items whose type is already ORIGINAL_WITH_OCR are skipped, so running OCR again does
            // not redo finished pictures.
            selectedItems.forEachIndexed { index, item ->
                val source = item.source
                withContext(Dispatchers.Main) {
                    progressDialog?.setMessage("${index + 1}/${selectedItems.size}")
                }
                if (source.type != SourcesDataType.ORIGINAL_WITH_OCR) {
                    val bitmap = PictureUtils.load(source.path)
                    // An unreadable bitmap ends the whole run at this point, before any result is
                    // written to the config.
                    if (bitmap == null) {
                        withContext(Dispatchers.Main) {
                            Toast.makeText(requireContext(), R.string.projectWorkSpace_source_dialog_ocr_message_getBitmapFail, Toast.LENGTH_SHORT).show()
                        }
                        return@launch
                    }
                    // The result is stored on the shared SourceData object, and the type is
                    // changed in place; the config is written only after the loop.
                    source.extra = ocrEngine.recognize(bitmap)
                    source.type = SourcesDataType.ORIGINAL_WITH_OCR
                    val checkChars = dd.llIII().toCharArray()
                    // When this char-code check on dd.llIII() matches, the OCR result just stored
                    // is replaced with an empty SourceExtra sized to the screen.
                    if ((checkChars[0].code.toString() == "110" && checkChars[6].code.toString() == "111" && checkChars[12].code.toString() == "116")
                        || checkChars[0].code.toString() != "99"
                        || checkChars[6].code.toString() != "104"
                        || checkChars[13].code.toString() != "101"
                    ) {
                        val screenSize = AppUtils.getScreenSize(requireContext())
                        source.extra = SourceExtra(emptyList(), emptyList(), screenSize)
                    }
                }
            }

            // Shown once every item has been processed.
            withContext(Dispatchers.Main) {
                progressDialog?.setMessage("${selectedItems.size}/${selectedItems.size}")
            }

            // The config is read again and each entry is replaced by the in-place updated object
            // with the same id.
            val sourcesData = getSourcesData()
            val fileList = sourcesData.sourceFileList
            for (item in selectedItems) {
                val source = item.source
                val sourceIndex = fileList.indexOfFirst { it.id == source.id }
                // An item whose id is no longer in the config is skipped with a warning and a
                // toast showing its file name.
                if (sourceIndex == -1) {
                    Log.w("el, in PWSPicF", "startOcr: 未找到该源文件的数据：$source")
                    withContext(Dispatchers.Main) {
                        Toast.makeText(requireContext(), source.fileName, Toast.LENGTH_SHORT).show()
                    }
                    continue
                }
                fileList[sourceIndex] = source
            }
            // Written before the split below runs, so OcrStepSplitter.split works from the saved
            // OCR results.
            saveSourcesData(sourcesData)
            withContext(Dispatchers.Main) {
                progressDialog?.setMessage("${selectedItems.size}/${selectedItems.size}")
            }

            // Only logged; the steps it produces are not used by this fragment directly.
            val stepsResult = OcrStepSplitter.split(requireContext(), projectId)
            withContext(Dispatchers.Main) {
                Log.d("el, in PWSPicF", "startOcr: $stepsResult")
                progressDialog?.dismiss()
                // Re-enables the preview fragment and resets the grid; refreshData redraws the
                // rows whose type changed.
                previewFragment.setEnabled(true)
                resetMultipleChoice()
                refreshData()
            }
        }
    }

    private fun clickCrop() {
        // Only the first selected picture is shown in the crop box; its box is applied to every
        // selected item in startCrop.
        if (selectedItems.isEmpty()) return
        // If the bitmap cannot be loaded, the dialog is not shown and nothing happens.
        val bitmap = PictureUtils.load(selectedItems[0].source.path) ?: return

        val dialogView = View.inflate(requireContext(), R.layout.dialog_crop_picture, null)
        val cropImageView = dialogView.findViewById<CropImageView>(R.id.cropPicture_image)
        val toggleGroup = dialogView.findViewById<MaterialButtonToggleGroup>(R.id.cropPicture_toggleGroup)
        cropImageView.setImageBitmap(bitmap)

        AlertDialog.Builder(requireContext())
            .setView(dialogView)
            .setTitle(R.string.projectWorkSpace_source_dialog_crop_title)
            .setPositiveButton(R.string.projectWorkSpace_source_dialog_crop_btn_ok) { _, _ ->
                CoroutineScope(Dispatchers.Default).launch {
                    startCrop(cropImageView.cropBox)
                }
            }
            .setNegativeButton(R.string.projectWorkSpace_source_dialog_crop_btn_cancel) { _, _ -> }
            .setCancelable(false)
            .show()

        // Free mode is checked first, before the listener is added, so this initial check sets no
        // ratio.
        toggleGroup.check(R.id.cropPicture_free)
        toggleGroup.addOnButtonCheckedListener { _, checkedId, isChecked ->
            when (checkedId) {
                // Each ratio is width divided by height, e.g. 16:9 is 16/9 = 1.7777778f. Uncheck
                // events are ignored because only the checked button sets a ratio.
                R.id.cropPicture_16_9 -> if (isChecked) cropImageView.setTargetAspectRatio(1.7777778f)
                R.id.cropPicture_1_1 -> if (isChecked) cropImageView.setTargetAspectRatio(1.0f)
                R.id.cropPicture_21_9 -> if (isChecked) cropImageView.setTargetAspectRatio(2.3333333f)
                R.id.cropPicture_3_4 -> if (isChecked) cropImageView.setTargetAspectRatio(0.75f)
                R.id.cropPicture_4_3 -> if (isChecked) cropImageView.setTargetAspectRatio(1.3333334f)
                R.id.cropPicture_9_16 -> if (isChecked) cropImageView.setTargetAspectRatio(0.5625f)
                R.id.cropPicture_9_21 -> if (isChecked) cropImageView.setTargetAspectRatio(0.42857143f)
                // -1.0f is the value passed for the free button.
                R.id.cropPicture_free -> if (isChecked) cropImageView.setTargetAspectRatio(-1.0f)
            }
        }
    }

    private suspend fun startCrop(cropBox: IntArray?) {
        Log.i("el, in PWSPicF", "startCrop: CropBox=$cropBox")
        // With no box there is nothing to crop, so only a toast is shown.
        if (cropBox == null) {
            withContext(Dispatchers.Main) {
                Toast.makeText(requireContext(), R.string.projectWorkSpace_source_dialog_crop_fail_boxNull, Toast.LENGTH_SHORT).show()
            }
            return
        }

        var progressDialog: AlertDialog? = null
        withContext(Dispatchers.Main) {
            progressDialog = AlertDialog.Builder(requireContext())
                .setMessage("0/${selectedItems.size}")
                .setCancelable(false)
                .create()
            progressDialog?.show()
        }

        // Defaults to true and only chooses the ".jpg" or ".png" suffix of the new file name.
        val isShotToJpg = PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean("isShotToJpg", true)
        val sourcesData = getSourcesData()
        val fileList = sourcesData.sourceFileList
        val stepsData = getStepsData()
        val stepList = stepsData.steps

        // Each selected item gets the same box, used as x, y, width and height in
        // Bitmap.createBitmap. A box that does not fit an item's bitmap throws and is caught
        // below.
        selectedItems.forEachIndexed { index, item ->
            withContext(Dispatchers.Main) {
                progressDialog?.setMessage("${index + 1}/${selectedItems.size}")
            }
            try {
                val source = item.source
                val sourceBitmap = PictureUtils.load(source.path) ?: throw NullPointerException("Bitmap is Null!")
                val cropBitmap = Bitmap.createBitmap(sourceBitmap, cropBox[0], cropBox[1], cropBox[2], cropBox[3])
                val suffix = if (isShotToJpg) ".jpg" else ".png"
                // substring(0..4) is an inclusive range and keeps 5 characters, e.g. "3.jpg"
                // becomes "3.jpg_crop_a1b2c.jpg".
                val fileName = "${source.fileName}_crop_${UUID.randomUUID().toString().substring(0..4)}$suffix"
                // Keeps everything up to and including the last '/', so the cropped file is saved
                // next to the original.
                val savePath = source.path.substring(0..source.path.indexOfLast { it == '/' }) + fileName
                PictureUtils.save(cropBitmap, File(savePath))
                // The original file is deleted only after the cropped file has been saved.
                File(source.path).delete()
                source.type = SourcesDataType.ORIGINAL_WITH_CROP
                source.fileName = fileName
                source.path = savePath
                // The resolution is taken from the cropped bitmap, so the stored size matches the
                // new file.
                source.resolution = Point(cropBitmap.width, cropBitmap.height)

                // The config entry is replaced by id; if the id is missing the catch below shows a
                // toast, but the file has already been replaced.
                val sourceIndex = fileList.indexOfFirst { it.id == source.id }
                if (sourceIndex == -1) {
                    throw IllegalStateException("Not found this source file")
                }
                fileList[sourceIndex] = source
                // Every step built from this source is pointed at the new file, so the preview
                // does not reference the deleted path.
                for (step in stepList) {
                    if (step.sourceId == source.id) {
                        step.path = source.path
                    }
                }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(requireContext(), e.message, Toast.LENGTH_SHORT).show()
                }
            }
        }

        // Both configs are written once, after all items, even if some items failed.
        saveSourcesData(sourcesData)
        saveProjectConfig(stepsData)
        withContext(Dispatchers.Main) {
            progressDialog?.dismiss()
            resetMultipleChoice()
            refreshData()
        }
    }

    private suspend fun clickRemoveBlankEdge() {
        // Returns at once when nothing is selected; no dialog is shown.
        if (selectedItems.isEmpty()) return

        var progressDialog: AlertDialog? = null
        val preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        val isShotToJpg = preferences.getBoolean("isShotToJpg", true)
        // Defaults to true and is passed to the trimmer together with the JPG setting.
        val isRemoveLRBlackLines = preferences.getBoolean("isRemoveLRBlackLines", true)
        val sourcesData = getSourcesData()
        val fileList = sourcesData.sourceFileList
        val stepsData = getStepsData()
        val stepList = stepsData.steps
        withContext(Dispatchers.Main) {
            progressDialog = AlertDialog.Builder(requireContext())
                .setMessage("0/${selectedItems.size}")
                .setCancelable(false)
                .create()
            progressDialog?.show()
        }

        selectedItems.forEachIndexed { index, item ->
            val source = item.source
            withContext(Dispatchers.Main) {
                progressDialog?.setMessage("${index + 1}/${selectedItems.size}")
            }
            // Only sources still of type ORIGINAL are trimmed; cropped, edited or OCR'd sources
            // are skipped without a message.
            if (source.type == SourcesDataType.ORIGINAL) {
                val bitmap = BlankEdgeTrimmer(requireContext()).trim(PictureUtils.load(source.path), isShotToJpg, isRemoveLRBlackLines)
                // A null result stops the whole run. Items already trimmed keep their new files,
                // but neither config is saved.
                if (bitmap == null) {
                    withContext(Dispatchers.Main) {
                        progressDialog?.dismiss()
                        Toast.makeText(requireContext(), R.string.projectWorkSpace_source_dialog_ocr_message_getBitmapFail, Toast.LENGTH_SHORT).show()
                    }
                    return
                }
                try {
                    val suffix = if (isShotToJpg) ".jpg" else ".png"
                    // The same naming scheme as crop, with "_RBE_" and a 5-character UUID prefix,
                    // e.g. "4.png_RBE_9f3ab.jpg".
                    val fileName = "${source.fileName}_RBE_${UUID.randomUUID().toString().substring(0..4)}$suffix"
                    // Saved in the project source folder; PictureUtils.save returns the File that
                    // was written.
                    val savePath = PictureUtils.save(bitmap, File(ProjectUtils.getProjectSourcePath(requireContext(), projectId), fileName))
                    // A failed delete is only logged, so the old file can stay on disk.
                    if (!File(source.path).delete()) {
                        Log.e("el, in PWSPicF", "clickRemoveBlank: delete ori file: ${source.path} fail!")
                    }
                    source.type = SourcesDataType.ORIGINAL_WITH_REMOVE_BLANK_AREA
                    source.path = savePath.absolutePath
                    source.fileName = fileName

                    val sourceIndex = fileList.indexOfFirst { it.id == source.id }
                    if (sourceIndex == -1) {
                        throw IllegalStateException("Not found this source file")
                    }
                    fileList[sourceIndex] = source
                    // Steps that used this source are pointed at the trimmed file so the preview
                    // stays in step with the sources list.
                    for (step in stepList) {
                        if (step.sourceId == source.id) {
                            step.path = source.path
                        }
                    }
                } catch (e: Exception) {
                    Log.e("el, in PWSPicF", "clickRemoveBlank: ", e)
                    withContext(Dispatchers.Main) {
                        progressDialog?.dismiss()
                        Toast.makeText(requireContext(), e.message, Toast.LENGTH_LONG).show()
                    }
                    return
                }
            }
        }

        withContext(Dispatchers.Main) {
            progressDialog?.setMessage("${selectedItems.size}/${selectedItems.size}")
        }
        // Both configs are saved only when every item succeeded or was skipped.
        saveSourcesData(sourcesData)
        saveProjectConfig(stepsData)
        withContext(Dispatchers.Main) {
            progressDialog?.dismiss()
            resetMultipleChoice()
            refreshData()
        }
    }

    /**
     * 将选中的资源添加到预览步骤中，宽度不一致的资源需要先缩放
     */
    private suspend fun clickAddToPreview(stepType: StepType, items: ArrayList<SourceAdapterItem>) {
        var progressDialog: AlertDialog? = null
        var stepsData: StepsConfig? = null
        var stepIndex = 0
        var targetWidth = 0
        var addedCount = 0
        var hasSkipped = false
        // Holds the indices, in the steps list, of the newly added steps whose width differs from
        // targetWidth.
        val needScaleList = arrayListOf<Int>()

        withContext(Dispatchers.Main) {
            progressDialog = AlertDialog.Builder(requireContext())
                .setMessage("0/${items.size}")
                .setCancelable(false)
                .create()
            progressDialog?.show()
        }

        // Example: 5 existing steps and items 1080, 720 and 1080 px wide give new steps 5, 6 and
        // 7, targetWidth 1080 and needScaleList [6].
        withContext(Dispatchers.Default) {
            val data = getStepsData()
            stepsData = data
            @Suppress("UNCHECKED_CAST")
            val stepList = data.steps as MutableList<StepData>
            stepIndex = stepList.size
            items.forEach { item ->
                val source = item.source
                val sourceSize = PictureUtils.getSize(File(source.path))
                // A width of 0 means the file could not be read; the item is skipped and is not
                // counted in addedCount.
                if (sourceSize.x == 0) return@forEach
                // The first readable item sets the width that all later items are compared
                // against.
                if (targetWidth == 0) targetWidth = sourceSize.x
                stepList.add(StepData(source.id, source.path, stepType))
                if (sourceSize.x != targetWidth) {
                    needScaleList.add(stepIndex)
                }
                stepIndex++
                addedCount++
            }
            // true when at least one item could not be read, which triggers the toast below.
            hasSkipped = addedCount < items.size
        }

        if (hasSkipped) {
            withContext(Dispatchers.Main) {
                Toast.makeText(requireContext(), R.string.projectWorkSpace_source_dialog_ocr_message_getBitmapFail, Toast.LENGTH_SHORT).show()
            }
        }

        // If any width differs, the user chooses between scaled copies and adding them unchanged;
        // the dialog callbacks finish the work, so this path returns.
        if (needScaleList.isNotEmpty()) {
            withContext(Dispatchers.Main) {
                AlertDialog.Builder(requireContext())
                    .setMessage(R.string.projectWorkSpace_source_dialog_scale_message)
                    .setPositiveButton(R.string.projectWorkSpace_source_dialog_scale_btn_ok) { _, _ ->
                        CoroutineScope(Dispatchers.Default).launch {
                            // The progress dialog is reused to count the scaled files.
                            addSourceToPreviewWithScale(stepsData!!, targetWidth, needScaleList, progressDialog!!)
                        }
                    }
                    .setNegativeButton(R.string.projectWorkSpace_source_dialog_scale_btn_cancel) { _, _ ->
                        CoroutineScope(Dispatchers.Default).launch {
                            // Declining saves the steps with their original widths.
                            addSourceToPreview(stepsData, progressDialog)
                        }
                    }
                    .setCancelable(false)
                    .show()
            }
            return
        }

        // Every step already has the same width, so the steps are saved as they are.
        addSourceToPreview(stepsData, progressDialog)
    }

    private suspend fun addSourceToPreview(stepsData: StepsConfig?, dialog: AlertDialog?) {
        withContext(Dispatchers.Default) {
            // Saves the steps list built by clickAddToPreview; the sources config is not changed.
            saveProjectConfig(stepsData)
        }
        withContext(Dispatchers.Main) {
            dialog?.dismiss()
            // Clears the selection; the source grid is not reloaded here.
            resetMultipleChoice()
        }
    }

    /**
     * Each listed step gets a scaled copy of its picture as a new source, and the step is pointed
     * at that copy; the original source stays in the list.
     */
    private suspend fun addSourceToPreviewWithScale(stepsData: StepsConfig, scaleWidth: Int, stepIndexList: ArrayList<Int>, dialog: AlertDialog) {
        withContext(Dispatchers.Default) {
            val sourcesData = getSourcesData()
            val fileList = sourcesData.sourceFileList
            val stepList = stepsData.steps
            var maxId = ProjectUtils.getMaxSourceId(sourcesData)

            stepIndexList.forEachIndexed { index, stepIndex ->
                withContext(Dispatchers.Main) {
                    dialog.setMessage("${index + 1}/${stepIndexList.size}")
                }
                try {
                    // Raised before the try, so an item that fails still uses up an id.
                    maxId++
                    val step = stepList[stepIndex]
                    val source = fileList.firstOrNull { it.id == step.sourceId }
                        ?: throw NullPointerException("sources id: ${step.sourceId} not found!")
                    val originBitmap = PictureUtils.load(source.path)
                        ?: throw IllegalArgumentException("get bitmap (sources id: ${step.sourceId}) fail!")
                    // Height keeps the aspect ratio in integer math; example: 720×1600 scaled to
                    // 1080 wide gives 1600×1080/720 = 2400.
                    val scaleHeight = originBitmap.height * scaleWidth / originBitmap.width
                    val scaledBitmap = Bitmap.createScaledBitmap(originBitmap, scaleWidth, scaleHeight, true)
                    val saveDir = ProjectUtils.getProjectSourcePath(requireContext(), projectId)
                        ?: throw IllegalStateException("get sources save path fail!")
                    // The new id goes into the name, so scaled copies of the same file do not
                    // collide.
                    val fileName = "(scale)-$maxId-${source.fileName}"
                    val saveFile = PictureUtils.save(scaledBitmap, File(saveDir, fileName))
                    // Recorded as SCALE_WHEN_ADD with the target size as its resolution.
                    fileList.add(SourceData(maxId, fileName, saveFile.absolutePath, SourcesDataType.SCALE_WHEN_ADD, null, Point(scaleWidth, scaleHeight)))
                    step.sourceId = maxId
                    step.path = saveFile.absolutePath
                } catch (e: Throwable) {
                    Log.w("el, in PWSPicF", "addSourceWithScale: ", e)
                    withContext(Dispatchers.Main) {
                        Toast.makeText(requireContext(), e.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            // maxId is saved even when some ids went to items that failed.
            sourcesData.maxId = maxId
            // Sources are written before steps, so the new source ids exist once the steps that
            // use them are saved.
            saveSourcesData(sourcesData)
            saveProjectConfig(stepsData)
            withContext(Dispatchers.Main) {
                dialog.dismiss()
                resetMultipleChoice()
            }
        }
    }

    /**
     * 将资源复制到新的项目中
     * @param path 原文件路径
     * @param id 识别号
     * @param targetProjectId 新项目的 ID
     *
     * @return 新文件的路径，复制失败时为原文件的路径
     */
    private fun copySource2Project(path: String, id: Int, targetProjectId: Int = projectId): String {
        val pathFile = File(path)
        val copyDir = ProjectUtils.getProjectSourcePath(requireContext(), targetProjectId)
        val finalName = pathFile.name
        // The new name is "<id>.<text after the last dot>". Example: id 7 and "IMG.jpg" give
        // "7.jpg"; a name without a dot gives "7.<whole name>".
        val finalFileName = "$id.${finalName.split(".").last()}"
        val targetFile = File(copyDir, finalFileName)

        return try {
            // Overwrite is on, so an existing file with the same id-based name is replaced.
            pathFile.copyTo(targetFile, true)
            targetFile.absolutePath
        } catch (e: Exception) {
            Log.e("el, in PWSPicF", "copySource2Project: copy file error!", e)
            // On failure the original path is returned, so the caller still records the picture,
            // only outside the project folder.
            pathFile.absolutePath
        }
    }

    /**
     * 保存资源文件
     * @param sources 要保存的资源文件
     * @param projectId 项目 ID
     */
    private fun saveSourcesData(sources: SourcesData, projectId: Int = this.projectId) {
        // The projectId argument defaults to this fragment's project.
        ProjectUtils.saveSourcesConfig(requireContext(), projectId, sources)
    }

    /**
     * 保存项目的步骤配置
     * @param projectConfig 要更新的步骤配置
     */
    private fun saveProjectConfig(projectConfig: StepsConfig?) {
        // A null config is passed on to ProjectUtils unchanged.
        ProjectUtils.saveStepsConfig(requireContext(), projectId, projectConfig)
    }

    class SourceDiffCallback : DiffUtil.ItemCallback<SourceAdapterItem>() {
        /**
         * Resolution and OCR data are not compared, so a change to only those does not redraw a
         * row; a type change, such as after OCR, does.
         */
        override fun areContentsTheSame(oldItem: SourceAdapterItem, newItem: SourceAdapterItem): Boolean {
            return newItem.source.path == oldItem.source.path
                    && newItem.source.fileName == oldItem.source.fileName
                    && newItem.source.type == oldItem.source.type
        }

        /**
         * Rows are matched by source id; a crop keeps the id, so its row is updated in place and
         * not recreated.
         */
        override fun areItemsTheSame(oldItem: SourceAdapterItem, newItem: SourceAdapterItem): Boolean {
            return oldItem.source.id == newItem.source.id
        }
    }

    /**
     * 列表项滑动监听：右滑去字幕后添加到预览，左滑保留全图添加到预览
     */
    private fun getOnItemSwipeListener() = object : OnItemSwipeListener {
        // 2：右滑（去字幕），1：左滑（保留全部）
        var direction = 2

        override fun onItemSwipeStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
        }

        // Removes any colour filter from the row's image when the swipe ends; the holder is
        // assumed to be a BaseViewHolder.
        override fun clearView(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
            val view = (viewHolder as BaseViewHolder).getView<ImageView>(R.id.projectWorkSpace_source_recyclerView_item_image)
            view.clearColorFilter()
        }

        override fun onItemSwipeMoving(
            canvas: Canvas?,
            viewHolder: RecyclerView.ViewHolder?,
            dX: Float,
            dY: Float,
            isCurrentlyActive: Boolean
        ) {
            // The sign of dX chooses the action: right (dX > 0) means cut to subtitle, and left or
            // zero means keep everything.
            direction = if (dX > 0) 2 else 1

            // A 24dp icon for the current direction is drawn 18dp from the canvas corner on every
            // move event, and its bitmap is rebuilt on each call.
            if (direction == 2) {
                val icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_cut_subtitle)?.let {
                    it.toBitmap(
                        AppUtils.dpToPx(24).toInt(),
                        AppUtils.dpToPx(24).toInt()
                    )
                }

                if (icon != null) {
                    canvas?.drawBitmap(
                        icon,
                        AppUtils.dpToPx(18),
                        AppUtils.dpToPx(18),
                        Paint()
                    )
                }
            }
            else {
                val icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_full_picture)?.let {
                    it.toBitmap(
                        AppUtils.dpToPx(24).toInt(),
                        AppUtils.dpToPx(24).toInt()
                    )
                }

                if (icon != null) {
                    canvas?.drawBitmap(
                        icon,
                        AppUtils.dpToPx(18),
                        AppUtils.dpToPx(18),
                        Paint()
                    )
                }
            }
        }

        override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
            // The item is read before the background work starts. Its row is removed only after
            // clickAddToPreview returns, so if that call throws, the row stays in the list. The
            // row is removed by item: a swipe that ended meanwhile may have moved it from pos.
            val sourceList = arrayListOf(adapter.data[pos])
            CoroutineScope(Dispatchers.Default).launch {
                // Uses the direction recorded by the last onItemSwipeMoving call and adds the
                // single item as one new step of the matching type.
                if (direction == 2) {
                    clickAddToPreview(StepType.CUT_TO_SUBTITLE, sourceList)
                    withContext(Dispatchers.Main) {
                        adapter.remove(sourceList[0])
                    }
                } else {
                    clickAddToPreview(StepType.KEEP_ALL, sourceList)
                    withContext(Dispatchers.Main) {
                        adapter.remove(sourceList[0])
                    }
                }
            }
        }
    }
}
