/*
 * Maps key type URLs to KeyManager adapters that wrap KeyTypeManager instances. Registration first
 * checks FIPS compatibility, then inserts the adapter under the key type reported by its default
 * primitive. A URL already bound to a manager of a different key class is refused. Lookups throw
 * GeneralSecurityException for unknown URLs. A primitive is built only for a class the manager
 * lists as supported.
 */
package androidx.core;

import java.security.GeneralSecurityException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.logging.Logger;

public final class KeyManagerRegistry {
    public static final Logger LOGGER;
    /**
     * Keyed by the key type string taken from each manager's default primitive; a URL maps to at
     * most one manager.
     */
    public final ConcurrentMap<String, KeyManager> keyManagers;

    public KeyManagerRegistry() {
        this.keyManagers = new ConcurrentHashMap<>();
    }

    /**
     * Copies the entries into a new map, so later inserts in either registry don't show in the
     * other; the manager objects themselves are shared.
     */
    public KeyManagerRegistry(KeyManagerRegistry primitiveRegistry) {
        this.keyManagers = new ConcurrentHashMap<>(primitiveRegistry.keyManagers);
    }

    /**
     * Adapts a KeyTypeManager to KeyManager. getKeyClass returns the type manager's own class, and
     * insertKeyManager compares that class to detect conflicting registrations.
     */
    public static <KeyProtoT extends com.google.crypto.tink.shaded.protobuf.lI1Il> KeyManager createKeyManager(final KeyTypeManager<KeyProtoT> keyTypeManager) {
        return new KeyManager() {
            @Override
            public Primitive<?> getPrimitiveForKey() {
                return new PrimitiveWrapper<>(keyTypeManager, keyTypeManager

                        .getPrimitiveClass());
            }

            @Override
            public <Q> Primitive<Q> getPrimitiveForClass(Class<Q> primitiveClass) throws GeneralSecurityException {
                try {
                    // An IllegalArgumentException from PrimitiveWrapper for this class is rethrown
                    // as GeneralSecurityException.
                    return new PrimitiveWrapper<>(keyTypeManager, primitiveClass);
                } catch (IllegalArgumentException e) {
                    throw new GeneralSecurityException("Primitive type not supported", e);
                }
            }

            @Override
            public Class<?> getKeyClass() {
                return keyTypeManager.getClass();
            }

            @Override
            public Set<Class<?>> supportedPrimitives() {
                return keyTypeManager.supportedPrimitives();
            }
        };
    }

    /**
     * Joins canonical names with ", " in the set's iteration order; {A, B} gives "A, B" and an
     * empty set gives "".
     */
    public static String classNamesToString(Set<Class<?>> set) {
        StringBuilder sb = new StringBuilder();
        boolean isFirst = true;
        for (Class<?> cl : set) {
            if (!isFirst) {
                sb.append(", ");
            }
            sb.append(cl.getCanonicalName());
            isFirst = false;
        }
        return sb.toString();
    }

    public final synchronized <P> void insertKeyManager(KeyManager km, boolean newKeyAllowed) throws GeneralSecurityException {
        String typeUrl = km.getPrimitiveForKey().getKeyType();
        KeyManager existingManager = this.keyManagers.get(typeUrl);
        // Only a different key class under the same URL is an error; re-inserting a manager of the
        // same class never throws.
        if (existingManager != null && !existingManager.getKeyClass().equals(km.getKeyClass())) {
            LOGGER.warning("Attempted overwrite of a registered key manager for key type " + typeUrl);
            throw new GeneralSecurityException(
                    String.format("typeUrl (%s) is already registered with %s, cannot be re-registered with %s", new Object[]{typeUrl, existingManager.getKeyClass().getName(), km.getKeyClass().getName()}));
        } else if (!newKeyAllowed) {
            // Without newKeyAllowed the first manager for a URL stays and later ones are ignored;
            // with it the new manager replaces the old.
            this.keyManagers.putIfAbsent(typeUrl, km);
        } else {
            this.keyManagers.put(typeUrl, km);
        }
    }

    public final synchronized KeyManager getKeyManager(String typeUrl) throws GeneralSecurityException {
        // The containsKey check lets an unknown URL fail with a clear message instead of returning
        // null.
        if (!this.keyManagers.containsKey(typeUrl)) {
            throw new GeneralSecurityException("No key manager found for key type " + typeUrl);
        }
        return this.keyManagers.get(typeUrl);
    }

    public final <P> Primitive<P> getPrimitiveOfType(String typeUrl, Class<P> primitiveClass) throws GeneralSecurityException {
        KeyManager manager = getKeyManager(typeUrl);
        // A null class returns the manager's default primitive; otherwise the class must appear in
        // supportedPrimitives or the call fails and lists what is supported.
        if (primitiveClass == null) {
            return (Primitive<P>) manager.getPrimitiveForKey();
        }
        if (manager.supportedPrimitives().contains(primitiveClass)) {
            return manager.getPrimitiveForClass(primitiveClass);
        }
        throw new GeneralSecurityException("Primitive type " + primitiveClass.getName() + " not supported by key manager of type " + manager
                .getKeyClass() + ", supported primitives: " + classNamesToString(manager.supportedPrimitives()));
    }

    public synchronized <KeyProtoT extends com.google.crypto.tink.shaded.protobuf.lI1Il> void registerKeyManager(KeyTypeManager<KeyProtoT> manager) {
        try {
            // A manager that is not FIPS compatible is refused before anything is inserted.
            if (!manager.getFipsStatus().isCompatible()) {
                throw new GeneralSecurityException("failed to register key manager " + manager.getClass() + " as it is not FIPS compatible.");
            }
            // Registers with newKeyAllowed false, so a second registration of the same class keeps
            // the first adapter.
            insertKeyManager(createKeyManager(manager), false);
        } catch (Throwable undeclared) {
            // The method declares no checked exceptions, so GeneralSecurityException leaves
            // through rethrow unchanged.
            throw rethrow(undeclared);
        }
    }

    public Primitive<?> getPrimitiveByType(String typeUrl) throws GeneralSecurityException {
        return getKeyManager(typeUrl).getPrimitiveForKey();
    }

    public <P> Primitive<P> getPrimitive(String typeUrl, Class<P> primitiveClass) throws GeneralSecurityException {
        // checkNotNull throws NullPointerException for a null class, so this path never reaches
        // the default-primitive branch.
        return getPrimitiveOfType(typeUrl, checkNotNull(primitiveClass));
    }

    public boolean containsKeyType(String typeUrl) {
        return this.keyManagers.containsKey(typeUrl);
    }

    static {
        LOGGER = Logger.getLogger(KeyManagerRegistry.class.getName());
    }

    public static <T> T checkNotNull(T arg) {
        if (arg == null) {
            throw new NullPointerException();
        }
        return arg;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is,
        // checked or not.
        throw (T) thrown;
    }

    public interface KeyManager {
        Class<?> getKeyClass();

        Set<Class<?>> supportedPrimitives();

        Primitive<?> getPrimitiveForKey();

        <P> Primitive<P> getPrimitiveForClass(Class<P> primitiveClass) throws GeneralSecurityException;
    }
}
