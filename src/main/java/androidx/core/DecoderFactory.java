/*
 * Static factory for a default Decoder or one built from an Android Context.
 */
package androidx.core;

import android.content.Context;

public class DecoderFactory {

  public static Decoder createDefault() {
    return new NullCacheStore();
  }

  public static Decoder createForContext(Context context) {
    return new ContextDecoder(context);
  }
}
