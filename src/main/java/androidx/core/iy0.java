package androidx.core;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public interface iy0 {
    public int getLoadPriority();

    /**
     * May fail with any of the listed reflection exceptions.
     */
    public hy0 createDispatcher(List<? extends iy0> list)
        throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;

  public String hintOnError();
}
