package androidx.core;

/**
 * Interface for an object that can create {@link Adapter}s.
 */
public interface ProviderFactory {

    /**
     * Attempts to create a {@code Adapter} for instances of type {@code type}.
     *
     * @param gson The registry this factory belongs to.
     * @param type Type token for the type the returned {@code Adapter} will support.
     * @return The {@code Adapter} for the given {@code type}.
     */
    <T> Adapter<T> createAdapter(Registry gson, TypeRef<T> type);

}
