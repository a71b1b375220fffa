/*
 * Subclass whose only change is that l1lII always returns false.
 */
package androidx.core;

public class NonRemovableList extends kotlinx.coroutines.internal.llIII {
    @Override
    public boolean l1lII() {
        /*永远不能被移除*/
        return false;
    }
}
