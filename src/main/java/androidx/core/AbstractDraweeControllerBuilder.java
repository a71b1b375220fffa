/*
 * Collects image-request settings in a fluent builder and turns them into an lll1I controller.
 * Setters write the public fields and return getThis(). build() runs validate(), promotes a lone
 * low-res request, and then calls buildController(). buildController() takes a controller from
 * obtainController() and applies retain-on-failure, content description, tap-to-retry and
 * listeners to it. obtainDataSourceSupplier() picks where data comes from in this order:
 * mDataSourceSupplier, then mImageRequest, then mMultiImageRequests, pairing the result with
 * mLowResImageRequest when one is set. Subclasses turn each request into a data source through
 * getDataSourceForRequest.
 */
package androidx.core;

import android.content.Context;
import android.graphics.drawable.Animatable;

import com.facebook.infer.annotation.ReturnsOwnership;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import javax.annotation.Nullable;

/**
 * BUILDER is the concrete subclass itself, and getThis() relies on that for its unchecked cast.
 */
public abstract class AbstractDraweeControllerBuilder<BUILDER extends AbstractDraweeControllerBuilder<BUILDER, REQUEST, IMAGE, INFO>, REQUEST, IMAGE, INFO> implements g72 {
    // Starts animatable images as soon as they are set.
    public static final cl<Object> sAutoPlayAnimationsListener = new m4<Object>() {
        @Override
        public void lIllI(String str, @Nullable Object obj, @Nullable Animatable animatable) {
            if (animatable == null) {
                return;
            }
            animatable.start();
        }
    };
    /**
     * One shared instance, handed to bo.llIII whenever obtainDataSourceSupplier finds no request.
     */
    public static final NullPointerException NO_REQUEST_EXCEPTION = new NullPointerException("No image request was specified!");
    /**
     * Backs generateUniqueControllerId: getAndIncrement yields 0, 1, 2, ... and gives concurrent
     * callers distinct values.
     */
    public static final AtomicLong sIdCounter = new AtomicLong();

    /**
     * When set, obtainDataSourceSupplier returns it untouched, and validate() forbids every image
     * request alongside it.
     */
    @Nullable
    public gd2<xn<IMAGE>> mDataSourceSupplier;
    public boolean mRetainImageOnFailure;
    public boolean mAutoPlayAnimations;

    @Nullable
    public Object mCallerContext;
    /**
     * Read only when mMultiImageRequests is used; true adds a BITMAP_MEMORY_CACHE pass before the
     * full fetches.
     */
    public boolean mTryCacheOnlyFirst;

    @Nullable
    public REQUEST[] mMultiImageRequests;

    @Nullable
    public REQUEST mImageRequest;
    public String mContentDescription;

    @Nullable
    public cl<? super INFO> mControllerListener;
    public boolean mTapToRetryEnabled;
    /**
     * Attached before mControllerListener and the auto-play listener.
     */
    public Set<cl> mBoundControllerListeners;

    @Nullable
    public DraweeController mOldController;
    public Context mContext;

    @Nullable
    public REQUEST mLowResImageRequest;

    @Override
    public BUILDER llIII(@Nullable DraweeController oldController) {
        this.mOldController = oldController;
        return getThis();
    }

    public static String generateUniqueControllerId() {
        return String.valueOf(sIdCounter.getAndIncrement());
    }

    public BUILDER setImageRequest(REQUEST request) {
        this.mImageRequest = request;
        return getThis();
    }

    /**
     * An explicit supplier wins outright and skips the low-res step; otherwise mImageRequest beats
     * mMultiImageRequests.
     */
    public gd2<xn<IMAGE>> obtainDataSourceSupplier() {
        gd2<xn<IMAGE>> supplier = this.mDataSourceSupplier;
        if (supplier != null) {
            return supplier;
        }
        gd2<xn<IMAGE>> result = null;
        REQUEST request = this.mImageRequest;
        if (request != null) {
            result = getDataSourceSupplierForRequest(request);
        } else {
            REQUEST[] requests = this.mMultiImageRequests;
            if (requests != null) {
                result = getFirstAvailableDataSourceSupplier(requests, this.mTryCacheOnlyFirst);
            }
        }
        // Example: main request A and low-res L give the list [supplier(A), supplier(L)], in that
        // order, for xj0.lIllI. Multi requests can be paired with L too, since validate() only
        // forbids setting main and multi together.
        if (result != null && this.mLowResImageRequest != null) {
            ArrayList suppliers = new ArrayList(2);
            suppliers.add(result);
            suppliers.add(getDataSourceSupplierForRequest(this.mLowResImageRequest));
            result = xj0.lIllI(suppliers);
        }
        return result == null ? bo.llIII(NO_REQUEST_EXCEPTION) : result;
    }

    /**
     * Example: requests [A, B] with the flag give [A at BITMAP_MEMORY_CACHE, B at
     * BITMAP_MEMORY_CACHE, A at FULL_FETCH, B at FULL_FETCH]; without the flag only the last two.
     * The capacity of 2n fits the larger case, and an empty array yields an empty list.
     */
    public gd2<xn<IMAGE>> getFirstAvailableDataSourceSupplier(REQUEST[] imageRequests, boolean tryBitmapCacheOnlyFirst) {
        ArrayList suppliers = new ArrayList(imageRequests.length * 2);
        if (tryBitmapCacheOnlyFirst) {
            for (REQUEST request : imageRequests) {
                suppliers.add(getDataSourceSupplierForRequest(request, CacheLevel.BITMAP_MEMORY_CACHE));
            }
        }
        for (REQUEST request2 : imageRequests) {
            suppliers.add(getDataSourceSupplierForRequest(request2));
        }
        return p30.lIllI(suppliers);
    }

