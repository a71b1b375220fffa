/*
 * Hosts one project's workspace: a preview fragment and a source-picture fragment, an add button
 * that brings in sources from several origins, and an export flow. onCreate reads the project id,
 * loads both fragments, binds the add button, installs a back handler and registers every
 * activity-result launcher. Each launcher's callback refreshes or replaces the source fragment
 * when new sources come back. Export and back press both render the preview picture through
 * buildPreviewPicture on an IO coroutine behind a non-cancelable dialog. setPanelLayout animates
 * the sizes of the two fragment containers.
 */
package com.lorvonex.videoshotpro.activity

import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.IdRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.ActivityProjectWorkSpaceBinding
import androidx.core.PermissionHelper
import androidx.core.ProjectUtils
import androidx.core.ProjectPictureExporter
import androidx.core.PageType
import androidx.core.PickerMimeTypes
import androidx.core.PictureUtils
import androidx.core.WorkspacePanel
import androidx.core.AppUtils
import androidx.core.PicturePicker
import androidx.core.PickerImageEngine
import androidx.core.uu0
import androidx.core.SourceData
import androidx.core.StepsConfig
import androidx.fragment.app.Fragment
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.lorvonex.videoshotpro.R
import com.lorvonex.videoshotpro.fragment.project.ProjectExportFragment
import com.lorvonex.videoshotpro.fragment.project.ProjectWorkSourcePictureFragment
import com.lorvonex.videoshotpro.fragment.project.ProjectWorkSpacePreviewFragment
import com.lorvonex.videoshotpro.project.data.SourcesDataType
import com.lorvonex.videoshotpro.service.ScreenShotService
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputLayout
import com.skydoves.colorpickerview.ColorPickerView
import com.skydoves.colorpickerview.listeners.ColorListener
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar
import java.io.File
import java.nio.charset.Charset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okio.ByteString.Companion.decodeBase64

class ProjectWorkSpaceActivity : AppCompatActivity() {

    /**
     * Stays -1 when the intent carries no "project_id". Once read, it is passed to every fragment,
     * launcher intent, the screenshot service and each ProjectUtils call.
     */
    private var projectId = -1

    /**
     * Readable from outside but assigned only by initBackPress.
     */
    var backPressCallback: OnBackPressedCallback? = null
        private set

    /**
     * Every launcher is registered in registerLaunchers during onCreate, because the Activity
     * Result API needs registration before the activity reaches STARTED.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<Array<String>>

    private lateinit var requestMediaProjectionLauncher: ActivityResultLauncher<Intent>

    private lateinit var getVideoLauncher: ActivityResultLauncher<String>

    private lateinit var choosePictureLauncher: ActivityResultLauncher<Intent>

    private lateinit var textEditorLauncher: ActivityResultLauncher<Intent>

    private lateinit var getPictureFromPlayerLauncher: ActivityResultLauncher<Intent>

    private lateinit var bind: ActivityProjectWorkSpaceBinding

    /**
     * The binding is inflated and set as content before initFromIntent, because the fragment
     * containers and the add button must exist when the fragments are loaded and the listeners are
     * bound.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bind = ActivityProjectWorkSpaceBinding.inflate(layoutInflater)

        setContentView(bind.root)

        initFromIntent()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.activity_project_work_space, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The super call still runs after either branch, so the item is also offered to the default
     * handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // ComponentActivity routes onBackPressed through the OnBackPressedDispatcher, so
                // the home arrow runs the callback from initBackPress and builds the preview
                // before finishing.
                onBackPressed()
            }
            R.id.projectWorkSpace_menu_export -> {
                // Below Q, export waits for PermissionHelper.requestPermissionsIfNeeded to run the
                // callback with the permission launcher. From Q on, it starts directly.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    PermissionHelper.instance.requestPermissionsIfNeeded(this, requestPermissionLauncher) {
                        startExport()
                    }
                }
                else {
                    startExport()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Reads exportStarted, so after startExport calls invalidateOptionsMenu the export item
        // disappears and export cannot be started twice from the menu.
        menu.findItem(R.id.projectWorkSpace_menu_export)?.isVisible = exportStarted.not()
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Set once by startExport and never cleared in this class.
     */
    private var exportStarted = false

