package androidx.core;

import android.content.Context;
import android.graphics.drawable.Animatable;

import com.facebook.infer.annotation.ReturnsOwnership;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import javax.annotation.Nullable;

public abstract class AbstractDraweeControllerBuilder<BUILDER extends AbstractDraweeControllerBuilder<BUILDER, REQUEST, IMAGE, INFO>, REQUEST, IMAGE, INFO> implements g72 {
    // Starts animatable images as soon as they are set.
    public static final cl<Object> II11I = new m4<Object>() {
        @Override
        public void lIllI(String str, @Nullable Object obj, @Nullable Animatable animatable) {
            if (animatable == null) {
                return;
            }
            animatable.start();
        }
    };
    public static final NullPointerException IIII = new NullPointerException("No image request was specified!");
    public static final AtomicLong lll11 = new AtomicLong();

    @Nullable
    public gd2<xn<IMAGE>> I111;
    public boolean I1Ill;
    public boolean I1l1I;

    @Nullable
    public Object II11l_3;
    public boolean II1II;

    @Nullable
    public REQUEST[] l1II1;

    @Nullable
    public REQUEST l1l1;
    public String l1lI;

    @Nullable
    public cl<? super INFO> lI1I1;
    public boolean lII1l;
    public Set<cl> lIllI_3;

    @Nullable
    public DraweeController ll1Il;
    public Context llIII_4;

    @Nullable
    public REQUEST lll1l;

    @Override
    public BUILDER llIII(@Nullable DraweeController requestListener) {
        this.ll1Il = requestListener;
        return lll11();
    }

    public static String l1II1() {
        return String.valueOf(lll11.getAndIncrement());
    }

    public BUILDER l1lII(REQUEST request) {
        this.l1l1 = request;
        return lll11();
    }

    public gd2<xn<IMAGE>> I1III() {
        gd2<xn<IMAGE>> supplier = this.I111;
        if (supplier != null) {
            return supplier;
        }
        gd2<xn<IMAGE>> result = null;
        REQUEST request = this.l1l1;
        if (request != null) {
            result = I1l1I(request);
        } else {
            REQUEST[] requests = this.l1II1;
            if (requests != null) {
                result = l1lI(requests, this.II1II);
            }
        }
        if (result != null && this.lll1l != null) {
            ArrayList suppliers = new ArrayList(2);
            suppliers.add(result);
            suppliers.add(I1l1I(this.lll1l));
            result = xj0.lIllI(suppliers);
        }
        return result == null ? bo.llIII(IIII) : result;
    }

    public gd2<xn<IMAGE>> l1lI(REQUEST[] requestArr, boolean z) {
        ArrayList suppliers = new ArrayList(requestArr.length * 2);
        if (z) {
            for (REQUEST request : requestArr) {
                suppliers.add(I1Ill(request, II11l.BITMAP_MEMORY_CACHE));
            }
        }
        for (REQUEST request2 : requestArr) {
            suppliers.add(I1l1I(request2));
        }
        return p30.lIllI(suppliers);
    }

    @Override
    public BUILDER II11l(Object obj) {
        this.II11l_3 = obj;
        return lll11();
    }

    @Override
    public lll1I build() {
        lIlII();
        if (this.l1l1 == null && this.l1II1 == null) {
            REQUEST request = this.lll1l;
            if (request != null) {
                this.l1l1 = request;
                this.lll1l = null;
            }
        }
        return lll1l();
    }

    public void lI1lI(lll1I controller) {
        Set<cl> set = this.lIllI_3;
        if (set != null) {
            for (cl listener : set) {
                controller.lI1I1(listener);
            }
        }
        cl<? super INFO> listener2 = this.lI1I1;
        if (listener2 != null) {
            controller.lI1I1(listener2);
        }
        if (this.I1l1I) {
            controller.lI1I1(II11I);
        }
    }

    public void lll1I(lll1I controller) {
        if (this.lII1l) {
            controller.IlI11().l1l1(this.lII1l);
            llIIl(controller);
        }
    }

    public gd2<xn<IMAGE>> I1l1I(REQUEST request) {
        return I1Ill(request, II11l.FULL_FETCH);
    }

    public lll1I lll1l() {
        lll1I controller = IlI11();
        controller.lI1l(IIII());
        controller.lI1Il(I111());
        lI1I1();
        controller.Il1l(null);
        lll1I(controller);
        lI1lI(controller);
        return controller;
    }

    @ReturnsOwnership
    public abstract lll1I IlI11();

    @Nullable
    public String I111() {
        return this.l1lI;
    }

    @Nullable
    public DraweeController II11I() {
        return this.ll1Il;
    }

    @Nullable
    public Object II1II() {
        return this.II11l_3;
    }

    @Nullable
    public dl lI1I1() {
        return null;
    }

    public boolean IIII() {
        return this.I1Ill;
    }

    public void llIIl(lll1I controller) {
        if (controller.IIII() == null) {
            controller.III1l(va0.II11l(this.llIII_4));
        }
    }

    @Nullable
    public REQUEST ll1Il() {
        return this.l1l1;
    }

    public abstract xn<IMAGE> lII1l(REQUEST request, Object obj, II11l cacheLevel);

    public void lIlII() {
        boolean z = false;
        gk1.l1II1(this.l1II1 == null || this.l1l1 == null, "Cannot specify both ImageRequest and FirstAvailableImageRequests!");
        if (this.I111 == null || (this.l1II1 == null && this.l1l1 == null && this.lll1l == null)) {
            z = true;
        }
        gk1.l1II1(z, "Cannot specify DataSourceSupplier with other ImageRequests! Use one or the other.");
    }

    public enum II11l {
        FULL_FETCH,
        DISK_CACHE,
        BITMAP_MEMORY_CACHE
    }

    // Supplier that obtains the data source for the request at the given cache level on each get().
    public gd2<xn<IMAGE>> I1Ill(REQUEST request, II11l cacheLevel) {
        Object callerContext = II1II();
        return new gd2<xn<IMAGE>>() {
            @Override
            public String toString() {
                return qa1.l1l1(this).lIllI("request", request.toString()).toString();
            }

            @Override
            public xn<IMAGE> get() {
                return AbstractDraweeControllerBuilder.this.lII1l(request, callerContext, cacheLevel);
            }
        };
    }

    public final BUILDER lll11() {
        return (BUILDER) this;
    }
}
