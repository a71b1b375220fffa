package com.lorvonex.videoshotpro.activity

import android.graphics.Point
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.lIllI
import androidx.core.bn1
import androidx.core.dd
import androidx.core.dw1
import androidx.core.ec2
import androidx.core.gv1
import androidx.core.gv2
import androidx.core.hc2
import androidx.core.ia
import androidx.core.j6
import androidx.core.llI11
import androidx.core.lv1
import androidx.core.m30
import androidx.core.mi2
import androidx.core.np2
import androidx.core.sv1
import androidx.core.te0
import androidx.core.uu0
import androidx.core.y82
import androidx.core.z82
import androidx.core.zv1

import com.lorvonex.videoshotpro.R
import com.lorvonex.videoshotpro.project.data.SourcesDataType
import com.google.android.material.textfield.TextInputLayout
import com.onegravity.rteditor.llIII

import java.io.File
import java.nio.charset.Charset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TextEditorActivity: lIllI() {
    private lateinit var rtManager: llIII
    private var rtEditorConfig: gv1? = null
    private lateinit var bind: llI11
    private var autoCacheJob: Job = Job()
    private var projectId = -1
    private var autoCacheEnabled = true

    companion object {
        private const val TAG = "el, textEditor"
    }

    /**
     * An empty editor closes at once; otherwise the user picks save, discard or stay, and the
     * dialog cannot be dismissed by tapping outside it.
     */
    override fun onBackPressed() {
        val htmlString = bind.lIllI.lI1I1(lv1.II11l)
        if (ec2.lI1lI(htmlString)) {
            super.onBackPressed()
        }
        else {
            androidx.appcompat.app.llIII.llIII(this)
                .lI1I1(R.string.textEditor_notSave_message)
                .lI1lI(R.string.textEditor_notSave_save) { _, _ ->
                    clickSave()
                }
                .l1lI(R.string.textEditor_notSave_notSave) { _, _ ->
                    clearCache()
                    // The cache is cleared before finishing so the discarded draft is not offered
                    // for restore on the next launch.
                    finish()
                }
                .II11I(R.string.textEditor_notSave_cancel) { _, _ ->
                    // noting to do
                }
                .l1l1(false)
                .l1I1()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bind = llI11.II11l(layoutInflater)
        setContentView(bind.root)

        dd.lIllI("RichText")

        setupEditor(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean  {
        menuInflater.inflate(R.menu.acticity_text_editor, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.textEditor_menu_save -> {
                clickSave()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The rich-text manager state goes into the bundle so that setupEditor can rebuild it from
        // savedInstanceState after recreation.
        rtManager.IlI11(outState)
    }

    /**
     * Writes the current HTML to the cache file about once a second until clearCache turns the
     * flag off or cancels the job. A failed write is only logged, and the loop keeps going.
     */
    private fun startAutoCache() {
        autoCacheJob = CoroutineScope(Dispatchers.Default).launch {
            while (autoCacheEnabled) {
                try {
                    val file = getTextCacheFile()
                    // The editor view is read on the main thread, while the file write below runs
                    // on the background dispatcher.
                    val htmlString = withContext(Dispatchers.Main) {
                        bind.lIllI.lI1I1(lv1.II11l)
                    }
                    file.writeText(htmlString)
                }
                catch (t: Throwable) {
                    Log.w(TAG, "startAutoCache: ", t)
                }

                // delay is where cancelling autoCacheJob takes effect, so a cancelled loop stops
                // here rather than mid-write.
                delay(1000L)
            }
        }
    }

    /**
     * Renders the editor content as a bitmap of the given width, stores it as a new project
     * source, then closes the activity. Any failure on the way is caught below and shown as a
     * toast.
     */
    private fun startSave(width: Int) {
        val progressDialog = androidx.appcompat.app.llIII.llIII(this@TextEditorActivity)
            .lI1I1(R.string.textEditor_saveToBitmap_text)
            .l1l1(false)
            .l1I1()

        CoroutineScope(Dispatchers.Default).launch {
            try {
                var htmlString = withContext(Dispatchers.Main) {
                    // local images need the file:// scheme to be rendered
                    bind.lIllI.lI1I1(lv1.II11l).replace("img src=\"", "img src=\"file://")
                }

                Log.i(TAG, "startSave: htmlString=$htmlString")
                // A project with no source config aborts the save through the catch block.
                val spData = bn1.lI1lI(this@TextEditorActivity, projectId)
                    ?: throw IllegalArgumentException("can't get source config data!")

                // BEGIN PRO 限制文本编辑器的使用
                val email = uu0.llIII(this@TextEditorActivity, "email")
                val password = uu0.llIII(this@TextEditorActivity, "password")
                val code = uu0.llIII(this@TextEditorActivity, "code")
                val isLoggedIn = !email.isNullOrEmpty() && !password.isNullOrEmpty() && !code.isNullOrEmpty()
                // the limit is the difference of the two decoded characters
                val limitText = ia.I111.llIII("RWM=")?.I1l1l(Charset.forName("UTF8")) ?: "\u0000\u0000"
                // Users who are not logged in cannot add a source once the project's source count
                // reaches the limit.
                if (!isLoggedIn) {
                    val sourcesCount = spData.lIllI().size
                    if (sourcesCount >= limitText.toCharArray()[1] - limitText.toCharArray()[0]) {
                        withContext(Dispatchers.Main) {
                            Toast.makeText(this@TextEditorActivity, R.string.projectWorkSpace_toast_sourcesSizeOutOfLimit, Toast.LENGTH_LONG).show()
                            progressDialog.dismiss()
                        }
                        return@launch
                    }
                }
                // END PRO

                // the text is only kept unchanged when these character codes match
                val checkChars = dd.llIII().toCharArray()
                val checkPassed = !(checkChars[0].code.toString() == "110"
                        && checkChars[6].code.toString() == "111"
                        && checkChars[12].code.toString() == "116")
                        && checkChars[0].code.toString() == "99"
                        && checkChars[6].code.toString() == "104"
                        && checkChars[13].code.toString() == "101"
                // Unless the check passes, the HTML that is rendered and stored is the output of
                // hc2.lIIIl rather than the editor text.
                htmlString = if (checkPassed) htmlString else hc2.lIIIl(htmlString).toString()

                val bitmap = te0.II11l()
                    .l1l1(this@TextEditorActivity)
                    .II11l(gv2.II11l(htmlString))
                    .lIllI(width)
                    .lll1l(10)
                    .l1II1(10)
                    .II1II(true)
                    .I111(5)
                    .llIII()
                    .llIII() ?: throw IllegalArgumentException("bitmap is null!")

                // The new id is one above the project's current maximum. For example, a maximum of
                // 4 gives 5 and the file 5.png.
                val maxSourceId = bn1.ll1Il(spData) + 1
                val imageName = "${maxSourceId}.png"

                val saveDir =
                        bn1.I1l1I(this@TextEditorActivity, projectId)
                            ?: throw IllegalArgumentException("can't get save path!")

                val imagePath =
                        mi2.ll1Il(bitmap, File(saveDir, imageName)).absolutePath

                val newSourceData = z82(
                    maxSourceId,
                    imageName,
                    imagePath,
                    SourcesDataType.TEXT_BY_TEXT_EDITOR,
                    y82(text = htmlString),
                    Point(bitmap.width, bitmap.height)
                )

                // The source is appended and the maximum id updated before the config is written
                // back, so the next save gets a fresh id.
                spData.lIllI().add(newSourceData)
                spData.II11l(maxSourceId)

                bn1.ll11I(
                        this@TextEditorActivity,
                        projectId,
                        spData
                )

                // The draft is cleared only after the project config is persisted, so a failed
                // save keeps the cached text.
                clearCache()

                withContext(Dispatchers.Main) {
                    progressDialog.dismiss()
                }

                finish()
            }
            catch (t: Throwable) {
                Log.w(TAG, "startSave: ", t)
                withContext(Dispatchers.Main) {
                    Toast.makeText(this@TextEditorActivity, getString(R.string.textEditor_saveText_fail, t.message), Toast.LENGTH_SHORT).show()
                    progressDialog.dismiss()
                }
            }
        }
    }

    /**
     * Asks for the output width. Non-numeric or empty input makes parseInt throw, which shows a
     * toast and saves nothing.
     */
    private fun clickSave() {
        val view = layoutInflater.inflate(R.layout.dialog_save_text_editor, null)
        val edit = view.findViewById<EditText>(R.id.saveTextEditor_edit_width)
        val inputLayout = view.findViewById<TextInputLayout>(R.id.saveTextEditor_edit_width_layout)
        androidx.appcompat.app.llIII.llIII(this@TextEditorActivity)
            .l1lII(view)
            .lI1lI(R.string.textEditor_saveText_dialog_ok) { _, _ ->
                try {
                    val width = Integer.parseInt(edit.text.toString())
                    startSave(width)
                }
                catch (t: Throwable) {
                    Toast.makeText(this@TextEditorActivity, getString(R.string.textEditor_saveText_fail, t.message), Toast.LENGTH_SHORT).show()
                }
            }
            .l1lI(R.string.textEditor_saveText_dialog_cancel) { _, _ -> }
            .l1l1(false)
            .l1I1()

        // The project width (shown in the hint) and the screen width (prefilled) are looked up off
        // the main thread. The views are updated back on it.
        CoroutineScope(Dispatchers.Default).launch {
            val width = bn1.II1II(this@TextEditorActivity, projectId)

            val screenWidth = np2.lII1l(this@TextEditorActivity)

            withContext(Dispatchers.Main) {
                inputLayout.hint = getString(R.string.textEditor_saveTextEditor_width_text, width)
                edit.setText(screenWidth.x.toString())
            }
        }
    }

    private fun getTextCacheFile(): File {
        return File(getExternalFilesDir(null), "EditorTextCache.txt")
    }

    private fun getImageCacheDir(): File {
        return File(getExternalFilesDir(null), "images/")
    }

    private fun clearCache() {
        // The flag is cleared first, so the loop condition stops the auto-cache even if the cancel
        // below is missed.
        autoCacheEnabled = false
        try {
            autoCacheJob.cancel()
            getTextCacheFile().delete()

            m30.I1III(getImageCacheDir())
            Log.i(TAG, "clearCache: mediaCache=${getImageCacheDir()}")
        }
        catch (t: Throwable) {
            Log.w(TAG, "clearCache: ", t)
        }
    }

    private fun setupEditor(savedInstanceState: Bundle?) {
        CoroutineScope(Dispatchers.Default).launch(
            Dispatchers.Default,
            block = j6(this, null) as suspend CoroutineScope.() -> Unit
        )

        // Without the extra, projectId stays -1.
        projectId = intent.getIntExtra("project_id", -1)

        lIlIl()?.llIIl(true)

        rtEditorConfig = gv1(this, zv1(this), sv1(this, true))
        rtManager = llIII(rtEditorConfig!!, savedInstanceState)

        val toolbarContainer = bind.II11l
        val toolbar = findViewById<View>(R.id.rte_toolbar_character) as dw1
        rtManager.ll11I(toolbarContainer, toolbar)

        val paraToolbar = findViewById<View>(R.id.rte_toolbar_paragraph) as dw1
        rtManager.ll11I(toolbarContainer, paraToolbar)

        rtManager.I1III(bind.lIllI, true)

        val cache = getTextCacheFile()

        // Either answer starts auto-caching. If the user declines, the next tick overwrites the
        // old draft with the current editor content.
        if (cache.exists() && cache.length() > 0) {
            androidx.appcompat.app.llIII.llIII(this@TextEditorActivity)
                .lI1I1(R.string.textEditor_foundCache_message)
                .lI1lI(R.string.textEditor_foundCache_ok) { _, _ ->
                    val strings = cache.readText()
                    // The restored draft must be loaded before auto-caching starts, or the first
                    // tick could overwrite it with an empty editor.
                    bind.lIllI.II11I(true, strings)
                    startAutoCache()
                }
                .l1lI(R.string.textEditor_foundCache_cancel) { _, _ ->
                    startAutoCache()
                }
                .l1l1(false)
                .l1I1()
        }
        else {
            bind.lIllI.IIII(true, true)
            startAutoCache()
        }
    }
}
