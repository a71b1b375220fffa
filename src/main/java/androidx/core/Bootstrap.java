package androidx.core;

import java.security.GeneralSecurityException;

/**
 * Static methods to bootstrap libraries.
 */
public final class Bootstrap {

    /**
     * Registers the defaults, and additionally the extra configuration unless FIPS mode is enabled.
     */
    public static void init() throws GeneralSecurityException {
      Tink.registerAll();

      if (Fips.isFipsEnabled()) {
        return;
      }

      Config.register(true);
    }

  public static final String VERSION = new Config().getLibraryVersion();

  @Deprecated
  public static final ExtensionRegistry DEFAULT_REGISTRY =
      ExtensionRegistry.getEmptyRegistry();

  @Deprecated
  public static final ExtensionRegistry LITE_REGISTRY =
      ExtensionRegistry.getEmptyRegistry();


    static {
        try {
            init();
        } catch (GeneralSecurityException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
