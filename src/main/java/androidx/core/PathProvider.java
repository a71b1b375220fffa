/*
 * Processor that also gives callers a graphics Path.
 */
package androidx.core;

import android.graphics.Path;

public interface PathProvider extends Processor {
    Path getPath();
}
