package androidx.core;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

public final class OkioSupport {

  /**
   * Static wrappers over Okio; each method delegates to a single call.
   */
  public static final boolean isAndroidAssertionError(AssertionError receiver) {
    return OkioJvm.isAndroidAssertionError(receiver);
  }

  /**
   * Returns a source that reads from the given socket.
   */
  public static final Source sourceFromSocket(Socket receiver) throws IOException {
    // Throws IOException when the socket's streams cannot be obtained.
    return OkioJvm.source(receiver);
  }

  /**
   * Returns a sink that writes to the given socket.
   */
  public static final Sink sinkFromSocket(Socket receiver) throws IOException {
    return OkioJvm.sink(receiver);
  }

  public static final BufferedSource bufferedSource(Source receiver) {
    // Wraps receiver without copying; reads through the result consume from it.
    return Okio.buffer(receiver);
  }

  public static final BufferedSink bufferedSink(Sink receiver) {
    return Okio.buffer(receiver);
  }

  public static final Source sourceFromStream(InputStream receiver) {
    return OkioJvm.source(receiver);
  }
}
