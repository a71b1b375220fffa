/*
 * Adapts an asynchronous bitmap callback into a blocking Callable: call() waits on a one-count
 * latch until either callback releases it.
 */
package androidx.core;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/**
 * 同步等待异步回调返回图片的 Callable
 */
public class BitmapFuture
        implements Callable<Bitmap>, BitmapCallback {

    /**
     * 异步回调返回的图片
     */
    public Bitmap bitmap;

    /**
     * 同步等待锁
     */
    public CountDownLatch latch = new CountDownLatch(1);

    @Override
    public void onSuccess(Bitmap bitmap) {
        this.bitmap = bitmap;
        latch.countDown();
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Counts down without storing a bitmap, so call() returns null after a failure.
        latch.countDown();
    }

    @Override
    public Bitmap call() throws InterruptedException {
        latch.await();
        return bitmap;
    }
}
