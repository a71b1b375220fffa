/*
 * Callback that receives two lists, one for inserts and one for updates, in a single call.
 */
package androidx.core;

import java.util.List;

public interface DiffListener<T> {

    void onDiff(List<T> insertList, List<T> updateList);

}
