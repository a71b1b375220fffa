/*
 * Declares two callbacks: one receives an ArrayList of results, and the other takes no arguments.
 */
package androidx.core;

import java.util.ArrayList;

public interface ListCallback<T> {
    void onLoaded(ArrayList<T> resultList);

    void onCancel();
}
