/*
 * Adapts an Android MediaCrypto to SecureDecoderSupport. Whether a MIME type needs a secure
 * decoder is decided by the wrapped crypto object, which a getter also exposes.
 */
package androidx.core;

import android.annotation.TargetApi;
import android.media.MediaCrypto;

/** A {@link SecureDecoderSupport} implementation that delegates to a {@link MediaCrypto}. */
@TargetApi(16)
public final class MediaCryptoWrapper implements SecureDecoderSupport {

  public final MediaCrypto crypto;

  public MediaCryptoWrapper(MediaCrypto crypto) {
    this.crypto = Assertions.checkNotNull(crypto);
  }

  public MediaCrypto getMediaCrypto() {
    return crypto;
  }

  @Override
  public boolean requiresSecureDecoderComponent(String mimeType) {
    return crypto.requiresSecureDecoderComponent(mimeType);
  }
}
