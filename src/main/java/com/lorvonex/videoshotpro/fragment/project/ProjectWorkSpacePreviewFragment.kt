/*
 * Keeps the preview list and the stored steps config in step. Reads and writes go through
 * loadConfig and saveConfig, which also cache the result in config, the copy that convert cuts
 * each picture with. Loads run on the IO dispatcher and hand results to the main thread for the
 * adapter, the view model and the sliders. Drag and slider edits are saved through a job before
 * the list is reloaded or redrawn, while a remove drops the row at once and rewrites the config
 * afterwards. Each row carries its step's config index.
 */
package com.lorvonex.videoshotpro.fragment.project

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.ProjectUtils
import androidx.core.ProjectWorkspacePreviewBinding
import androidx.core.ProjectPictureExporter
import androidx.core.PictureUtils
import androidx.core.PreviewStepItem
import androidx.core.WorkspaceDraggableModule
import androidx.core.StepData
import androidx.core.StepsConfig
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.slider.Slider
import com.lorvonex.videoshotpro.R
import com.lorvonex.videoshotpro.activity.ProjectWorkSpaceActivity
import com.lorvonex.videoshotpro.project.data.StepType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The preview panel of the project workspace: the steps of the joined picture, reordered by drag,
 * removed by a right swipe, switched between whole picture and subtitle strip by a left swipe,
 * and the subtitle strip's height and distance from the bottom edge, all kept in the steps config.
 */
class ProjectWorkSpacePreviewFragment : Fragment() {
    /**
     * Stays -1 when there is no arguments bundle; it is the id every config read and write uses.
     */
    private var projectId = -1
    private var _binding: ProjectWorkspacePreviewBinding? = null
    private val binding get() = _binding!!
    /**
     * The last config loaded or saved. It starts empty so convert has one before the first load.
     */
    var config = StepsConfig(maxId = 0)
    lateinit var previewAdapter: StepAdapter
    lateinit var viewModel: PreviewViewModel
    /**
     * Handed to ItemDragListener; nothing else in this fragment reads it.
     */
    private val dragPositions = mutableMapOf<Int, Int>()

    /**
     * Scoped to this fragment by ViewModelProvider(this), so it outlives view re-creation.
     * getCurrentStep gives an empty list before any load.
     */
    class PreviewViewModel : ViewModel() {
        val subtitleConfig = MutableLiveData<StepsConfig.SubtitleConfig>()
        val stepOrder = MutableLiveData<List<Int>>()
        val currentStep = MutableLiveData<List<StepData>>()

        fun getCurrentStep(): List<StepData> = currentStep.value.orEmpty()
    }

    inner class StepAdapter : BaseQuickAdapter<PreviewStepItem, BaseViewHolder>(R.layout.project_work_space_preview_item), DraggableModule {
        override fun addDraggableModule(baseQuickAdapter: BaseQuickAdapter<*, *>) = WorkspaceDraggableModule(baseQuickAdapter)

        override fun convert(holder: BaseViewHolder, item: PreviewStepItem) {
            // When load gives null the image is set to null, so a recycled row does not keep its
            // old picture.
            val bitmap = PictureUtils.load(item.step.path)
            val image = holder.getView<ImageView>(R.id.projectWorkSpace_preview_recyclerView_item_image)
            image.setImageBitmap(bitmap?.let { ProjectPictureExporter.cut(it, item.step, config.subtitleConfig) })
        }

        fun refreshItem(start: Int, count: Int) = notifyItemRangeChanged(start, count)

        fun removeItem(position: Int) = notifyItemRemoved(position)

        fun removeStep(position: Int) {
            val row = data.removeAt(position)
            notifyItemRemoved(position)
            // The row's position is its index in the config, not its adapter index. The config
            // write runs on IO after the row is already gone from the list.
            CoroutineScope(Dispatchers.IO).launch { removeStepFromConfig(row.position) }
        }
    }

