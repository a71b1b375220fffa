/*
 * Shows picked GIFs as a preview list that can be reordered before they are stitched into one GIF,
 * laid out vertically, horizontally or as a square grid. onCreate reads the URIs, mode and scale
 * mode from the arguments and registers the picker launcher. onViewCreated then measures each GIF
 * on an IO coroutine and works out a display size for the chosen mode. Only after that does it
 * build the RecyclerView on the main thread. Drag reordering works in every mode, while swipe is
 * enabled only outside square mode. Adding GIFs, switching the scale mode and finishing a stitch
 * all pass control to the parent JointGifHostFragment.
 */
package com.lorvonex.videoshotpro.fragment.gifTools

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.FragmentJointGifPreviewBinding
import androidx.core.FileUtils
import androidx.core.graphics.drawable.toBitmap
import androidx.core.PickerMimeTypes
import androidx.core.PickerFilter
import androidx.core.AppUtils
import androidx.core.Guide
import androidx.core.SquareGifJoinCounts
import androidx.core.GuideStep
import androidx.core.PicturePicker
import androidx.core.GifJoiner
import androidx.core.PickerEngine
import androidx.core.PickerImageEngine
import androidx.core.uu0
import androidx.core.JointGifPreviewAdapter
import androidx.core.PickedMedia
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.listener.OnItemSwipeListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.transition.MaterialSharedAxis
import com.lorvonex.videoshotpro.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.droidsonroids.gif.GifDrawable
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class JointGifPreviewFragment : Fragment() {
    /**
     * Holds the view binding only between onCreateView and onDestroyView, and is null at any other
     * time.
     */
    private var binding: FragmentJointGifPreviewBinding? = null
    /**
     * Non-null shortcut to binding; reading it before onCreateView or after onDestroyView throws a
     * NullPointerException.
     */
    private val bind: FragmentJointGifPreviewBinding
        get() = binding!!
    /**
     * Created in initRecyclerView only after every size has been loaded, so it is still null while
     * the loading dialog is showing.
     */
    private var adapter: JointGifPreviewAdapter? = null

    // 传入参数
    private var imageUris: ArrayList<Uri>? = null
    /**
     * Stays null if the fragment has no arguments. If the arguments lack the mode key, getInt
     * yields 0, which matches no MODE_ constant.
     */
    private var mode: Int? = null
    /** 缩放模式（2：不保持比例，1：保持比例），仅方形拼接时有效 */
    private var scaleMode = 2

    /**
     * Registered in onCreate, because the Activity Result API requires registration before the
     * fragment starts. The add button launches the picker through it.
     */
    private lateinit var choiceGifLauncher: ActivityResultLauncher<Intent>

    // 显示尺寸列表
    private var showSizes: MutableList<List<Int>> = mutableListOf()

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so this fragment no longer keeps the destroyed view hierarchy alive.
        binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentJointGifPreviewBinding.inflate(inflater, container, false)
        return bind.root
    }

    /**
     * Builds a five-step guide: the back, add and start buttons, then two untargeted hints about
     * dragging and swiping. Square mode adds a sixth step for the scale button, which is visible
     * only in that mode.
     */
    private fun showGuides() {
        val backFocus = GuideStep.create(requireActivity()).setTarget(bind.jointGifPreviewBtnBack).setText(getString(R.string.jointGif_guide_btn_back)).setId("jointGif_preview_btn_back").build()
        val addFocus = GuideStep.create(requireActivity()).setTarget(bind.jointGifPreviewBtnAdd).setText(getString(R.string.jointGif_guide_btn_add)).setId("jointGif_preview_btn_add").build()
        val startFocus = GuideStep.create(requireActivity()).setTarget(bind.jointGifPreviewBtnStart).setText(getString(R.string.jointGif_guide_btn_done)).setId("jointGif_preview_btn_start").build()
        val dragFocus = GuideStep.create(requireActivity()).setText(getString(R.string.jointGif_guide_image_drag)).setId("jointGif_guide_image_drag").build()
        val swipeFocus = GuideStep.create(requireActivity()).setText(getString(R.string.jointGif_guide_image_swipe)).setId("jointGif_guide_image_swipe").build()

        val focus = Guide()
            .addStep(backFocus)
            .addStep(addFocus)
            .addStep(startFocus)
            .addStep(dragFocus)
            .addStep(swipeFocus)
        if (mode == MODE_SQUARE) {
            val scaleModeFocus = GuideStep.create(requireActivity()).setTarget(bind.jointGifPreviewBtnScaleMode).setText(getString(R.string.jointGif_guide_btn_scale)).setId("jointGif_preview_btn_scaleMode").build()
            focus.addStep(scaleModeFocus)
        }
        focus.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loading is started first because it builds the list when it finishes. The later steps
        // only need the binding.
        loadImageSizes()

        updateScaleButtonVisibility()

        initListeners()

        showGuides()
    }

    /**
     * 初始化 RecyclerView
     */
    private fun initRecyclerView() {
        // Runs on the main thread at the end of loadImageSizes, so showSizes is complete by now. A
        // GIF that failed to decode contributes no entry to it.
        adapter = JointGifPreviewAdapter(requireContext(), imageUris, showSizes)

        val layoutManager = when (mode) {
            MODE_VERTICAL -> StaggeredGridLayoutManager(1, RecyclerView.VERTICAL)

            MODE_HORIZONTAL -> StaggeredGridLayoutManager(1, RecyclerView.HORIZONTAL)

            MODE_SQUARE -> {
                // Square mode looks up how many items fit in one row from the total GIF count. An
                // unsupported count logs, shows a toast and falls back to one column.
                val lineLength = SquareGifJoinCounts.perRowByCount()[imageUris!!.size] ?: run {
                    Log.e(TAG, "initRecyclerView: 方形拼接，获取单行图片数量失败！")
                    Toast.makeText(context, R.string.jointGif_toast_getSquareLineLength_fail, Toast.LENGTH_SHORT).show()
                    1
                }
                StaggeredGridLayoutManager(lineLength, RecyclerView.VERTICAL)
            }
            else -> StaggeredGridLayoutManager(imageUris!!.size, RecyclerView.HORIZONTAL)
        }


        bind.jointGifPreviewRecyclerView.layoutManager = layoutManager

        // Square mode turns swipe off, which leaves drag reordering as the only gesture there.
        adapter!!.draggableModule.run {
            if (mode != MODE_SQUARE) {
                isSwipeEnabled = true
                setOnItemSwipeListener(createSwipeCallback())
            }
            else {
                isSwipeEnabled = false
            }
            isDragEnabled = true
            setOnItemDragListener(createDragCallback())

            // Swipe runs across the list: right for a vertical list and down for a horizontal one.
            // This matches the offset that onItemSwipeMoving reads.
            if (mode == MODE_VERTICAL)
                itemTouchHelperCallback.setSwipeMoveFlags(ItemTouchHelper.RIGHT)
            else if (mode == MODE_HORIZONTAL)
                itemTouchHelperCallback.setSwipeMoveFlags(ItemTouchHelper.DOWN)
        }

        // The adapter is attached last, after the layout manager and the drag module have been set
        // up.
        bind.jointGifPreviewRecyclerView.adapter = adapter
    }

    /**
     * 加载所有 GIF 的尺寸并计算显示尺寸
     */
    private fun loadImageSizes() {
        // Fills showSizes with one [width, height] pair per decodable GIF, scaled to the screen
        // for the current mode, while a non-cancelable dialog blocks input. The list is replaced
        // here, so entries from an earlier load are discarded.
        showSizes = mutableListOf()
        val dialog = AlertDialog.Builder(requireContext())
            .setMessage(R.string.jointGif_dialog_initGif_message)
            .setCancelable(false)
            .create()
        dialog.show()
        // The dialog closes when the view is destroyed, so it never outlives the screen.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) dialog.dismiss() })
        // The load ends with the view; it reads through this context, which stays usable after that.
        val context = requireContext()
        // Runs on Dispatchers.IO inside the view lifecycle scope, so the work is cancelled when
        // the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            for (gifUri in imageUris!!) {
                val gifDrawable = try {
                    GifDrawable(context.contentResolver, gifUri)
                } catch (e: Throwable) {
                    null
                }
                // A GIF that cannot be decoded is reported with a toast and skipped, and adds no
                // size.
                if (gifDrawable == null) {
                    Log.w(TAG, "initRecyclerView: load $gifUri fail")
                    withContext(Dispatchers.Main) {
                        Toast.makeText(requireContext(), "Load $gifUri fail", Toast.LENGTH_SHORT).show()
                    }
                    continue
                }
                Log.i(TAG, "initImageData: width=${gifDrawable.intrinsicWidth}, height=${gifDrawable.intrinsicHeight}")
                var info = listOf(gifDrawable.intrinsicWidth, gifDrawable.intrinsicHeight)
                // Only the intrinsic size is needed, so the decoded frames are released straight
                // away.
                gifDrawable.recycle()

                val displayMetrics = context.resources.displayMetrics

                when (mode) {
                    // Vertical: the width is 70% of the screen width and the height keeps the
                    // aspect ratio. For a 1080 px screen and a 400×300 GIF, the width is 756 and
                    // the height is 300*756/400 = 567.
                    MODE_VERTICAL -> {
                        val windowWidth = (displayMetrics.widthPixels * 0.7).toInt()
                        val height = (info[1] * windowWidth) / info[0]
                        info = listOf(windowWidth, height)
                    }
                    // Horizontal: the height is 50% of the screen height and the width keeps the
                    // aspect ratio. For a 2000 px screen and a 400×300 GIF, the height is 1000 and
                    // the width is 400*1000/300 = 1333 after integer division.
                    MODE_HORIZONTAL -> {
                        val windowHeight = (displayMetrics.heightPixels * 0.5).toInt()
                        val width = (info[0] * windowHeight) / info[1]
                        info = listOf(width, windowHeight)
                    }
                    // Square: each cell is 80% of the screen width divided by the items per row,
                    // so 1080 px with 3 per row gives 288. Scale mode 2 gives 288×288. Mode 1
                    // keeps the ratio, so a 400×300 GIF gives 288×216.
                    MODE_SQUARE -> {
                        val lineLength = SquareGifJoinCounts.perRowByCount()[imageUris!!.size] ?: run {
                            withContext(Dispatchers.Main) {
                                Log.e(TAG, "initRecyclerView: 方形拼接，获取单行图片数量失败！")
                                Toast.makeText(context, R.string.jointGif_toast_getSquareLineLength_fail, Toast.LENGTH_SHORT).show()
                            }
                            1
                        }
                        val length = (displayMetrics.widthPixels * 0.8 / lineLength).toInt()
                        info = if (scaleMode == 2) {
                            listOf(length, length)
                        }
                        else {
                            listOf(length, length * info[1] / info[0])
                        }
                    }
                }

                // With any other mode the intrinsic size is stored unchanged.
                showSizes.add(info)
            }

            // Building the list and dismissing the dialog both touch views, so they switch back to
            // the main thread.
            withContext(Dispatchers.Main) {
                initRecyclerView()
                dialog.dismiss()
            }
        }
    }

    /**
     * 初始化各种监听器
     */
    private fun initListeners() {
        // Requires the parent to be JointGifHostFragment; the cast throws otherwise.
        bind.jointGifPreviewBtnBack.setOnClickListener {
            (parentFragment as JointGifHostFragment).goBack()
        }

        bind.jointGifPreviewBtnAdd.setOnClickListener {
            val context = requireContext()
            val email = uu0.llIII.llIII(context, "email")
            val password = uu0.llIII.llIII(context, "password")
            val code = uu0.llIII.llIII(context, "code")
            // 三项都不为空时上限为 100，否则为 5 减去已有数量
            val maxChoice = if (!email.isNullOrEmpty() && !password.isNullOrEmpty() && !code.isNullOrEmpty()) {
                100
            }
            else {
                "5".toInt() - adapter!!.data.size
            }
            // For example, when the three values are missing and three GIFs are already listed,
            // the picker allows 2 more. With five or more GIFs, maxChoice is zero or less, so the
            // method shows a toast and returns.
            if (maxChoice <= 0) {
                Toast.makeText(requireContext(), R.string.jointGif_toast_sourcesSizeOutOfLimit, Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }

            // The picker is limited to GIFs and at most maxChoice items. The result comes back
            // through choiceGifLauncher, whose callback in onCreate passes the items to
            // onPickResult.
            PicturePicker.create(this@JointGifPreviewFragment)
                .setMimeType(PickerMimeTypes.images())
                .setImageEngine(PickerImageEngine.create())
                .setMaxCount(maxChoice)
                .setSelectionMode(2)
                .II11l(false)
                .l1II1(true)
                .setGifOnly(true)
                .setFilter(PickerFilter.create())
                .setImageSpanCount(AppUtils.getPickerSpanCount(requireContext()))
                .setEngine(PickerEngine())
                .launch(choiceGifLauncher)
        }

        bind.jointGifPreviewBtnStart.setOnClickListener {
            startJoint()
        }

        // Toggles scaleMode between 2 (cells stretched to squares) and 1 (aspect ratio kept) and
        // swaps the icon. The sizes in this fragment were computed with the old mode, so the new
        // value goes to the host through showJointPreview.
        bind.jointGifPreviewBtnScaleMode.setOnClickListener {
            if (scaleMode == 2) {
                bind.jointGifPreviewBtnScaleMode.icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_scale_with_ratio)
                scaleMode = 1
                Toast.makeText(context, R.string.jointGif_toast_scaleMode_withRatio, Toast.LENGTH_SHORT).show()
            }
            else {
                bind.jointGifPreviewBtnScaleMode.icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_scale_without_ratio)
                scaleMode = 2
                Toast.makeText(context, R.string.jointGif_toast_scaleMode_withoutRatio, Toast.LENGTH_SHORT).show()
            }

            (parentFragment as JointGifHostFragment).showJointPreview(imageUris!!, mode!!, scaleMode)
        }
    }

    /**
     * The scale mode applies only to square stitching, so the button is shown only in that mode.
     */
    private fun updateScaleButtonVisibility() {
        if (mode != MODE_SQUARE) {
            bind.jointGifPreviewBtnScaleMode.visibility = View.GONE
        }
        else {
            bind.jointGifPreviewBtnScaleMode.visibility = View.VISIBLE
        }
    }

    /**
     * 对选择的进行合成任务
     */
    private fun startJoint() {
        // The output name is a timestamp with a fixed suffix, and the file is placed in
        // FileUtils.getOutputDir().
        val outGifName = "${SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA).format(Date())}-by_KQ.gif"
        val outputPath = File(FileUtils.getOutputDir(), outGifName).absolutePath

        Log.d(TAG, "initListener: gifuris=$imageUris")
        Log.d(TAG, "initListener: showSizes=$showSizes")

        val dialog = AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setMessage(R.string.jointGif_dialog_stitching_message)
            .create()

        dialog.show()
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) dialog.dismiss() })

        // Runs GifJoiner on the IO dispatcher with the current mode, the imageUris list and the
        // scale mode. The Boolean it returns picks the success or failure branch, and both
        // branches dismiss the dialog on the main thread.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val tool = GifJoiner()
            tool.setScaleMode(scaleMode)
            if (tool.join(requireContext(), mode!!, imageUris!!, outputPath)) {
                withContext(Dispatchers.Main) {
                    dialog.dismiss()
                    Toast.makeText(context, "合成成功！", Toast.LENGTH_SHORT).show()

                    // Registers the new file with the media scanner so that gallery apps can find
                    // it.
                    MediaScannerConnection.scanFile(activity, arrayOf(outputPath), null, null)

                    (parentFragment as JointGifHostFragment).showGifPreview(
                        outputPath, requireView().findViewById(R.id.jointGif_preview_recyclerView)
                    )
                }
            }
            else {
                withContext(Dispatchers.Main) {
                    Toast.makeText(context, "合成失败！", Toast.LENGTH_SHORT).show()
                    dialog.dismiss()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Applies a Z-axis shared-axis transition when this fragment leaves the screen.
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true)

        // Without arguments, all three fields keep their defaults: imageUris and mode stay null
        // and scaleMode stays 2.
        arguments?.let {
            imageUris = it.getParcelableArrayList<Uri>(ARG_URIS)
            mode = it.getInt(ARG_MODE)
            scaleMode = it.getInt(ARG_SCALE_MODE)
        }

        // Only RESULT_OK with a non-null picked list reaches onPickResult; a cancelled picker is
        // ignored.
        choiceGifLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val list = PicturePicker.getPickedItems(it.data) ?: return@registerForActivityResult
                onPickResult(list)
            }
        }
    }

    /**
     * 滑动删除回调
     */
    private fun createSwipeCallback(): OnItemSwipeListener {
        // Used only outside square mode. Only onItemSwipeMoving draws anything; the other
        // callbacks just log.
        return object : OnItemSwipeListener {
            override fun onItemSwipeStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                Log.d(TAG, "onItemSwipeStart: pos= $pos")
            }

            override fun onItemSwipeMoving(canvas: Canvas, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, isCurrentlyActive: Boolean) {
                // Reads dX for a vertical list, which swipes right, and dY for a horizontal list,
                // which swipes down.
                var swipeOffset = dX
                if (mode == MODE_HORIZONTAL) {
                    swipeOffset = dY
                }
                val deleteIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_delete)
                if (deleteIcon != null) {
                    val bitmap: Bitmap = deleteIcon.toBitmap(AppUtils.dpToPx(24).toInt(), AppUtils.dpToPx(24).toInt())
                    // Fills the swiped area with the warning colour and draws a 24 dp delete icon
                    // offset 18 dp from the corner.
                    canvas.drawColor(resources.getColor(R.color.warning))

                    canvas.drawBitmap(bitmap, AppUtils.dpToPx(18), AppUtils.dpToPx(18), Paint())

                    val view = (viewHolder as BaseViewHolder).getView<ImageView>(R.id.jointGif_preview_recyclerView_img)
                    // The white tint's alpha grows with the offset: 500 px gives 100, and the
                    // value reaches the 255 cap at 1275 px.
                    view.setColorFilter(Color.argb((swipeOffset.toInt() / 5).coerceAtMost(0xff), 0xff, 0xff, 0xff))

                    // Once the item is released and back at rest, the tint is removed so the item
                    // is not left whitened.
                    if (!isCurrentlyActive && swipeOffset == 0.0f) {
                        view.clearColorFilter()
                    }
                }
            }

            override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                Log.d(TAG, "onItemSwiped: pos= $pos")
            }

            override fun clearView(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                Log.d(TAG, "clearView: pos= $pos")
            }
        }
    }

    /**
     * 拖动回调
     */
    private fun createDragCallback(): OnItemDragListener {
        // Drag start enlarges the item to 1.2× and lightens it with translucent white, and drag
        // end resets the scale to 1 and clears the filter. The two callbacks must stay paired, or
        // items keep the drag look.
        return object : OnItemDragListener {
            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                Log.d(TAG, "onItemDragEnd: pos= $pos")
                (viewHolder as BaseViewHolder).getView<ImageView>(R.id.jointGif_preview_recyclerView_img).clearColorFilter()
                viewHolder.itemView.scaleX = 1f
                viewHolder.itemView.scaleY = 1f
            }

            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                Log.d(TAG, "onItemDragStart: pos = $pos")
                (viewHolder as BaseViewHolder).getView<ImageView>(R.id.jointGif_preview_recyclerView_img).setColorFilter(Color.parseColor("#88ffffff"), PorterDuff.Mode.LIGHTEN)
                viewHolder.itemView.scaleX = 1.2f
                viewHolder.itemView.scaleY = 1.2f
            }

            override fun onItemDragMoving(source: RecyclerView.ViewHolder, from: Int, target: RecyclerView.ViewHolder, to: Int) {
                Log.d(TAG, "onItemDragMoving: from %d to %d".format(from, to))
            }

        }
    }

    /**
     * 选择 Gif 完成回调
     */
    private fun onPickResult(result: ArrayList<PickedMedia>) {
        val uris = arrayListOf<Uri>()
        result.forEach { item ->
            if (item != null) {
                uris.add(Uri.fromFile(File(item.path)))
            }
        }

        Log.i(TAG, "onActivityResult: uris = $uris")

        // The count check uses the total after adding. Non-square modes need at least two GIFs, so
        // 0 existing plus 1 picked is rejected. Square mode needs the total to be in
        // allowedCounts.
        if (mode != MODE_SQUARE) {
            if ((uris.size + imageUris!!.size) < 2) {
                Toast.makeText(context, R.string.jointGif_toast_selectedGifNumNotRight_normal, Toast.LENGTH_SHORT).show()
                return
            }
        }
        else {
            if ((uris.size + imageUris!!.size) !in SquareGifJoinCounts.allowedCounts()) {
                Toast.makeText(context, R.string.jointGif_toast_selectedGifNumNotRight_square, Toast.LENGTH_SHORT).show()
                return
            }
        }

        // Appends to the same list this fragment holds, then passes it to the host through
        // showJointPreview.
        imageUris!!.addAll(uris)

        (parentFragment as JointGifHostFragment).showJointPreview(imageUris!!, mode!!, scaleMode)
    }

    companion object {
        private const val TAG = "kq, in JointGifPreview"

        /**
         * Bundle keys shared by newInstance and onCreate, so they must stay in step.
         */
        private const val ARG_URIS = "param1"
        private const val ARG_MODE = "param2"
        private const val ARG_SCALE_MODE = "param3"

        /**
         * Mode values passed to newInstance and compared throughout. Any other value falls to the
         * single-row layout and keeps the intrinsic sizes.
         */
        const val MODE_VERTICAL = 100
        const val MODE_HORIZONTAL = 101
        const val MODE_SQUARE = 102

        /**
         * Leaving out scaleMode selects 2, which stretches square cells to equal sides.
         */
        fun newInstance(gifUris: ArrayList<Uri>, mode: Int, scaleMode: Int = 2): JointGifPreviewFragment {
            return JointGifPreviewFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(ARG_URIS, gifUris)
                    putInt(ARG_MODE, mode)
                    putInt(ARG_SCALE_MODE, scaleMode)
                }
            }
        }
    }
}
