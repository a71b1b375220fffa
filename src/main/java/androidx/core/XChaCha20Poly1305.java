/*
 * Encrypts and decrypts byte arrays with il0 under a fixed key. The nonce is carried in front of
 * each ciphertext, so decryption needs only the key and the same associated data. llIII encrypts
 * and lIllI decrypts.
 */
package androidx.core;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;

/** Prefixes each ciphertext with a random 24-byte nonce. */
public final class XChaCha20Poly1305 implements l1ll1 {
    public final il0 cipher;

    /**
     * Layout of each ciphertext: 24-byte nonce, then the output of il0, with 16 more bytes than
     * the plaintext.
     */
    public XChaCha20Poly1305(byte[] key) throws GeneralSecurityException {
        cipher = new il0(key);
    }

    @Override
    public byte[] lIllI(final byte[] ciphertext, final byte[] associatedData)
            throws GeneralSecurityException {
        // Checks for the minimum size of a valid ciphertext.
        if (ciphertext.length < 40) {
            throw new GeneralSecurityException("ciphertext too short");
        }
        // The first 24 bytes are the nonce; the rest goes to il0 as a view over the same array,
        // without copying.
        byte[] nonce = Arrays.copyOf(ciphertext, 24);
        ByteBuffer ct =
                ByteBuffer.wrap(
                        ciphertext, 24, ciphertext.length - 24);
        return cipher.llIII(ct, nonce, associatedData);
    }

    @Override
    public byte[] llIII(byte[] plaintext, byte[] associatedData)
            throws GeneralSecurityException {
        // A 10-byte plaintext yields 10 + 24 + 16 = 50 bytes.
        ByteBuffer ct =
                ByteBuffer.allocate(
                        plaintext.length
                                + 24
                                + 16);
        byte[] nonce = kw1.II11l(24);
        ct.put(nonce);
        cipher.lIllI(ct, nonce, plaintext, associatedData);
        return ct.array();
    }
}
