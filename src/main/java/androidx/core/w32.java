/*
 * Exposes one shared instance, llIII, with two helpers that keep no state. II11l builds an OkHttp
 * client whose TLS uses the platform's default trust store. lIllI splits a reply string into two
 * strings by character position.
 */
package androidx.core;

import android.content.Context;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/** HTTP client of the account and update calls, and the split of a reply's two interleaved parts. */
public final class w32 {
    public static final w32 llIII = new w32();

    private w32() {
    }

    /** an OkHttp client whose SSL trusts the system's certificate authorities */
    public final OkHttpClient II11l(Context context) {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default certificate authorities.
            factory.init((KeyStore) null);
            X509TrustManager trustManager = null;
            // If the factory returns several X509 trust managers, the loop keeps the last one it
            // meets.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) manager;
                }
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            // OkHttp takes the trust manager beside the socket factory so it has it for its own
            // certificate chain checks.
            return new OkHttpClient.Builder()
                    .sslSocketFactory(sslContext.getSocketFactory(), trustManager)
                    .build();
        } catch (GeneralSecurityException e) {
            // The security exceptions are checked, so they are rethrown unchecked, and a caller
            // gets IllegalStateException instead of a client.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Splits text whose characters alternate between two parts: [0] the even places, [1] the odd
     * ones. Null when the text is empty or of odd length, so it can't hold two equal parts.
     */
    public final String[] lIllI(String text) {
        // Rejecting odd lengths also keeps i + 1 inside the string in the loop below.
        if (text == null || text.isEmpty() || text.length() % 2 != 0) {
            return null;
        }
        StringBuilder first = new StringBuilder();
        StringBuilder second = new StringBuilder();
        // Characters are taken in pairs; for example, "a1b2c3" gives "abc" and "123".
        for (int i = 0; i < text.length(); i += 2) {
            first.append(text.charAt(i));
            second.append(text.charAt(i + 1));
        }
        return new String[]{first.toString(), second.toString()};
    }
}
