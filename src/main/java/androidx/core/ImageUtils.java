/*
 * Static helpers for bitmap sizing, main-thread checks and posting, hex encoding, null-tolerant
 * equality and a 31-based hash chain. The bitmap size helpers share one bytes-per-pixel table. The
 * main-thread helpers share one lazily created Handler on the main Looper. Hex encoding writes
 * into a shared 64-char buffer that is guarded by a lock on that buffer.
 */
package androidx.core;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Queue;

public final class ImageUtils {
    public static int getBitmapByteSize(int width, int height, Bitmap.Config config) {
        // Multiplies pixel count by bytes per pixel, so 100x50 at ARGB_8888 gives 100*50*4 =
        // 20000; the int product wraps if it overflows.
        return width * height * getBytesPerPixel(config);
    }

    public static int getBytesPerPixel(Bitmap.Config config) {
        int bytesPerPixel;
        // A null config is sized as ARGB_8888, so it yields 4.
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }
        switch (config) {
            case RGBA_F16:
                bytesPerPixel = 8;
                break;
            case ALPHA_8:
                bytesPerPixel = 1;
                break;
            case ARGB_4444:
            case RGB_565:
                bytesPerPixel = 2;
                break;
            // Any config not listed above, ARGB_8888 included, counts as 4 bytes.
            default:
                bytesPerPixel = 4;
                break;
        }

        return bytesPerPixel;
    }

    public static void assertMainThread() {
        if (!isOnMainThread()) {
            // Fails with IllegalArgumentException whenever the calling thread's Looper is not the
            // main Looper.
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
    }

    @TargetApi(19)
    public static int getBitmapAllocationSize(Bitmap bitmap) {
        int i;
        // A recycled bitmap is rejected with its dimensions and config in the message.
        if (bitmap.isRecycled()) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Cannot obtain size for recycled Bitmap: ");
            stringBuilder.append(bitmap);
            stringBuilder.append("[");
            stringBuilder.append(bitmap.getWidth());
            stringBuilder.append("x");
            stringBuilder.append(bitmap.getHeight());
            stringBuilder.append("] ");
            stringBuilder.append(bitmap.getConfig());
            throw new IllegalStateException(stringBuilder.toString());
        }
        try {
            return bitmap.getAllocationByteCount();
        } catch (NullPointerException e) {
            // Falls back to the row-based size below.
        }
        // Used when getAllocationByteCount throws NullPointerException; e.g. 200 rows of 800 bytes
        // give 160000.
        i = bitmap.getHeight() * bitmap.getRowBytes();
        return i;
    }

    public static boolean areValidDimensions(int width, int height) {
        return isPositiveDimension(width) && isPositiveDimension(height);
    }

    public static boolean isPositiveDimension(int dimension) {
        // Accepts any positive value and also Integer.MIN_VALUE; zero and every other negative
        // value are rejected.
        return dimension > 0 || dimension == Integer.MIN_VALUE;
    }

    public static final char[] HEX_CHARS_LOWER;
    public static final char[] CHAR_BUFFER;

    public static String toHexString(byte[] bytes) {
        // The lock serializes writers of the shared buffer, which would otherwise interleave
        // characters from concurrent calls.
        synchronized (CHAR_BUFFER) {
            return bytesToHex(bytes, CHAR_BUFFER);
        }
    }

    /**
     * Writes two chars per byte, high nibble first: 0xAF gives value 175, 175>>>4 = 10 -> 'a',
     * 175&15 = 15 -> 'f'. The string spans all of hexChars, so a 32-byte input exactly fills the
     * 64-char buffer.
     */
    public static String bytesToHex(byte[] bytes, char[] hexChars) {
        for (int i = 0; i < bytes.length; i++) {
            int value = bytes[i] & 255;
            int index = i * 2;
            hexChars[index] = HEX_CHARS_LOWER[value >>> 4];
            hexChars[index + 1] = HEX_CHARS_LOWER[value & 15];
        }
        return new String(hexChars);
    }

    public static <T> Queue<T> createQueue(int size) {
        return new ArrayDeque<>(size);
    }

    public static boolean objectsEqual(Object a, Object b) {
        // A null a equals only a null b; a ValueEquals instance decides through equalTo, and every
        // other object falls back to equals.
        return a == null ? b == null : a instanceof ValueEquals ? ((ValueEquals) a).equalTo(b) : a.equals(b);
    }

    public static int hashBoolean(boolean value, int accumulator) {
        return combineHashCodes(value ? 1 : 0, accumulator);
    }

    public static int hashFloat(float value) {
        return hashFloatCode(value, 17);
    }

    public static int hashFloatCode(float value, int accumulator) {
        return combineHashCodes(Float.floatToIntBits(value), accumulator);
    }

    public static int hashInteger(int value) {
        return combineHashCodes(value, 17);
    }

    public static int hashObject(Object object, int accumulator) {
        accumulator = combineHashCodes(object == null ? 0 : object.hashCode(), accumulator);
        return accumulator;
    }

    public static int combineHashCodes(int hashCode, int accumulator) {
        // Each step multiplies the accumulator by 31 and adds the new code: hashInteger(5) =
        // 17*31+5 = 532.
        return (accumulator * 31) + hashCode;
    }

    public static boolean equalsNullable(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static Handler getMainThreadHandler() {
        // Double-checked locking on the volatile field makes every caller get the same Handler,
        // created at most once.
        if (mainThreadHandler == null) {
            synchronized (ImageUtils.class) {
                if (mainThreadHandler == null) {
                    mainThreadHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainThreadHandler;
    }

    public static void postOnMainThread(Runnable runnable) {
        getMainThreadHandler().post(runnable);
    }

    public static void removeCallbacksOnMainThread(Runnable runnable) {
        getMainThreadHandler().removeCallbacks(runnable);
    }

    public static boolean isOnMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean isOnBackgroundThread() {
        return !isOnMainThread();
    }

    public static <T> List<T> getNonNullElements(Collection<T> other) {
        // Keeps the iteration order of other and drops nulls, so [a, null, b] becomes [a, b].
        List<T> result = new ArrayList<T>(other.size());
        for (T item : other) {
            if (item != null) {
                result.add(item);
            }
        }
        return result;
    }

    public static volatile Handler mainThreadHandler;

    static {
        HEX_CHARS_LOWER = "0123456789abcdef".toCharArray();
        CHAR_BUFFER = new char[64];
    }
}
