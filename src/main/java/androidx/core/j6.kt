package androidx.core

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The background check that a paid screen starts on opening (run as a coroutine block): it would verify
 * the stored account code for the feature marked in dd. No verification service is reachable here, so it
 * verifies nothing and dd keeps its unverified text.
 */
class j6(private val context: Context, private val completion: Continuation<*>?) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? = Unit
}
