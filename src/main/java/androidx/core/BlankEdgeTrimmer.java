/*
 * Finds a picture's blank margins by copying all its pixels into one int array and scanning that
 * array. Rows are scanned from the top and from the bottom, each compared with the colour of its
 * own first pixel. When asked, black columns are then scanned only inside the rows that remain. A
 * cropped copy is made with Bitmap.createBitmap only when some edge moved; otherwise the input
 * object itself is returned.
 */
package androidx.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Trims the blank edges of a picture: rows of one colour at the top and bottom (white margins,
 * black letterbox bars), and, when asked, black columns at the left and right.
 */
public final class BlankEdgeTrimmer {
    /**
     * Channel difference still taken as the same colour. JPEG shots carry compression noise, so
     * they get a wider tolerance.
     */
    private static final int JPG_TOLERANCE = 24;
    private static final int PNG_TOLERANCE = 2;

    public final Context context;

    public BlankEdgeTrimmer(Context context) {
        this.context = context;
    }

    /**
     * Returns the trimmed picture, the same picture when nothing is blank, or null when there is
     * no picture.
     */
    public Bitmap trim(Bitmap bitmap, boolean isShotToJpg, boolean isRemoveLRBlackLines) {
        if (bitmap == null) return null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width == 0 || height == 0) return null;
        int tolerance = isShotToJpg ? JPG_TOLERANCE : PNG_TOLERANCE;
        // One int per pixel in row order, so pixel (x, y) sits at index y * width + x.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        int top = 0;
        // The top rows are compared with the top-left pixel, so a white margin ends at the first
        // row with any pixel more than the tolerance away from it.
        int topColor = pixels[0];
        while (top < height && isRowOf(pixels, width, top, 0, width, topColor, tolerance)) top++;
        if (top == height) return bitmap; // all one colour: nothing but blank, keep it as it is
        int bottom = height - 1;
        // bottom * width is the index of the bottom-left pixel. The loop stops at top, so at least
        // one row is always kept.
        int bottomColor = pixels[bottom * width];
        while (bottom > top && isRowOf(pixels, width, bottom, 0, width, bottomColor, tolerance)) bottom--;

        int left = 0;
        int right = width - 1;
        // The columns are checked only over rows top to bottom, so black pixels in the margins
        // already cut do not affect them. The left < right test keeps at least one column.
        if (isRemoveLRBlackLines) {
            while (left < right && isColumnOf(pixels, width, left, top, bottom, Color.BLACK, tolerance)) left++;
            while (right > left && isColumnOf(pixels, width, right, top, bottom, Color.BLACK, tolerance)) right--;
        }

        if (top == 0 && bottom == height - 1 && left == 0 && right == width - 1) return bitmap;
        // Example: a 100 x 50 picture with 5 blank rows at the top and 3 at the bottom gives top 5
        // and bottom 46, so the new height is 46 - 5 + 1 = 42.
        return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
    }

    private static boolean isRowOf(int[] pixels, int width, int y, int from, int to, int color, int tolerance) {
        for (int x = from; x < to; x++) {
            if (!isNear(pixels[y * width + x], color, tolerance)) return false;
        }
        return true;
    }

    private static boolean isColumnOf(int[] pixels, int width, int x, int top, int bottom, int color, int tolerance) {
        for (int y = top; y <= bottom; y++) {
            if (!isNear(pixels[y * width + x], color, tolerance)) return false;
        }
        return true;
    }

    private static boolean isNear(int a, int b, int tolerance) {
        // Alpha is ignored and only red, green and blue are compared. With tolerance 2, channels
        // of 255 and 253 still count as the same colour.
        return Math.abs(Color.red(a) - Color.red(b)) <= tolerance
                && Math.abs(Color.green(a) - Color.green(b)) <= tolerance
                && Math.abs(Color.blue(a) - Color.blue(b)) <= tolerance;
    }
}
