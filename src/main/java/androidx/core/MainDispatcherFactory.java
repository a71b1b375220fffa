/*
 * Declares a factory that reports a load priority, builds a dispatcher from a list of such
 * factories, and supplies a hint string for errors.
 */
package androidx.core;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public interface MainDispatcherFactory {
    public int getLoadPriority();

    /**
     * May fail with any of the listed reflection exceptions.
     */
    public hy0 createDispatcher(List<? extends MainDispatcherFactory> list)
        throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;

  public String hintOnError();
}
