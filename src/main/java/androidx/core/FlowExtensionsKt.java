/*
 * Static helpers that delegate straight to DistinctFlows, FlowBuilders and ReadOnlyFlows and add
 * no logic of their own.
 */
package androidx.core;

import kotlin.Unit;

public final class FlowExtensionsKt {

    
    public static final <T> DataFlow<T> distinctFlow(DataFlow<? extends T> flow) {
        // Accepts a flow of any subtype of T and returns whatever DistinctFlows.distinct builds.
        return DistinctFlows.distinct(flow);
    }

    
    public static final <T> DataFlow<T> flowBuilder(BinaryFunction<? super DataCollector<? super T>, ? super SuspendContinuation<? super Unit>, ? extends Object> block) {
        // The block takes a collector and a continuation, may return any object, and is passed to
        // FlowBuilders unchanged.
        return FlowBuilders.create(block);
    }

    
    /**
     * asEventFlow and asValueFlow return the flow through ReadOnlyFlows, typed as its read-only
     * EventFlow or ValueFlow.
     */
    public static final <T> EventFlow<T> asEventFlow(MutableEventFlow<T> flow) {
        return ReadOnlyFlows.asEventFlow(flow);
    }

    
    public static final <T> ValueFlow<T> asValueFlow(MutableValueFlow<T> flow) {
        return ReadOnlyFlows.asValueFlow(flow);
    }
}
