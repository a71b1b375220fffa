package androidx.core;

/**
 * Supplies the lazy singleton holder. It returns a new, uninitialized FetchNews.
 */
public final class InstanceFactory extends or0<FetchNews> implements o80<FetchNews> {
    public static final InstanceFactory INSTANCE = new InstanceFactory();

    public InstanceFactory() {
        super(0);
    }

    @Override
    public final FetchNews llIII() {
        return new FetchNews();
    }
}
