/*
 * Holds an int-to-int map and, for each integer key, a set of weakly referenced objects.
 */
package androidx.core;

import android.util.SparseIntArray;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;

public class SharedValues {
   public SparseIntArray values = new SparseIntArray();
   public HashMap<Integer, HashSet<WeakReference<Object>>> valueListeners = new HashMap<>();
}
