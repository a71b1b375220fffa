/*
 * Converts RSA keys between Base64 text and Java key objects, and encrypts or decrypts short UTF-8
 * strings with them. A caller first turns key text into a key with l1l1 or II11l, then passes that
 * key to lIllI or llIII. Cipher text leaves as one-line Base64 and is Base64-decoded on the way
 * back. Every call builds its own Cipher, so nothing is kept between calls.
 */
package androidx.core;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/** RSA of the login's key part: Base64 keys (X.509 public, PKCS#8 private), Base64 cipher text. */
public final class fv1 {
    /**
     * PKCS#1 v1.5 padding limits one encryption to the key's byte length minus 11, so a 2048-bit
     * key takes at most 245 UTF-8 bytes. Longer text makes doFinal throw a
     * GeneralSecurityException. With RSA, ECB still means a single block.
     */
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private fv1() {
    }

    /** encrypts text with the public key */
    public static String lIllI(String text, PublicKey key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // NO_WRAP keeps the Base64 on one line with no newlines, so it can go into a request field
        // as it is.
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /** the public key from its Base64 text */
    public static PublicKey l1l1(String key) throws GeneralSecurityException {
        // DEFAULT decoding accepts line breaks in the key text. Malformed Base64 makes
        // Base64.decode throw IllegalArgumentException, which is not a GeneralSecurityException.
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
    }

    /** decrypts Base64 cipher text with the private key */
    public static String llIII(String text, PrivateKey key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key);
        return new String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }

    /** the private key from its Base64 text */
    public static PrivateKey II11l(String key) throws GeneralSecurityException {
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
    }
}
