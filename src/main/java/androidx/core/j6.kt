/*
 * Wraps the licence check as a suspend function of a CoroutineScope so it can be handed to a
 * coroutine builder. invoke ignores the scope and the completion argument and passes only the
 * stored context to l6.runModelTask.
 */
package androidx.core

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The background feature check that a screen starts after marking its feature in dd: it asks the
 * licence service (l6) about the stored account code for that feature.
 */
class j6(private val context: Context, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        l6.runModelTask(context)
    }
}
