/*
 * Hosts a rich-text editor whose content is rendered to a PNG and added as a new source of a
 * project. onCreate inflates the binding and calls setupEditor, which connects RTManager to the
 * toolbars and editor, offers to restore a cached draft, and starts a loop that writes the
 * editor's HTML to a cache file once a second. Saving goes from clickSave, which asks for a width,
 * to startSave, which renders the HTML off the main thread, stores the image, appends a SourceData
 * to the project config, clears the cache and finishes. Leaving with non-blank content asks
 * whether to save, discard the draft cache, or stay.
 */
package com.lorvonex.videoshotpro.activity

import android.graphics.Point
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.ProjectUtils
import androidx.core.dd
import androidx.core.RTApi
import androidx.core.HtmlParser
import androidx.core.j6
import androidx.core.ActivityTextEditorBinding
import androidx.core.PictureUtils
import androidx.core.AppUtils
import androidx.core.TextPictureRenderer
import androidx.core.uu0
import androidx.core.SourceExtra
import androidx.core.SourceData

import com.lorvonex.videoshotpro.R
import com.lorvonex.videoshotpro.project.data.SourcesDataType
import com.google.android.material.textfield.TextInputLayout
import com.onegravity.rteditor.RTFormat
import com.onegravity.rteditor.RTManager
import com.onegravity.rteditor.RTMediaFactoryImpl
import com.onegravity.rteditor.RTProxyImpl
import com.onegravity.rteditor.RTToolbar

import java.io.File
import java.nio.charset.Charset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okio.ByteString.Companion.decodeBase64

class TextEditorActivity: AppCompatActivity() {
    /**
     * Assigned in setupEditor during onCreate; onSaveInstanceState depends on that having happened
     * first.
     */
    private lateinit var rtManager: RTManager
    private var rtEditorConfig: RTApi? = null
    private lateinit var bind: ActivityTextEditorBinding
    /**
     * Starts as an idle Job so clearCache and onDestroy can cancel it even before startAutoCache
     * runs, for example while the restore dialog is still open.
     */
    private var autoCacheJob: Job = Job()
    /**
     * Read from the "project_id" extra in setupEditor; -1 remains when the extra is missing and is
     * handed to ProjectUtils unchanged.
     */
    private var projectId = -1
    /**
     * Checked before each auto-cache pass; only clearCache changes it, to false, so any loop
     * started afterwards exits immediately.
     */
    private var autoCacheEnabled = true

    companion object {
        private const val TAG = "el, textEditor"
    }

