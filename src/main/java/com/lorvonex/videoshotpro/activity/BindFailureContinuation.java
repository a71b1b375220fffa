package com.lorvonex.videoshotpro.activity;

import androidx.core.b02;
import androidx.core.bm0;
import androidx.core.dm0;
import androidx.core.e90;
import androidx.core.fn2;
import androidx.core.l1I1I;
import androidx.core.m6;
import androidx.core.qo;
import androidx.core.qq;
import androidx.core.wl;
import androidx.core.yd2;
import androidx.core.yk;

@qo(
        c = "com.lorvonex.videoshotpro.activity.UnlockActivity$clickBtnSure$1$2",
        f = "UnlockActivity.kt",
        l = {},
        m = "invokeSuspend"
)
public final class BindFailureContinuation extends yd2 implements e90<wl, yk<? super fn2>, Object> {
    public int label;
    public final UnlockActivity activity;
    public final m6 authResult;

    @Override
    public final Object II11I(wl p1, yk<? super fn2> p2) {
        return ((BindFailureContinuation) (Object) this.lI1lI(p1, p2)).I1III(fn2.llIII);
    }

    @Override
    public final yk<fn2> lI1lI(Object value, yk<?> completion) {
        return (yk<fn2>) (yk) new BindFailureContinuation(activity, authResult, (yk) completion);
    }

    @Override
    public final Object I1III(Object suspendState) {
        dm0.II11l();
        // Single-step body: any resume with a nonzero label is rejected.
        if (this.label != 0) {
            throw new IllegalStateException(qq.llIII(-2108019281589L));
        } else {
            b02.lIllI(suspendState);

            l1I1I binding = UnlockActivity.getBinding(activity);
            // The binding is fetched again before each use, and a null binding is reported through
            // bm0.llIIl each time.
            if (binding == null) {
                bm0.llIIl(qq.llIII(-2065069608629L));
                binding = null;
            }

            binding.l1II1.setError(authResult.llIII());

            binding = UnlockActivity.getBinding(activity);
            if (binding == null) {
                bm0.llIIl(qq.llIII(-2086544445109L));
                binding = null;
            }

            binding.l1l1.I1l1l();

            return fn2.llIII;
        }
    }

    // Holds the activity and the failed result. The completion is null when launched from the bind
    // task.
    public BindFailureContinuation(UnlockActivity activity, m6 authResult, yk<? super BindFailureContinuation> $completion) {
        super(2, (yk) $completion);
        this.activity = activity;
        this.authResult = authResult;
    }
}
