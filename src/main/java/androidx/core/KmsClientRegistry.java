package androidx.core;

import java.security.GeneralSecurityException;
import java.util.concurrent.CopyOnWriteArrayList;

public final class KmsClientRegistry {
  public static final CopyOnWriteArrayList<dr0> clients = new CopyOnWriteArrayList<>();

  /**
   * Returns the registered client that supports {@code keyUri}.
   *
   * @throws GeneralSecurityException if there is no registered client for {@code keyUri}.
   */
  public static dr0 getClientFor(String keyUri) throws GeneralSecurityException {
    // Iterates a snapshot in registration order; the first client whose llIII accepts keyUri wins,
    // even if later ones also match.
    for (dr0 client : clients) {
      if (client.llIII(keyUri)) {
        return client;
      }
    }
    throw new GeneralSecurityException("No KMS client does support: " + keyUri);
  }
}