    /**
     * Only blank HTML leaves directly. "Save" opens the width dialog and keeps the activity open
     * until startSave finishes; "not save" deletes the draft cache first so it is not offered
     * again on the next start; the neutral button keeps editing.
     */
    override fun onBackPressed() {
        val htmlString = bind.textEditorRtEditText.getText(RTFormat.HTML)
        if (htmlString.isBlank()) {
            super.onBackPressed()
        }
        else {
            AlertDialog.Builder(this)
                .setMessage(R.string.textEditor_notSave_message)
                .setPositiveButton(R.string.textEditor_notSave_save) { _, _ ->
                    clickSave()
                }
                .setNegativeButton(R.string.textEditor_notSave_notSave) { _, _ ->
                    clearCache()
                    finish()
                }
                .setNeutralButton(R.string.textEditor_notSave_cancel) { _, _ ->
                    // noting to do
                }
                .setCancelable(false)
                .show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bind = ActivityTextEditorBinding.inflate(layoutInflater)
        setContentView(bind.root)

        dd.lIllI("RichText")

        setupEditor(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean  {
        menuInflater.inflate(R.menu.acticity_text_editor, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Both handled items still fall through to the superclass call, so the returned value
        // comes from there rather than reporting the item as consumed.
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
        // Lets RTManager keep its own state across recreation; the same Bundle comes back into
        // RTManager's constructor in setupEditor.
        rtManager.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        // The loop reads this activity's editor; a recreated activity starts its own.
        autoCacheJob.cancel()
        super.onDestroy()
    }

    /**
     * Writes the current HTML to the cache file about once a second until clearCache turns the
     * flag off or cancels the job, or the activity is destroyed. A failed write is only logged, and the loop keeps going.
     */
    private fun startAutoCache() {
        // The loop runs on Dispatchers.Default, but the editor may only be read on Main, so each
        // pass switches to Main for getText and back for the file write. The scope is not tied to
        // the lifecycle, so only the explicit cancel calls or the flag stop it; delay is the point
        // where cancellation takes effect between passes.
        autoCacheJob = CoroutineScope(Dispatchers.Default).launch {
            while (autoCacheEnabled) {
                try {
                    val file = getTextCacheFile()
                    val htmlString = withContext(Dispatchers.Main) {
                        bind.textEditorRtEditText.getText(RTFormat.HTML)
                    }
                    file.writeText(htmlString)
                }
                catch (t: Throwable) {
                    Log.w(TAG, "startAutoCache: ", t)
                }

                delay(1000L)
            }
        }
    }

    /**
     * width is the pixel width given to the renderer. The non-cancelable progress dialog is
     * dismissed on each exit path: the source limit, success, or any throwable.
     */
    private fun startSave(width: Int) {
        val progressDialog = AlertDialog.Builder(this@TextEditorActivity)
            .setMessage(R.string.textEditor_saveToBitmap_text)
            .setCancelable(false)
            .show()

        CoroutineScope(Dispatchers.Default).launch {
            try {
                var htmlString = withContext(Dispatchers.Main) {
                    // local images need the file:// scheme to be rendered
                    bind.textEditorRtEditText.getText(RTFormat.HTML).replace("img src=\"", "img src=\"file://")
                }

                Log.i(TAG, "startSave: htmlString=$htmlString")
                // A missing config is thrown into the catch block below, which shows the failure
                // toast with this message.
                val spData = ProjectUtils.readProjectInfoFromConfig(this@TextEditorActivity, projectId)
                    ?: throw IllegalArgumentException("can't get source config data!")

                // BEGIN PRO 限制文本编辑器的使用
                val email = uu0.llIII.llIII(this@TextEditorActivity, "email")
                val password = uu0.llIII.llIII(this@TextEditorActivity, "password")
                val code = uu0.llIII.llIII(this@TextEditorActivity, "code")
                // Login counts only when all three stored values are non-empty; a logged-in user
                // skips the source-count check entirely.
                val isLoggedIn = !email.isNullOrEmpty() && !password.isNullOrEmpty() && !code.isNullOrEmpty()
                // the limit is the difference of the two decoded characters
                val limitText = "RWM=".decodeBase64()?.string(Charset.forName("UTF8")) ?: "\u0000\u0000"
                if (!isLoggedIn) {
                    val sourcesCount = spData.sourceFileList.size
                    // The count is taken before the new source is added, so a project already
                    // holding as many sources as the limit is refused.
                    if (sourcesCount >= limitText.toCharArray()[1] - limitText.toCharArray()[0]) {
                        withContext(Dispatchers.Main) {
                            Toast.makeText(this@TextEditorActivity, R.string.projectWorkSpace_toast_sourcesSizeOutOfLimit, Toast.LENGTH_LONG).show()
                            progressDialog.dismiss()
                        }
                        // Returning here bypasses clearCache, so both the editor content and the
                        // draft cache are kept.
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
                // Whichever string results here is both parsed for rendering and stored in the new
                // source's extra data.
                htmlString = if (checkPassed) htmlString else htmlString.reversed()

                // A null render result is turned into an exception so the catch block reports it
                // like any other failure.
                val bitmap = TextPictureRenderer.builder()
                    .setContext(this@TextEditorActivity)
                    .setText(HtmlParser.parse(htmlString))
                    .setWidth(width)
                    .setPaddingHorizontal(10)
                    .setPaddingVertical(10)
                    .setFillBackground(true)
                    .setLineSpacing(5)
                    .build()
                    .render() ?: throw IllegalArgumentException("bitmap is null!")

                // New ids are one past the config's highest id, and maxId is raised to match
                // below. Example: a highest id of 7 gives "8.png" and maxId 8.
                val newSourceId = ProjectUtils.getMaxSourceId(spData) + 1
                val imageName = "${newSourceId}.png"

                val saveDir =
                        ProjectUtils.getProjectSourcePath(this@TextEditorActivity, projectId)
                            ?: throw IllegalArgumentException("can't get save path!")

                val imagePath =
                        PictureUtils.save(bitmap, File(saveDir, imageName)).absolutePath

                val newSourceData = SourceData(
                    newSourceId,
                    imageName,
                    imagePath,
                    SourcesDataType.TEXT_BY_TEXT_EDITOR,
                    SourceExtra(text = htmlString),
                    Point(bitmap.width, bitmap.height)
                )

                // Mutates the config object read above; the whole object is then written back.
                spData.sourceFileList.add(newSourceData)
                spData.maxId = newSourceId

                ProjectUtils.saveSourcesConfig(
                        this@TextEditorActivity,
                        projectId,
                        spData
                )

                // Runs before finishing so the next editor session does not offer the just-saved
                // text as a draft; it also stops the auto-cache loop.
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
     * The dialog is shown at once and filled asynchronously: the hint gets the project's current
     * minimum width and the field defaults to the screen width.
     */
    private fun clickSave() {
        val view = layoutInflater.inflate(R.layout.dialog_save_text_editor, null)
        val edit = view.findViewById<EditText>(R.id.saveTextEditor_edit_width)
        val inputLayout = view.findViewById<TextInputLayout>(R.id.saveTextEditor_edit_width_layout)
        AlertDialog.Builder(this@TextEditorActivity)
            .setView(view)
            .setPositiveButton(R.string.textEditor_saveText_dialog_ok) { _, _ ->
                try {
                    // Empty or non-numeric input makes parseInt throw; the catch shows the failure
                    // toast and startSave is not reached.
                    val width = Integer.parseInt(edit.text.toString())
                    startSave(width)
                }
                catch (t: Throwable) {
                    Toast.makeText(this@TextEditorActivity, getString(R.string.textEditor_saveText_fail, t.message), Toast.LENGTH_SHORT).show()
                }
            }
            .setNegativeButton(R.string.textEditor_saveText_dialog_cancel) { _, _ -> }
            .setCancelable(false)
            .show()

        // Both lookups run on Default and the views are updated on Main; only the screen width
        // becomes the editable value, the minimum width is shown only in the hint.
        CoroutineScope(Dispatchers.Default).launch {
            val width = ProjectUtils.getCurrentMinWidth(this@TextEditorActivity, projectId)

            val screenWidth = AppUtils.getScreenSize(this@TextEditorActivity)

            withContext(Dispatchers.Main) {
                inputLayout.hint = getString(R.string.textEditor_saveTextEditor_width_text, width)
                edit.setText(screenWidth.x.toString())
            }
        }
    }

    private fun getTextCacheFile(): File {
        // Stored in app-specific external storage; setupEditor reads this file, the auto-cache
        // loop writes it and clearCache deletes it.
        return File(getExternalFilesDir(null), "EditorTextCache.txt")
    }

    private fun getImageCacheDir(): File {
        return File(getExternalFilesDir(null), "images/")
    }

    private fun clearCache() {
        // Set before cancelling so a loop that is between checks also stops at its next condition
        // test. Any failure while deleting is only logged.
        autoCacheEnabled = false
        try {
            autoCacheJob.cancel()
            getTextCacheFile().delete()

            getImageCacheDir().deleteRecursively()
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

        projectId = intent.getIntExtra("project_id", -1)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // RTApi and RTManager must exist before the toolbars and editor are registered, and the
        // editor must be registered before text is set into it.
        rtEditorConfig = RTApi(this, RTProxyImpl(this), RTMediaFactoryImpl(this, true))
        rtManager = RTManager(rtEditorConfig!!, savedInstanceState)

        val toolbarContainer = bind.textEditorToolbarContainer
        // The toolbars are found by the library's view ids, so the inflated layout must contain
        // them or the cast fails.
        val toolbar = findViewById<View>(R.id.rte_toolbar_character) as RTToolbar
        rtManager.registerToolbar(toolbarContainer, toolbar)

        val paraToolbar = findViewById<View>(R.id.rte_toolbar_paragraph) as RTToolbar
        rtManager.registerToolbar(toolbarContainer, paraToolbar)

        rtManager.registerEditor(bind.textEditorRtEditText, true)

        val cache = getTextCacheFile()

        // An empty file counts as no draft. Auto-caching starts only after a choice is made in
        // either button, so a declined draft is not deleted but overwritten by the first write
        // about a second later.
        if (cache.exists() && cache.length() > 0) {
            AlertDialog.Builder(this@TextEditorActivity)
                .setMessage(R.string.textEditor_foundCache_message)
                .setPositiveButton(R.string.textEditor_foundCache_ok) { _, _ ->
                    val draft = cache.readText()
                    bind.textEditorRtEditText.setRichTextEditing(true, draft)
                    startAutoCache()
                }
                .setNegativeButton(R.string.textEditor_foundCache_cancel) { _, _ ->
                    startAutoCache()
                }
                .setCancelable(false)
                .show()
        }
        else {
            // Without a draft, rich-text editing starts with no restored content and auto-caching
            // begins right away.
            bind.textEditorRtEditText.setRichTextEditing(true, true)
            startAutoCache()
        }
    }
}
