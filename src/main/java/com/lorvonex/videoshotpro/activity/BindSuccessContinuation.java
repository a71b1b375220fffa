package com.lorvonex.videoshotpro.activity;

import android.widget.Toast;

import androidx.core.b02;
import androidx.core.bm0;
import androidx.core.dm0;
import androidx.core.e90;
import androidx.core.fn2;
import androidx.core.l1I1I;
import androidx.core.qo;
import androidx.core.qq;
import androidx.core.wl;
import androidx.core.yd2;
import androidx.core.yk;

import com.lorvonex.videoshotpro.R;

@qo(
        c = "com.lorvonex.videoshotpro.activity.UnlockActivity$clickBtnSure$1$1",
        f = "UnlockActivity.kt",
        l = {},
        m = "invokeSuspend"
)
public final class BindSuccessContinuation extends yd2 implements e90<wl, yk<? super fn2>, Object> {
    public int label;
    public final UnlockActivity activity;

    @Override
    public final Object II11I(wl p1, yk<? super fn2> p2) {
        return ((BindSuccessContinuation) (Object) this.lI1lI(p1, p2)).I1III(fn2.llIII);
    }

    @Override
    public final yk<fn2> lI1lI(Object value, yk<?> completion) {
        return (yk<fn2>) (yk) new BindSuccessContinuation(activity, (yk) completion);
    }

    @Override
    public final Object I1III(Object suspendState) {
        dm0.II11l();
        // Single-step body: any resume with a nonzero label is rejected.
        if (this.label != 0) {
            throw new IllegalStateException(qq.llIII(-1858911178421L));
        } else {
            b02.lIllI(suspendState);

                    Toast.makeText(activity, R.string.unlockActivity_toast_bindSucessful, Toast.LENGTH_SHORT).show();

            l1I1I binding = UnlockActivity.getBinding(activity);
            if (binding == null) {
                bm0.llIIl(qq.llIII(-1815961505461L));
                binding = null;
            }

            // The screen is not closed here. Closing happens only through the AnimationEndCallback
            // set below.
            binding.l1l1.Il11I();

            binding = UnlockActivity.getBinding(activity);
            if (binding == null) {
                bm0.llIIl(qq.llIII(-1837436341941L));
                binding = null;
            }

            // If the callback reports anything other than SUCCESSFUL, the screen stays open.
            binding.l1l1.setAnimationEndAction(new AnimationEndCallback(activity));

            return fn2.llIII;
        }
    }

    public BindSuccessContinuation(UnlockActivity activity, yk<? super BindSuccessContinuation> completion) {
        super(2, (yk) completion);
        this.activity = activity;
    }
}
