/*
 * One-method callback; onLoaded receives a LoadRequest plus String, int and boolean values.
 */
package androidx.core;

public interface ResourceCallback {

    void onLoaded(LoadRequest index, String pixelWidth, int animateFirstView, boolean imageView);
}