    companion object {
        fun newInstance(projectId: Int) = ProjectWorkSpacePreviewFragment().apply {
            arguments = Bundle().apply { putInt("param1", projectId) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // -1 only when there is no arguments bundle; a bundle without the key gives getInt's
        // default of 0.
        projectId = arguments?.getInt("param1") ?: -1
        viewModel = ViewModelProvider(this)[PreviewViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ProjectWorkspacePreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        previewAdapter = StepAdapter()
        binding.recyclerView.adapter = previewAdapter
        previewAdapter.draggableModule.apply {
            isDragEnabled = true
            isSwipeEnabled = true
            setOnItemDragListener(ItemDragListener(dragPositions, this@ProjectWorkSpacePreviewFragment))
            setOnItemSwipeListener(PreviewSwipeCallback(this@ProjectWorkSpacePreviewFragment))
            itemTouchHelperCallback.setSwipeMoveFlags(ItemTouchHelper.START or ItemTouchHelper.END)
        }
        binding.recyclerView.addOnScrollListener(PreviewScrollListener(requireActivity() as ProjectWorkSpaceActivity))
        // One listener serves both sliders: releasing either one stores both current values, so
        // the pair always changes together. Nothing is saved while a thumb is still moving.
        val sliderListener = object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {}

            override fun onStopTrackingTouch(slider: Slider) {
                viewModel.subtitleConfig.value = StepsConfig.SubtitleConfig(binding.subtitleHeightSlider.value, binding.bottomEdgeDistanceSlider.value)
                // The wait dialog cannot be cancelled and is handed to the save job. The redraw
                // runs on the main thread only after the job's run returns, with the item count
                // read at that moment.
                val dialog = showWaitDialog()
                CoroutineScope(Dispatchers.IO).launch {
                    SaveSubtitleConfigJob(this@ProjectWorkSpacePreviewFragment, 3000, this, dialog).run()
                    withContext(Dispatchers.Main, RedrawPreviewCoroutine(this@ProjectWorkSpacePreviewFragment, previewAdapter.data.size))
                }
            }
        }
        binding.subtitleHeightSlider.addOnSliderTouchListener(sliderListener)
        binding.bottomEdgeDistanceSlider.addOnSliderTouchListener(sliderListener)
    }

    override fun onResume() {
        super.onResume()
        refreshPreview()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun setEnabled(enabled: Boolean) {
        // Posts to the main thread, so callers on any thread can lock or unlock editing; drag,
        // swipe and both sliders change together.
        CoroutineScope(Dispatchers.Main).launch {
            previewAdapter.draggableModule.isDragEnabled = enabled
            previewAdapter.draggableModule.isSwipeEnabled = enabled
            binding.subtitleHeightSlider.isEnabled = enabled
            binding.bottomEdgeDistanceSlider.isEnabled = enabled
        }
    }

    fun resetListener() {
        setEnabled(true)
        refreshPreview()
    }

    fun getPreviewData() = viewModel

    fun getPreviewView(): View = binding.recyclerView

    /** Reads the steps config again and shows it. */
    fun refreshPreview() {
        CoroutineScope(Dispatchers.IO).launch { previewRefreshCoroutine(this@ProjectWorkSpacePreviewFragment) }
    }

    /** Takes the step at index removed out of the config; the rows after it move up one. */
    fun removeStepFromConfig(removed: Int) {
        val config = loadConfig()
        config.steps = config.steps.filterIndexed { index, _ -> index != removed }
        saveConfig(config)
        // Renumbers the rows after the removed one: with rows at 0, 1, 2, 3 and removed = 1, rows
        // 2 and 3 become 1 and 2, matching the shortened config.
        previewAdapter.data.forEach { if (it.position > removed) it.position-- }
        // postValue, because removeStep calls this from the IO dispatcher.
        viewModel.currentStep.postValue(config.steps)
    }

    fun loadPreview(scrollToEnd: Boolean, smoothScroll: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            val config = loadConfig()
            val subtitleConfig = config.subtitleConfig ?: StepsConfig.SubtitleConfig()
            withContext(Dispatchers.Main) {
                viewModel.currentStep.value = config.steps
                viewModel.subtitleConfig.value = subtitleConfig
                _binding?.subtitleHeightSlider?.value = subtitleConfig.subtitleHeight
                _binding?.bottomEdgeDistanceSlider?.value = subtitleConfig.bottomEdgeDistance
            }
            // Each item is built with its config index, e.g. the third step becomes
            // PreviewStepItem(2, step); removeStepFromConfig later relies on that index.
            withContext(Dispatchers.Main, RefreshDataCoroutine(this@ProjectWorkSpacePreviewFragment, config.steps.mapIndexed { i, step -> PreviewStepItem(i, step) }))
            // Skipped for an empty config, where the last index would be -1. With 5 steps it
            // scrolls to position 4.
            if (scrollToEnd && config.steps.isNotEmpty()) withContext(Dispatchers.Main) {
                if (smoothScroll) binding.recyclerView.smoothScrollToPosition(config.steps.size - 1)
                else binding.recyclerView.scrollToPosition(config.steps.size - 1)
            }
        }
    }

    /** Switches the step at index stepIndex between the whole picture and the subtitle strip. */
    fun switchStepType(stepIndex: Int, position: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            val config = loadConfig()
            val step = config.steps[stepIndex]
            // KEEP_ALL becomes CUT_TO_SUBTITLE and every other type becomes KEEP_ALL. stepIndex
            // addresses the config, and position is the adapter row that is replaced.
            step.type = if (step.type == StepType.KEEP_ALL) StepType.CUT_TO_SUBTITLE else StepType.KEEP_ALL
            saveConfig(config)
            withContext(Dispatchers.Main) { previewAdapter.setData(position, PreviewStepItem(stepIndex, step)) }
        }
    }

    fun updateSortOrder(positions: MutableMap<Int, Int>) {
        val dialog = showWaitDialog()
        CoroutineScope(Dispatchers.IO).launch {
            // The map is copied, so later drags that change the caller's map cannot alter the
            // order being saved. The list is reloaded after the job's run returns.
            SaveStepOrderJob(this@ProjectWorkSpacePreviewFragment, LinkedHashMap(positions), this, dialog).run()
            previewRefreshCoroutine(this@ProjectWorkSpacePreviewFragment)
        }
    }

    /**
     * A project with no stored config, where readStepsConfig gives null, starts from an empty
     * config. Either way the result is cached in config.
     */
    fun loadConfig(): StepsConfig = (ProjectUtils.readStepsConfig(requireContext(), projectId) ?: StepsConfig(maxId = 0)).also { config = it }

    fun saveConfig(config: StepsConfig) {
        this.config = config
        ProjectUtils.saveStepsConfig(requireContext(), projectId, config)
    }

    private fun showWaitDialog(): AlertDialog = AlertDialog.Builder(requireContext())
        .setMessage(R.string.projectWorkSpace_preview_dialog_saving)
        .setCancelable(false)
        .show()
}
