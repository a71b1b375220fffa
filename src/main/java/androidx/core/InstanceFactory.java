/*
 * Provides the zero-argument factory that FetchNews.instanceHolder calls once, on first access, to
 * build the shared FetchNews; init still has to be called on the result.
 */
package androidx.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InstanceFactory extends Lambda<FetchNews> implements Function0<FetchNews> {
    public static final InstanceFactory INSTANCE = new InstanceFactory();

    public InstanceFactory() {
        super(0);
    }

    @Override
    public final FetchNews invoke() {
        return new FetchNews();
    }
}
