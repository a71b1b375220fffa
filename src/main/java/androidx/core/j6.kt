package androidx.core
import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
class j6(c: Context, k: Continuation<*>?) : suspend (CoroutineScope) -> Unit { override suspend fun invoke(p1: CoroutineScope) {} }
