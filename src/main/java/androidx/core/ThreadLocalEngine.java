package androidx.core;

/**
 * Singleton engine for each thread.
 */
public final class ThreadLocalEngine {

    /**
     * Shared instance
     */
    public static final ThreadLocalEngine instance = new ThreadLocalEngine();

    /**
     * Each thread sees its own engine. Setting it on one thread leaves the others unchanged.
     */
    public static final ThreadLocal<Engine> threadLocal = new ThreadLocal<>();

    /**
     * Set a provided engine
     *
     * @param engine engine to be used as processor
     */
    public final void setEngine(Engine engine) {
        threadLocal.set(engine);
    }

    /**
     * Clear the engine
     */
    public final void clearEngine() {
        threadLocal.set(null);
    }

    /**
     * Get the cached engine, creating one for this thread if there is none
     *
     * @return the engine to be used as processor
     */
    public final Engine getEngine() {
        // Created lazily. After clearEngine, the next call on that thread creates a fresh engine.
        Engine engine = threadLocal.get();
        if (engine == null) {
            engine = EngineFactory.createEngine();
            threadLocal.set(engine);
        }
        return engine;
    }

}
