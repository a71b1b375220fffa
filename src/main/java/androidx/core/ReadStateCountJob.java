package androidx.core;

/**
 * Second step of setMessageReadState: recounts local messages after the read-state update. It runs
 * once per instance, and a rerun with label != 0 throws.
 */
@qo(c = "com.lorvonex.videoshotpro.news.FetchNews$setMessageReadState$count$1", f = "FetchNews.kt", l = {}, m = "invokeSuspend")
public final class ReadStateCountJob extends yd2 implements e90<wl, yk<? super Integer>, Object> {


    public final FetchNews task;
    public int label;

    public ReadStateCountJob(FetchNews inspectUtil, yk<? super ReadStateCountJob> c0) {
        super(2, (yk) c0);
        this.task = inspectUtil;
    }

    @Override
    public final Object I1III(Object onPreExecuteResult) {
        dm0.II11l();
        if (this.label != 0) {
            throw new IllegalStateException(qq.llIII(-52775748472501L));
        }
        b02.lIllI(onPreExecuteResult);
        return x8.lIllI(FetchNews.Accessor2(this.task));
    }


    @Override
    public final yk<fn2> lI1lI(Object value, yk<?> completion) {
        return (yk<fn2>) (yk) new ReadStateCountJob(this.task, (yk) completion);
    }


    @Override
    public final Object II11I(wl coroutineScope, yk<? super Integer> completion) {
        return ((ReadStateCountJob) (Object) lI1lI(coroutineScope, completion)).I1III(fn2.llIII);
    }
}
