/*
 * Exposes shared TaskDispatcher singletons. The default, unconfined and IO dispatchers are
 * captured into static fields once, when the class initializes. The main dispatcher is instead
 * read from MainDispatcherLoader on every call to its getter.
 */
package androidx.core;

public final class DefaultsHolder {
    public static final DefaultsHolder INSTANCE = new DefaultsHolder();

    public static final TaskDispatcher defaultDispatcher = DefaultDispatcher.INSTANCE;
    public static final TaskDispatcher unconfinedDispatcher = UnconfinedDispatcher.INSTANCE;
    public static final TaskDispatcher ioDispatcher = IoDispatcher.INSTANCE;

    public static final TaskDispatcher getDefaultDispatcher() {
        return defaultDispatcher;
    }

    public static final TaskDispatcher getIoDispatcher() {
        return ioDispatcher;
    }

    public static final MainDispatcher getMainDispatcher() {
        return MainDispatcherLoader.dispatcher;
    }
}
