/*
 * Reads the unread message count for the second step of setMessageReadState. That method runs it
 * on Dispatchers.getIO() only after the read-state update has finished, so the count reflects the
 * change. The job holds nothing but the FetchNews instance. create copies that instance into a
 * fresh job whose label is 0, and invokeSuspend then runs the synchronous count once, throwing if
 * it sees a nonzero label.
 */
package androidx.core;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.lorvonex.videoshotpro.news.FetchNews$setMessageReadState$count$1", f = "FetchNews.kt", l = {}, m = "invokeSuspend")
public final class ReadStateCountJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Integer>, Object> {


    public final FetchNews owner;
    public int label;

    public ReadStateCountJob(FetchNews owner, Continuation<? super ReadStateCountJob> completion) {
        super(2, (Continuation) completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (this.label != 0) {
            throw new IllegalStateException(qq.llIII(-52775748472501L));
        }
        ResultKt.throwOnFailure(result);
        // accessLocalMessageCount queries the DAO directly, so this body must run off the main
        // thread, because Room rejects main-thread queries on this database.
        return Integer.valueOf(FetchNews.accessLocalMessageCount(this.owner));
    }


    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // A new job is built for each dispatch, so the owner is shared while the label starts
        // again at 0.
        return (Continuation<Unit>) (Continuation) new ReadStateCountJob(this.owner, (Continuation) completion);
    }


    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Integer> completion) {
        return ((ReadStateCountJob) (Object) create(coroutineScope, completion)).invokeSuspend(Unit.INSTANCE);
    }
}