    /**
     * Order matters: check there is data, switch the title and panel layout, mark export as
     * started, render the preview off the main thread, then swap the preview container to
     * ProjectExportFragment.
     */
    private fun startExport() {
        val previewFragment =
            supportFragmentManager.findFragmentById(R.id.projectWorkSpace_preview_fragment) as ProjectWorkSpacePreviewFragment
        // An empty current step aborts with a toast before any state changes, so the menu item
        // stays visible.
        if (previewFragment.getPreviewData().getCurrentStep().isEmpty()) {
            Toast.makeText(this, R.string.projectWorkSpace_toast_export_dataIsEmpty, Toast.LENGTH_LONG).show()
            return
        }
        title = getString(R.string.projectWorkSpace_title_export)
        setPanelLayout(WorkspacePanel.EXPORT)
        exportStarted = true
        this.invalidateOptionsMenu()

        // The dialog is shown and dismissed on Main while the rendering runs on IO. The dialog
        // can't be cancelled, so the user waits for buildPreviewPicture to finish.
        CoroutineScope(Dispatchers.IO).launch {
            var progressDialog: AlertDialog? = null
            withContext(Dispatchers.Main) {
                progressDialog = AlertDialog.Builder(this@ProjectWorkSpaceActivity)
                    .setMessage(R.string.projectWorkSpace_export_text_progressTip_buildPreview)
                    .setCancelable(false)
                    .create()
                    .apply { show() }
            }

            buildPreviewPicture()

            withContext(Dispatchers.Main) {
                progressDialog?.dismiss()

                // The preview view is taken from the old fragment before the replace, so the
                // shared-element transition can run from it into ProjectExportFragment.
                val sharedElement = previewFragment.getPreviewView()
                supportFragmentManager
                    .beginTransaction()
                    .addSharedElement(sharedElement, "shared_element_exportPreview")
                    .replace(R.id.projectWorkSpace_preview_fragment, ProjectExportFragment.newInstance(projectId))
                    .commitAllowingStateLoss()
            }
        }
    }

    /**
     * While this callback is enabled, it takes over the default back behaviour. It renders the
     * preview first and only then finishes the activity, so leaving the workspace always passes
     * through buildPreviewPicture.
     */
    private fun initBackPress() {
        backPressCallback = onBackPressedDispatcher.addCallback {
            CoroutineScope(Dispatchers.Main).launch {
                val loading = AlertDialog.Builder(this@ProjectWorkSpaceActivity)
                    .setMessage(R.string.projectWorkSpace_dialog_buildPreview_message)
                    .setCancelable(false)
                    .create()
                    .apply { show() }

                // Only the render moves to IO. Showing and dismissing the dialog and calling
                // finish stay on Main.
                withContext(Dispatchers.IO) {
                    buildPreviewPicture()
                }
                loading.dismiss()

                finish()
            }
        }
        backPressCallback?.isEnabled = true
    }

    /**
     * Called from onCreate and again through updateButtonBar.
     */
    private fun initListener() {
        findViewById<MaterialCardView>(R.id.projectWorkSpace_btn_add_parent).setOnClickListener {
            showAddFromDialog()
        }

        // The commit made by loadFragments runs later, so on the first call the container may
        // still be empty and the cast then throws. The catch only logs, so onCreate carries on.
        try {

        val fragment = supportFragmentManager.findFragmentById(R.id.projectWorkSpace_preview_fragment) as ProjectWorkSpacePreviewFragment
        fragment.resetListener()

        }catch (e: Exception){
            Log.e("el. in PWSA", "initListener: try reset listener fail")
        }
    }

    /** Binds the normal button bar again after multi-choice put it back, and wakes the preview. */
    fun updateButtonBar() = initListener()

