/*
 * Stand-in for the rich-text editor library (not served): the proxy, media-factory and span-value
 * types that androidx/core/RTApi.java, UrlSpan.java and SuperscriptFlagSpan.java (copies of that
 * library's classes) are built on. Only the members they use.
 */
package androidx.core

import android.app.DialogFragment
import android.content.Intent
import android.widget.Toast
import java.io.File
import java.io.InputStream

/** What the editor asks of the screen it runs in. */
interface UiProxy {
    fun showDialog(tag: String, dialog: DialogFragment)
    fun startActivityForResult(intent: Intent, requestCode: Int)
    fun showToast(message: String)
    fun makeToast(i: Int, i2: Int): Toast
}

/** Stores the pictures put into the text, and finds them again by name. */
interface MediaFactory<I : MediaItem, A : MediaVariant, V : MediaAttachment> {
    fun open(request: MediaRequest): I?
    fun resolve(name: String): I?
}

/** A stored picture. */
open class MediaItem(val file: File)

/** A stored sound (the editor here takes none). */
open class MediaVariant(val file: File)

/** A stored video (the editor here takes none). */
open class MediaAttachment(val file: File)

/** A picture to store: its name and its bytes. */
interface MediaRequest {
    val name: String
    fun openStream(): InputStream
}

/** A span that carries a value. */
interface Valued<V> {
    fun getValue(): V
}

/** A span whose value is fixed by its kind. */
interface ValueSource<V> {
    fun getValue(): V
}

/** The editor's theme attributes. */
object ThemeAttrs {
    @JvmField
    val CUSTOM_THEME = com.lorvonex.videoshotpro.R.attr.rte_customTheme
}
