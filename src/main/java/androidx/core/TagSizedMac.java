/*
 * Computes and verifies AES-CMAC tags cut to a fixed size by delegating to an AesCmacEngine.
 * Verification recomputes the tag and compares it with the given one.
 */
package androidx.core;

import com.google.errorprone.annotations.Immutable;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

/** Only creates a MAC tag of tag_size bytes if the tag_size is at least 10 bytes. */
@Immutable
public class TagSizedMac implements MacPrimitive {

  public final AesCmacEngine cmac;
  public final int tagSize;

  public TagSizedMac(AesCmacEngine cmac, int tagSize) throws GeneralSecurityException {
    this.cmac = cmac;
    this.tagSize = tagSize;
    // Any size below 10 bytes is rejected here.
    if (tagSize < 10) {
      throw new InvalidAlgorithmParameterException("tag size too small, need at least 10 bytes");
    }
    // Computing a MAC over empty input, with the result discarded, makes a tag size the engine
    // refuses fail at construction rather than at first use.
    this.cmac.computeMac(new byte[0], this.tagSize);
  }

  @Override
  public void verifyMac(byte[] mac, byte[] data) throws GeneralSecurityException {
    byte[] result = computeMac(data);
    if (!Bytes.equalsConstantTime(result, mac)) {
      throw new GeneralSecurityException("invalid MAC");
    }
  }

  @Override
  public byte[] computeMac(byte[] data) throws GeneralSecurityException {
    return cmac.computeMac(data, this.tagSize);
  }

}