    /**
     * Builds the blank-canvas dialog. The colour picker writes into the colour field, and OK
     * passes the width, height and colour text to startAddBlankCanvas.
     */
    private fun addBlankCanvas() {
        val view = layoutInflater.inflate(R.layout.dialog_project_add_blank_canvas, null)
        val colorPickerView = view.findViewById<ColorPickerView>(R.id.addBlankCanvas_edit_bgColor_layout)
        val bgColorText = view.findViewById<TextView>(R.id.addBlankCanvas_bgColor_text)
        val bgColorEdit = view.findViewById<EditText>(R.id.addBlankCanvas_bgColor_edit)
        val bgBrightness = view.findViewById<BrightnessSlideBar>(R.id.addBlankCanvas_edit_bgColor_brightnessSlide)
        val widthEdit = view.findViewById<EditText>(R.id.addBlankCanvas_edit_width)
        val widthLayout = view.findViewById<TextInputLayout>(R.id.addBlankCanvas_edit_width_layout)
        val heightEdit = view.findViewById<EditText>(R.id.addBlankCanvas_edit_height)

        // Attaching the brightness slider makes its value part of the colour the listener reports.
        colorPickerView.attachBrightnessSlider(bgBrightness)
        colorPickerView.colorListener = ColorListener {
                color, _ ->
            bgColorText.setBackgroundColor(color)
            // The field gets "#" plus the picker's hex code. startAddBlankCanvas later parses this
            // text with Color.parseColor.
            bgColorEdit.setText("#${colorPickerView.colorEnvelope.hexCode}")
        }

        AlertDialog.Builder(this)
            .setView(view)
            .setPositiveButton(R.string.projectWorkSpace_addBlank_dialog_ok) { _, _ ->
                try {
                    // An empty or non-numeric width or height makes toInt throw
                    // NumberFormatException. The catch turns the exception message into a toast,
                    // and no coroutine is started.
                    startAddBlankCanvas(widthEdit.text.toString().toInt(), heightEdit.text.toString().toInt(), bgColorEdit.text.toString())
                }
                catch (e: Throwable) {
                    Toast.makeText(this, getString(R.string.projectWorkSpace_addBlank_fail, e.message), Toast.LENGTH_SHORT).show()
                }
            }
            .setNegativeButton(R.string.projectWorkSpace_addBlank_dialog_cancel) { _, _ ->

            }
            .setCancelable(false)
            .show()

        // The defaults are filled in after the dialog is already showing, so they overwrite
        // anything typed before this finishes. The width hint shows the value from
        // ProjectUtils.getCurrentMinWidth.
        CoroutineScope(Dispatchers.IO).launch {
            // Runs on IO. Only the view updates below are done on Main.
            val currentMinWidth = ProjectUtils.getCurrentMinWidth(this@ProjectWorkSpaceActivity, projectId)
            val defaultSize = AppUtils.getScreenSize(this@ProjectWorkSpaceActivity)
            withContext(Dispatchers.Main) {
                widthLayout.hint = getString(R.string.projectWorkSpace_addBlank_width_text, currentMinWidth)
                // For a 1080×2340 screen, the fields are filled with 1080 and 2340.
                widthEdit.setText(defaultSize.x.toString())
                heightEdit.setText(defaultSize.y.toString())
            }
        }
    }

