package androidx.core;

public final class DefaultsHolder {
    public static final DefaultsHolder INSTANCE = new DefaultsHolder();

    public static final TaskDispatcher defaultSchedulerA = DefaultDispatcher.INSTANCE;
    public static final TaskDispatcher defaultSchedulerB = UnconfinedDispatcher.INSTANCE;
    public static final TaskDispatcher defaultSchedulerC = IoDispatcher.INSTANCE;

    public static final TaskDispatcher getDefaultDispatcher() {
        return defaultSchedulerA;
    }

    public static final TaskDispatcher getFallbackDispatcher() {
        return defaultSchedulerC;
    }

    public static final MainDispatcher getDispatcher() {
        return MainDispatcherLoader.dispatcher;
    }
}
