/*
 * Builds AES-CMAC key objects: the constructor passes the key bytes to AesCmacBase, and createKey
 * wraps a key value and its variant in a new AesCmacKeyImpl.
 */
package androidx.core;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

/**
 * Creates {@link AesCmacKeyImpl} instances from key bytes.
 */
public final class AesCmacKeyFactory extends AesCmacBase {

  public AesCmacKeyFactory(final byte[] keyBytes) throws GeneralSecurityException {
    super(keyBytes);
  }

  @Override
  public CmacKey createKey(byte[] keyValue, int variant) throws InvalidKeyException {
    return new AesCmacKeyImpl(keyValue, variant);
  }

}
