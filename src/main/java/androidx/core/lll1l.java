/*
 * Encrypts and decrypts UTF-8 strings with AES in CBC mode; the key and iv arrive as text and are
 * used as their UTF-8 bytes. Both directions build the key through spec and create a fresh Cipher
 * on each call, so llIII needs exactly the key and iv strings that lIllI used.
 */
package androidx.core;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** AES/CBC of the login's fields with a 16-character key and iv; cipher text as Base64. */
public final class lll1l {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private lll1l() {
    }

    /** encrypts text */
    public static String lIllI(String text, String key, String iv) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The iv must come to 16 UTF-8 bytes, the AES block size, or init throws. The key must be
        // 16, 24 or 32 bytes; for example, 16 ASCII characters give AES-128.
        cipher.init(Cipher.ENCRYPT_MODE, spec(key), new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /** decrypts Base64 cipher text */
    public static String llIII(String text, String key, String iv) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, spec(key), new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        // Decryption checks the PKCS5 padding, so a wrong key or iv usually ends in
        // BadPaddingException rather than garbled text.
        return new String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }

    private static SecretKeySpec spec(String key) {
        return new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
    }
}