    @Override
    public BUILDER II11l(Object obj) {
        this.mCallerContext = obj;
        return getThis();
    }

    @Override
    public lll1I build() {
        // Validation runs before the promotion below, so it checks the settings exactly as the
        // caller left them.
        validate();
        // When only a low-res request is set, it becomes the main one and is cleared, so
        // obtainDataSourceSupplier neither falls to bo.llIII nor pairs the request with itself.
        // This changes the builder, so a later build() sees the promoted request.
        if (this.mImageRequest == null && this.mMultiImageRequests == null) {
            REQUEST request = this.mLowResImageRequest;
            if (request != null) {
                this.mImageRequest = request;
                this.mLowResImageRequest = null;
            }
        }
        return buildController();
    }

    /**
     * Order of attachment: the bound listeners in the set's iteration order, then
     * mControllerListener, then the shared auto-play listener when mAutoPlayAnimations is true.
     */
    public void maybeAttachListeners(lll1I controller) {
        Set<cl> set = this.mBoundControllerListeners;
        if (set != null) {
            for (cl listener : set) {
                controller.lI1I1(listener);
            }
        }
        cl<? super INFO> listener2 = this.mControllerListener;
        if (listener2 != null) {
            controller.lI1I1(listener2);
        }
        if (this.mAutoPlayAnimations) {
            controller.lI1I1(sAutoPlayAnimationsListener);
        }
    }

    public void maybeBuildAndSetRetryManager(lll1I controller) {
        // When tap-to-retry is off, nothing happens here and maybeBuildAndSetGestureDetector is
        // not reached; inside, the argument passed is always true.
        if (this.mTapToRetryEnabled) {
            controller.IlI11().l1l1(this.mTapToRetryEnabled);
            maybeBuildAndSetGestureDetector(controller);
        }
    }

    public gd2<xn<IMAGE>> getDataSourceSupplierForRequest(REQUEST request) {
        return getDataSourceSupplierForRequest(request, CacheLevel.FULL_FETCH);
    }

    public lll1I buildController() {
        lll1I controller = obtainController();
        controller.lI1l(getRetainImageOnFailure());
        controller.lI1Il(getContentDescription());
        getControllerViewportVisibilityListener();
        controller.Il1l(null);
        maybeBuildAndSetRetryManager(controller);
        maybeAttachListeners(controller);
        return controller;
    }

    @ReturnsOwnership
    public abstract lll1I obtainController();

    @Nullable
    public String getContentDescription() {
        return this.mContentDescription;
    }

    @Nullable
    public DraweeController getOldController() {
        return this.mOldController;
    }

    @Nullable
    public Object getCallerContext() {
        return this.mCallerContext;
    }

    @Nullable
    public dl getControllerViewportVisibilityListener() {
        return null;
    }

    public boolean getRetainImageOnFailure() {
        return this.mRetainImageOnFailure;
    }

    public void maybeBuildAndSetGestureDetector(lll1I controller) {
        if (controller.IIII() == null) {
            controller.III1l(va0.II11l(this.mContext));
        }
    }

    @Nullable
    public REQUEST getImageRequest() {
        return this.mImageRequest;
    }

    public abstract xn<IMAGE> getDataSourceForRequest(REQUEST request, Object callerContext, CacheLevel cacheLevel);

    /**
     * Two conditions are handed to gk1.l1II1. First, main and multi requests are not both set.
     * Second, an explicit supplier is allowed only when no request of any kind, low-res included,
     * is set. Example: a supplier plus only a low-res request makes valid false.
     */
    public void validate() {
        boolean valid = false;
        gk1.l1II1(this.mMultiImageRequests == null || this.mImageRequest == null, "Cannot specify both ImageRequest and FirstAvailableImageRequests!");
        if (this.mDataSourceSupplier == null || (this.mMultiImageRequests == null && this.mImageRequest == null && this.mLowResImageRequest == null)) {
            valid = true;
        }
        gk1.l1II1(valid, "Cannot specify DataSourceSupplier with other ImageRequests! Use one or the other.");
    }

    public enum CacheLevel {
        FULL_FETCH,
        DISK_CACHE,
        BITMAP_MEMORY_CACHE
    }

    // Supplier that obtains the data source for the request at the given cache level on each get().
    public gd2<xn<IMAGE>> getDataSourceSupplierForRequest(REQUEST request, CacheLevel cacheLevel) {
        // Read once here, so a later II11l() call does not reach suppliers already made; request
        // and cacheLevel are captured the same way, and each get() calls getDataSourceForRequest
        // anew.
        Object callerContext = getCallerContext();
        return new gd2<xn<IMAGE>>() {
            @Override
            public String toString() {
                return qa1.l1l1(this).lIllI("request", request.toString()).toString();
            }

            @Override
            public xn<IMAGE> get() {
                return AbstractDraweeControllerBuilder.this.getDataSourceForRequest(request, callerContext, cacheLevel);
            }
        };
    }

    public final BUILDER getThis() {
        return (BUILDER) this;
    }
}
