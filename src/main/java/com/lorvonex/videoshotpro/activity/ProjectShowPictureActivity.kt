/*
 * Shows a project's pictures in a staggered grid and lets the user select some of them to delete,
 * copy to the output folder, or export to another project. onCreate sets up the toolbar, then
 * initRecyclerView reads the project id from the intent and loads the source list from the project
 * config. The adapter's click, long-click and check listeners drive selectMode, and selectMode
 * decides which menu items onPrepareOptionsMenu shows. The adapter's selection is the state that
 * every menu action reads. Delete and save run on the scope's Default dispatcher and switch back
 * to Main to update the dialog, adapter and title. A long click starts select mode, which ends
 * when the selection empties, when back or the exit item is pressed, or after a delete or a fully
 * successful save.
 */
package com.lorvonex.videoshotpro.activity

import android.graphics.Point
import android.media.MediaScannerConnection
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.util.SparseBooleanArray
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.ActivityProjectShowPictureBinding
import androidx.core.PictureUtils
import androidx.core.PictureAdapter
import androidx.core.ProjectUtils
import androidx.core.SourceData
import androidx.core.SourcesData
import androidx.core.FileUtils
import androidx.core.PictureViewer
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.lorvonex.videoshotpro.R
import com.google.android.material.card.MaterialCardView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ProjectShowPictureActivity : AppCompatActivity() {
    private lateinit var bind: ActivityProjectShowPictureBinding
    private lateinit var mAdapter: PictureAdapter
    /**
     * True while the user is picking pictures. The click listeners, back-key handling and
     * onPrepareOptionsMenu read it, and only exitSelectMode sets it back to false.
     */
    private var selectMode: Boolean = false
    /**
     * Plain scope on Dispatchers.Default that every background action launches in. UI work is
     * posted back to it with Dispatchers.Main.
     */
    val scope = CoroutineScope(Dispatchers.Default)
    /**
     * Project whose config is read and saved. It is set from the project_id extra in
     * initRecyclerView and stays -1 when that extra is absent.
     */
    private var projectId: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bind = ActivityProjectShowPictureBinding.inflate(layoutInflater)
        setContentView(bind.root)

        setupToolbar()
        initRecyclerView()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.activity_project_show_picture, menu)
        return true
    }

    override
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // In select mode, back only leaves select mode and consumes the key. Outside select mode
        // it falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (selectMode) {
                exitSelectMode()
                return true
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        when (item.itemId) {
            R.id.projectShowPicture_menu_exit -> exitSelectMode()
            R.id.projectShowPicture_menu_allSelect -> toggleSelectAll()
            R.id.projectShowPicture_menu_delete -> clickDelete()
            R.id.projectShowPicture_menu_save -> clickSaveMenu()
            R.id.projectShowPicture_menu_exportToProject -> clickExport()
            android.R.id.home -> onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // The five selection actions are visible only in select mode. exitSelectMode and the check
        // listener call invalidateOptionsMenu so this method runs again after selectMode changes.
        menu.findItem(R.id.projectShowPicture_menu_allSelect).isVisible = selectMode
        menu.findItem(R.id.projectShowPicture_menu_exportToProject).isVisible = selectMode
        menu.findItem(R.id.projectShowPicture_menu_delete).isVisible = selectMode
        menu.findItem(R.id.projectShowPicture_menu_save).isVisible = selectMode
        menu.findItem(R.id.projectShowPicture_menu_exit).isVisible = selectMode

        return true
    }

    /**
     * Selects every item unless the number of selection entries already equals the item count, in
     * which case it clears everything. For example, with 5 items and 3 selected, all 5 become
     * selected and the title shows the check text with 5 and 5.
     */
    private fun toggleSelectAll() {
        val itemCount = mAdapter.itemCount
        val selectedPosition = mAdapter.selection
        val newSelection = SparseBooleanArray()

        val title = if (selectedPosition.size() != itemCount) {
            for (i in 0 until itemCount) {
                newSelection.put(i, true)
            }

            mAdapter.setSelection(newSelection)
            // Rebinds the whole range so every card redraws as checked; here newSelection.size()
            // equals itemCount.
            mAdapter.notifyItemRangeChanged(0, newSelection.size())

            String.format(getString(R.string.projectShowPicture_text_checkText), itemCount, itemCount)
        } else {
            // The old selection was captured before this clear, so only the positions that were
            // set in it are redrawn.
            mAdapter.setSelection(null)

            for (i in 0 until itemCount) {
                if (selectedPosition[i, false]) {
                    mAdapter.notifyItemChanged(i)
                }
            }
            getString(R.string.title_activity_projectShowPicture)
        }
        setTitle(title)
    }

    /**
     * Builds a file for the key of each selection entry and passes the list to the dialog that
     * copies sources to another project. It stops early when no entry is true.
     */
    private fun clickExport() {
        scope.launch(Dispatchers.Default) {
            val exportList = ArrayList<File>()
            val checkData = mAdapter.selection

            if (checkData.indexOfValue(true) == -1) return@launch
            val size = checkData.size()
            for (i in 0 until size) {
                val index = checkData.keyAt(i)

                val path = mAdapter.getItem(index).path
                exportList.add(File(path))
            }
            ProjectUtils.showCopySource2OtherProjectDialog(this@ProjectShowPictureActivity, exportList)
        }
    }

    /**
     * Captures the selection before clearing it, so only the cards that were checked get redrawn.
     * It then restores the default title and refreshes the menu to hide the selection actions.
     */
    private fun exitSelectMode() {
        selectMode = false

        title = getString(R.string.title_activity_projectShowPicture)
        val itemCount = mAdapter.itemCount
        val selectedPosition = mAdapter.selection
        mAdapter.setSelection(null)
        for (i in 0 until itemCount) {
            if (selectedPosition[i, false]) {
                mAdapter.notifyItemChanged(i)
            }
        }

        invalidateOptionsMenu()
    }

    /**
     * Only sets the flag and does not refresh the menu itself.
     */
    private fun enterSelectMode() {
        selectMode = true
    }

    private fun setupToolbar() {
        val toolbar: Toolbar = findViewById(R.id.project_showPicture_toolbar)
        setSupportActionBar(toolbar)

        // 显示返回键
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Reads the config again in the background so the viewer gets the current path list, then
     * opens the viewer on Main at the tapped position. A missing config gives an empty list.
     */
    private fun previewPicture(position: Int) {
        scope.launch(Dispatchers.Default) {
            val pathList = ArrayList<String>()

            val configInfo = ProjectUtils.readProjectInfoFromConfig(this@ProjectShowPictureActivity, projectId)
                ?: SourcesData(ArrayList(), 0)
            for (info in configInfo.sourceFileList) {
                pathList.add(info.path)
            }

            scope.launch(Dispatchers.Main) {
                PictureViewer.newInstance()
                    .setContext(this@ProjectShowPictureActivity)
                    .setShowIndicator(true)
                    .setEnableDrag(true)
                    .setShowSaveButton(false)
                    .setIndex(position)
                    .setImages(pathList)
                    .show()
            }
        }

    }

    private fun initRecyclerView() {
        val dataList = ArrayList<SourceData>()
        // projectId is read here, before anything else, because the config lookup below and every
        // later action depend on it.
        projectId = intent.getIntExtra("project_id", -1)
        val configInfo = ProjectUtils.readProjectInfoFromConfig(this, projectId)
            ?: SourcesData(ArrayList(), 0)
        dataList.addAll(configInfo.sourceFileList)
        val gridLayoutManager: StaggeredGridLayoutManager?
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // 竖的像素数
        val vertical = displayMetrics.heightPixels
        // 横的像素数
        val horizontal = displayMetrics.widthPixels
        val viewWidth: Int
        val viewHeight: Int
        if (dataList.isNotEmpty()) {
            // Every cell gets the size computed from the first picture's dimensions.
            val imageSize = PictureUtils.getSize(File(dataList[0].path))
            val picWidth = imageSize.x
            val picHeight = imageSize.y
            // A landscape picture takes a third of the screen width: on a 1080x2340 screen, a
            // 1920x1080 picture gives a cell 360 wide and 360*1080/1920 = 202 tall. A portrait or
            // square picture takes a fifth of the height: 1080x1920 gives 468 tall and
            // 468*1080/1920 = 263 wide.
            if (picWidth > picHeight) {
                // 按宽进行拉伸
                viewWidth = horizontal / 3
                viewHeight = viewWidth * picHeight / picWidth
            }
            else {
                // 按高进行拉伸
                viewHeight = vertical / 5
                viewWidth = viewHeight * picWidth / picHeight
            }

            // Column count is how many cells fit across the screen: 1080/263 = 4 for the portrait
            // example and 1080/360 = 3 for the landscape one. coerceAtLeast keeps at least one
            // column.
            gridLayoutManager = StaggeredGridLayoutManager((horizontal / viewWidth).coerceAtLeast(1), StaggeredGridLayoutManager.VERTICAL)

            mAdapter = PictureAdapter(dataList, Point(viewWidth, viewHeight))
        }
        else {
            // With no pictures the grid uses three columns and a cell of a third of the width by a
            // fifth of the height.
            viewWidth = horizontal / 3
            viewHeight = vertical / 5
            gridLayoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
            mAdapter = PictureAdapter(dataList, Point(viewWidth, viewHeight))
        }

        bind.recyclerView.layoutManager = gridLayoutManager

        mAdapter.setOnItemClickListener { _, view, position ->
            Log.d("EL,In PSPA", "initRecyclerView: position=$position")

            // In select mode a tap toggles the card's checked state; otherwise it opens the
            // preview.
            if (selectMode) {
                view.findViewById<MaterialCardView>(R.id.chooseBest_cardView_layout).toggle()
            }
            else {
                previewPicture(position)
            }
        }
        mAdapter.setOnItemLongClickListener { _, view, position ->
            Log.d("EL,In PSPA", "initRecyclerView: position=$position")
            // A long press does the reverse of a tap. Outside select mode it checks the card and
            // enters select mode; inside select mode it previews.
            if (selectMode) {
                previewPicture(position)
            }else {
                view.findViewById<MaterialCardView>(R.id.chooseBest_cardView_layout).toggle()

                enterSelectMode()
            }

            true
        }

        mAdapter.setOnCheckChangeListener(object : PictureAdapter.OnCheckChangeListener {
            override fun onCheckChange(position: Int, isChecked: Boolean) {
                Log.i("EL,In PSPA", "onCheckChange: ${mAdapter.selection.size()}  ${mAdapter.itemCount}")
                // An empty selection ends select mode. Otherwise the title shows the selected
                // count out of the total, and the menu is refreshed so the selection actions
                // appear.
                if (mAdapter.selection.size() == 0) {
                    exitSelectMode()
                }
                else {
                    val checkText = getString(R.string.projectShowPicture_text_checkText)
                    title = String.format(checkText, mAdapter.selection.size(), mAdapter.itemCount)

                    invalidateOptionsMenu()
                }
            }
        })

        bind.recyclerView.adapter = mAdapter
    }

    private fun clickDelete() {
        // Works on a copy of the adapter's list, so index i still names the same picture while
        // removeItem shrinks the adapter during the loop.
        val data = ArrayList(mAdapter.data)

        // This non-cancelable dialog stays up while the files are deleted in the background. Each
        // deleted file is removed from the config list and from the adapter, and the config is
        // saved at the end.
        val dialog = AlertDialog
            .Builder(this)
            .setMessage(R.string.projectShowPicture_dialog_deletePicture_message)
            .setCancelable(false)
            .create()
        dialog.show()

        scope.launch(Dispatchers.Default) {
            val configInfo = ProjectUtils.readProjectInfoFromConfig(this@ProjectShowPictureActivity, projectId)
                ?: SourcesData(ArrayList(), 0)
            val list =configInfo.sourceFileList

            val checkData = mAdapter.selection

            // If nothing is selected, the dialog is just closed.
            if (checkData.indexOfValue(true) == -1) {
                scope.launch(Dispatchers.Main) { dialog.dismiss() }
                return@launch
            }
            // The loop runs over the item count captured here and checks each position against the
            // selection, so only selected positions of the copied list are deleted.
            val size = mAdapter.itemCount
            for (i in 0 until size) {
                // 遍历列表
                if (checkData[i, false]) {
                    // 每选中一个，就删除一个
                    // 再从本地删除
                    try {
                        if (!File(data[i].path).delete()) {
                            scope.launch(Dispatchers.Main) {
                                dialog.setMessage(getString(R.string.projectShowPicture_dialog_deletePicture_message_deleteFail))
                                dialog.setCancelable(true)
                                Log.e("EL,In PSPA", "clickDelete: delete ${data[i]} fail")
                            }

                            // On the first failed delete, the loop stops and the config is saved
                            // without the files deleted so far. The dialog becomes cancelable so the
                            // user can close it.
                            ProjectUtils.saveSourcesConfig(this@ProjectShowPictureActivity, projectId, configInfo)
                            return@launch
                        }
                    } catch (e: SecurityException) {
                        scope.launch(Dispatchers.Main) {
                            dialog.setMessage(getString(R.string.projectShowPicture_dialog_deletePicture_message_deleteFail, e))
                            dialog.setCancelable(true)
                            Log.e("EL,In PSPA", "clickDelete: delete ${data[i]} fail", e)
                        }
                        ProjectUtils.saveSourcesConfig(this@ProjectShowPictureActivity, projectId, configInfo)
                        return@launch
                    }

                    list.remove(data[i])
                    scope.launch(Dispatchers.Main) {
                        mAdapter.removeItem(data[i])
                    }
                }
            }
            // After every selected file is gone, the config is written once. Then the dialog
            // closes, select mode ends and a success toast is shown.
            ProjectUtils.saveSourcesConfig(this@ProjectShowPictureActivity, projectId, configInfo)
            scope.launch(Dispatchers.Main) {
                dialog.dismiss()
                exitSelectMode()

                Toast.makeText(this@ProjectShowPictureActivity, R.string.projectShowPicture_toast_deletePicture_success, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Copies each selected picture to the output folder in the background. A failure does not stop
     * the loop: it sets saveFailed, and the remaining pictures are still copied.
     */
    private fun clickSaveMenu() {
        val data = mAdapter.data
        val dialog = AlertDialog
            .Builder(this)
            .setMessage(R.string.projectShowPicture_dialog_savePicture_message)
            .setCancelable(false)
            .create()
        dialog.show()
        scope.launch(Dispatchers.Default) {
            val checkData = mAdapter.selection

            if (checkData.indexOfValue(true) == -1) {
                scope.launch(Dispatchers.Main) { dialog.dismiss() }
                return@launch
            }
            val size = mAdapter.itemCount
            val saveList = ArrayList<String>()
            var saveFailed = false

            for (i in 0 until size) {
                // 遍历列表
                if (checkData[i, false]) {
                    // 每选中一个，就保存一个
                    try {
                        val target = copyPictureToGallery(data[i].path, i)
                        saveList.add(target.absolutePath)
                    } catch (e: IOException) {
                        // withContext waits until the dialog has been updated before the loop goes
                        // on to the next picture.
                        withContext(Dispatchers.Main) {
                            dialog.setMessage(getString(R.string.projectShowPicture_dialog_savePicture_message_saveFail, e))
                            dialog.setCancelable(true)
                            Log.e("EL,In PSPA", "clickSaveMenu: save ${data[i]} fail!", e)
                        }
                        saveFailed = true
                    }
                }
            }

            withContext(Dispatchers.Main) {
                // Every file that copied successfully is passed to the media scanner, even if
                // other copies failed.
                MediaScannerConnection.scanFile(applicationContext, saveList.toTypedArray(), null, null)
                // A failure keeps its message in the (now cancelable) dialog.
                if (saveFailed) return@withContext
                dialog.dismiss()
                exitSelectMode()

                Toast.makeText(this@ProjectShowPictureActivity, R.string.projectShowPicture_toast_savePicture_success, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * 把指定文件复制到相册文件夹
     * @param path 被复制的文件路径
     * @param position 该文件在列表中的位置，用于生成目标文件名
     */
    private fun copyPictureToGallery(path: String, position: Int): File {
        // The new name is built from the current time and the list position. fileType is
        // everything after the first dot, so a.b.jpg gives b.jpg, and a name with no dot is used
        // whole. If the name is taken, a counter starting at 0 is inserted and increased until a
        // free name is found. copyTo overwrites, and its IOException reaches the catch in
        // clickSaveMenu.
        val sourceFile = File(path)

        val originResultName = sourceFile.name
        val timeStr = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA).format(Date())
        val fileType = originResultName.substring(originResultName.indexOf(".") + 1)
        val targetName = "$timeStr-$position-by_EL.$fileType"
        var targetFile = File(FileUtils.getOutputDir(), targetName)
        var i = 0
        while (targetFile.exists()) {
            val newName = "$timeStr-$position-$i-by_EL.$fileType"
            targetFile = File(FileUtils.getOutputDir(), newName)
            i++
        }

        return sourceFile.copyTo(targetFile, true)
    }

}