    /**
     * Each launcher's callback decides what refreshes. The text editor refreshes the source
     * fragment in place, while the video and album results replace it with a new instance that
     * carries the returned paths.
     */
    private fun registerLaunchers() {
        textEditorLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                val fragment = supportFragmentManager.findFragmentById(R.id.projectWorkSpace_sourcePicture_fragment) as ProjectWorkSourcePictureFragment
                fragment.refreshData()
            }
        }

        // A permission result reruns startExport only when every entry is true. An empty map also
        // leaves the flag true.
        requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grantResults ->
            var isAllPermissionGranted = true
            grantResults.forEach { (_, value) ->
                if (value.not()) {
                    isAllPermissionGranted = false
                }
            }

            if (isAllPermissionGranted) {
                startExport()
            }
            else {
                Toast.makeText(this, R.string.projectWorkSpace_export_toast_permissionDenied, Toast.LENGTH_SHORT).show()
            }
        }

        getPictureFromPlayerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                // The list can be null. It is passed to the new source fragment as it is.
                val result = it.data?.getStringArrayListExtra("ExtraVideoPlayShotPicture")

                // refresh
                replaceFragment(R.id.projectWorkSpace_sourcePicture_fragment, ProjectWorkSourcePictureFragment.newInstance(projectId, result))
            }
        }

        // GetContent returns null when the user cancels, and then nothing is launched. A chosen
        // Uri goes to PlayerActivity as its data, together with the project id.
        getVideoLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) {
            if (it != null) {
                getPictureFromPlayerLauncher.launch(Intent(this, PlayerActivity::class.java).putExtra("project_id", projectId).setData(it))
            }
        }

        requestMediaProjectionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                // The projection result and project id are handed to ScreenShotService before it
                // is started.
                ScreenShotService.setMediaProjectionData(it.data, projectId)
                val serviceIntent = Intent(this, ScreenShotService::class.java)
                // From O on, startForegroundService is used to start the service.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(serviceIntent)
                } else {
                    startService(serviceIntent)
                }
            }
        }

        choosePictureLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                // Nothing changes when PicturePicker.getPickedItems gives null; null entries are dropped.
                val selected = PicturePicker.getPickedItems(it.data) ?: return@registerForActivityResult
                // Keeps only each picked item's realPath, in the order the picker returned them.
                val result = ArrayList(selected.filterNotNull().map { i -> i.realPath })
                replaceFragment(R.id.projectWorkSpace_sourcePicture_fragment, ProjectWorkSourcePictureFragment.newInstance(projectId, result))
            }
        }
    }

    /**
     * Both containers get fresh fragments for projectId, and the source fragment gets no initial
     * list.
     */
    private fun loadFragments() {
        replaceFragment(R.id.projectWorkSpace_preview_fragment, ProjectWorkSpacePreviewFragment.newInstance(projectId))
        replaceFragment(R.id.projectWorkSpace_sourcePicture_fragment, ProjectWorkSourcePictureFragment.newInstance(projectId))
    }

    private fun openTextEditor() {
        // requires a signed-in user with stored email, password and code
        var hasAccount = false
        // The account check applies only when uu0.l1l1 is true. Otherwise AppUtils.showNeedActivationDialog is called and
        // the editor is not opened.
        if (uu0.llIII.l1l1(this)) {
            // The three values are read only when uu0.llIII.l1l1 is true. If it is false,
            // hasAccount stays false.
            val email = uu0.llIII.llIII(this, "email")
            val password = uu0.llIII.llIII(this, "password")
            val code = uu0.llIII.llIII(this, "code")
            hasAccount = !email.isNullOrEmpty() && !password.isNullOrEmpty() && !code.isNullOrEmpty()
        }
        if (!hasAccount) {
            AppUtils.showNeedActivationDialog(this)
            return
        }
        // The editor gets the project id. textEditorLauncher refreshes the source fragment when
        // the editor returns RESULT_OK.
        textEditorLauncher.launch(Intent(this, TextEditorActivity::class.java).putExtra("project_id", projectId))
    }

    private fun initFromIntent() {
        projectId = intent.getIntExtra("project_id", -1)
        // finish() only schedules closing. The rest of this method still runs with projectId -1.
        if (projectId == -1) {
            Toast.makeText(this, R.string.projectWorkSpace_toast_projectId_error, Toast.LENGTH_SHORT).show()
            finish()
        }

        val title = intent.getStringExtra("project_name")
        // Falls back to "unknown" when no "project_name" extra is present.
        setTitle(title ?: "unknown")

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        loadFragments()
        initListener()

        initBackPress()

        registerLaunchers()
    }

    /**
     * Settings.canDrawOverlays needs API 23, so this method assumes M or later.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private fun startScreenCapture() {
        // requires stored email, password and code
        val email = uu0.llIII.llIII(this, "email")
        val password = uu0.llIII.llIII(this, "password")
        val code = uu0.llIII.llIII(this, "code")
        // If any of the three stored values is missing, the activation dialog is shown and neither
        // the overlay check nor the capture request happens.
        if (email.isNullOrEmpty() || password.isNullOrEmpty() || code.isNullOrEmpty()) {
            AppUtils.showNeedActivationDialog(this)
            return
        }
        if (Settings.canDrawOverlays(this)) {
            val mediaProjectionManager = getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            try {
                // The capture intent's result comes back in requestMediaProjectionLauncher, which
                // starts ScreenShotService.
                requestMediaProjectionLauncher.launch(mediaProjectionManager.createScreenCaptureIntent())
            } catch (e: ActivityNotFoundException) {
                Log.e("el. in PWSA", "showFloatBtn: ", e)
                Toast.makeText(this, R.string.main_toast_canNotStartFloatBtn, Toast.LENGTH_SHORT).show()
            }
        } else { //若没有权限，提示获取.
            showOverlayPermissionDialog()
        }
    }

    private fun showOverlayPermissionDialog() {
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setMessage(getString(R.string.main_dialog_needFloatPermission_content))
            .setPositiveButton(R.string.main_dialog_btn_ok) { _, _ ->
                try {
                    // The action name is read by reflection from the Settings field. Any failure,
                    // including a missing field, is only logged, and no settings screen opens.
                    val field = Settings::class.java.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION")
                    val intent = Intent(field.get(null)!!.toString())
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // The "package:" URI makes the settings screen open for this app.
                    intent.data = Uri.parse("package:$packageName")
                    startActivity(intent)
                } catch (e: Exception) {
                    Log.e("el. in PWSA", Log.getStackTraceString(e))
                }
            }
            .setNegativeButton(R.string.main_dialog_btn_cancel) { _, _ ->

            }
            .show()
    }

    /**
     * Runs on IO: read the config, check the source limit, draw and save the bitmap, record the
     * new source, save the config, then refresh the source fragment on Main. Any throw along the
     * way ends up as a toast.
     */
    private fun startAddBlankCanvas(width: Int, height: Int, bgColor: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // A null config throws here. The catch at the bottom turns that into the failure
                // toast.
                val projectConfig = ProjectUtils.readProjectInfoFromConfig(this@ProjectWorkSpaceActivity, projectId)
                    ?: throw IllegalArgumentException("can't get source config data!")

                // users without stored email, password and code are limited
                val email = uu0.llIII.llIII(this@ProjectWorkSpaceActivity, "email")
                val password = uu0.llIII.llIII(this@ProjectWorkSpaceActivity, "password")
                val code = uu0.llIII.llIII(this@ProjectWorkSpaceActivity, "code")
                val hasAccount = !email.isNullOrEmpty() && !password.isNullOrEmpty() && !code.isNullOrEmpty()
                val decoded = "RWM=".decodeBase64()?.string(Charset.forName("UTF8")) ?: "\u0000\u0000"

                // 限制资源数量不超过 xx
                if (!hasAccount && projectConfig.sourceFileList.size >= decoded.toCharArray()[1] - decoded.toCharArray()[0]) {
                    withContext(Dispatchers.Main) {
                        Toast.makeText(this@ProjectWorkSpaceActivity, R.string.projectWorkSpace_toast_sourcesSizeOutOfLimit, Toast.LENGTH_LONG).show()
                    }
                }
                else {
                    // createBitmap throws for a width or height of 0 or less, and parseColor
                    // throws for text it can't read. Both reach the catch and show the failure
                    // toast.
                    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    canvas.drawColor(Color.parseColor(bgColor))

                    // The id is one above what ProjectUtils.getMaxSourceId returns for this config
                    // and also names the file, so 7 gives "7.png".
                    val newSourceId = ProjectUtils.getMaxSourceId(projectConfig) + 1

                    val fileName = "$newSourceId.png"
                    val sourcePath = ProjectUtils.getProjectSourcePath(this@ProjectWorkSpaceActivity, projectId)
                        ?: throw IllegalArgumentException("can't get save path!")
                    val sourcePicFile = File(sourcePath, fileName)

                    // The path recorded in SourceData comes from the file that PictureUtils.save
                    // returns.
                    val savePicFile = PictureUtils.save(bitmap, sourcePicFile)

                    // The new source is added and its id stored as maxId before the config is saved, so
                    // the save includes both changes.
                    projectConfig.sourceFileList.add(
                        SourceData(
                            newSourceId, fileName, savePicFile.absolutePath, SourcesDataType.BLANK, null, Point(width, height)
                        )
                    )
                    projectConfig.maxId = newSourceId
                    ProjectUtils.saveSourcesConfig(this@ProjectWorkSpaceActivity, projectId, projectConfig)

                    // The fragment is looked up on IO, and only refreshData runs on Main.
                    val fragment = supportFragmentManager.findFragmentById(R.id.projectWorkSpace_sourcePicture_fragment) as ProjectWorkSourcePictureFragment
                    withContext(Dispatchers.Main) {
                        fragment.refreshData()
                    }
                }
            }
            catch (e: Throwable) {
                Log.w("el. in PWSA", "startAddBlankCanvas: ", e)
                withContext(Dispatchers.Main) {
                    Toast.makeText(this@ProjectWorkSpaceActivity, getString(R.string.projectWorkSpace_addBlank_fail, e.message), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * The chosen index is compared with PageType ordinals, and an index that matches none of them
     * does nothing.
     */
    private fun showAddFromDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.projectWorkSpace_dialog_add_from_title)
            .setItems(R.array.projectWorkSpace_dialog_add_from_list) { _, i ->
                when (i) {
                    // Items are matched by PageType ordinal, so the order of the string array must
                    // match the enum declaration order.
                    PageType.PLAYER.ordinal -> getVideoLauncher.launch("*/*")
                    PageType.PHOTO_ALBUM.ordinal -> {
                        // The picked images come back through choosePictureLauncher.
                        PicturePicker.create(this)
                            .setMimeType(PickerMimeTypes.images())
                            .setImageEngine(PickerImageEngine.create())
                            .setMaxCount(500)
                            .setSelectionMode(2)
                            .II11l(false)
                            .l1II1(true)
                            .setGifOnly(false)
                            .l1l1(true)
                            .setImageSpanCount(AppUtils.getPickerSpanCount(this))
                            .launch(choosePictureLauncher)
                    }
                    PageType.SCREENSHOT.ordinal -> startScreenCapture()
                    PageType.BLANK.ordinal -> addBlankCanvas()
                    PageType.TEXT.ordinal -> openTextEditor()
                }
            }.show()
    }

    /**
     * Only the container named by the transition target animates, and the other one snaps to its
     * new height. For a screen height of 2000, PREVIEW gives 1400 and 400; SOURCES with a 200 px
     * button bar gives the preview 180 and lets the sources wrap; EXPORT gives the preview 2000
     * and the sources 0.
     */
    fun setPanelLayout(which: WorkspacePanel) {
        val screenSize = AppUtils.getScreenSize(this)

        val transition: Transition = AutoTransition()
        val preferredPreviewPanelHeight: Int
        val preferredSourcesHeight: Int
        when (which) {
            WorkspacePanel.PREVIEW -> {
                transition.addTarget(bind.projectWorkSpacePreviewFragment)
                preferredPreviewPanelHeight = (screenSize.y * 0.7).toInt()
                preferredSourcesHeight = (screenSize.y * 0.2).toInt()
            }
            WorkspacePanel.SOURCES -> {
                transition.addTarget(bind.projectWorkSpaceSourcePictureFragment)
                preferredSourcesHeight = ViewGroup.LayoutParams.WRAP_CONTENT
                val preferredBtnBarHeight = bind.projectWorkSpaceBtnBarLayout.root.layoutParams.height
                preferredPreviewPanelHeight = ((screenSize.y - preferredBtnBarHeight) * 0.1).toInt()
            }
            WorkspacePanel.EXPORT -> {
                transition.addTarget(bind.projectWorkSpacePreviewFragment)
                preferredPreviewPanelHeight = screenSize.y
                preferredSourcesHeight = 0
            }
        }

        // The transition has to begin before the layout params change, so that the change is
        // captured and animated.
        TransitionManager.beginDelayedTransition(bind.contentLayout, transition)

        val previewLayoutParams = bind.projectWorkSpacePreviewFragment.layoutParams
        previewLayoutParams.height = preferredPreviewPanelHeight
        bind.projectWorkSpacePreviewFragment.layoutParams = previewLayoutParams
        val sourcesLayoutParams = bind.projectWorkSpaceSourcePictureFragment.layoutParams
        sourcesLayoutParams.height = preferredSourcesHeight
        bind.projectWorkSpaceSourcePictureFragment.layoutParams = sourcesLayoutParams
    }

    private fun replaceFragment(@IdRes container: Int, fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(container, fragment)
            .commit()
    }

    /**
     * Both callers run this on an IO dispatcher. It returns early when the steps config has no
     * steps or when the preview container no longer holds a ProjectWorkSpacePreviewFragment.
     */
    private suspend fun buildPreviewPicture() {
        val projectStepsConfig = loadProjectConfig()

        if (projectStepsConfig.steps.isEmpty()) {
            Log.d("el. in PWSA", "buildPreviewPicture: steps is empty!")
            return
        }
        val previewFragment: ProjectWorkSpacePreviewFragment
        try {
            val currentFragment = supportFragmentManager.findFragmentById(R.id.projectWorkSpace_preview_fragment)
            // After startExport, the container holds ProjectExportFragment. Back press then
            // reaches the catch and skips the render.
            previewFragment = currentFragment as ProjectWorkSpacePreviewFragment
        } catch (e: ClassCastException) {
            Log.w("el. in PWSA", "buildPreviewPicture: ", e)
            return
        }

        val previewView = previewFragment.getPreviewView()

        ProjectPictureExporter(this, projectId).buildPreview(previewView)
    }

    private fun loadProjectConfig(): StepsConfig {
        // When no steps config can be read, an empty StepsConfig with version 0 is used instead.
        return ProjectUtils.readStepsConfig(this, projectId) ?: StepsConfig(version = 0)
    }
}
