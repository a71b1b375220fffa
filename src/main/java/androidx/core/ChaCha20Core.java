/*
 * Builds the ChaCha20 input state and scrambles it in place. setupState lays down the constant
 * words and then an 8-word key, and chachaPermute mixes the state with quarterRound.
 */
package androidx.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

/** Core ChaCha20 state setup and block permutation. */
public final class ChaCha20Core {
  public static final int[] CONSTANTS = bytesToIntArray(new byte[] {});

  /** Writes the constants followed by the 8-word key into the state. */
  public static void setupState(int[] state, int[] key) {
    System.arraycopy(CONSTANTS, 0, state, 0, CONSTANTS.length);
    // The key goes right after the constants, so its offset follows CONSTANTS.length; key needs at
    // least 8 words, and state needs room for both.
    System.arraycopy(key, 0, state, CONSTANTS.length, 8);
  }

  public static void chachaPermute(int[] x) {
    // Ten passes of one column round and one diagonal round make twenty rounds; x must hold at
    // least 16 words.
    for (int i = 0; i < 10; i++) {
      quarterRound(x, 0, 4, 8, 12);
      quarterRound(x, 1, 5, 9, 13);
      quarterRound(x, 2, 6, 10, 14);
      quarterRound(x, 3, 7, 11, 15);
      quarterRound(x, 0, 5, 10, 15);
      quarterRound(x, 1, 6, 11, 12);
      quarterRound(x, 2, 7, 8, 13);
      quarterRound(x, 3, 4, 9, 14);
    }
  }

  public static void quarterRound(int[] x, int a, int b, int c, int d) {
    x[a] += x[b];
    x[d] = rotateLeft(x[d] ^ x[a], 16);
    x[c] += x[d];
    x[b] = rotateLeft(x[b] ^ x[c], 12);
    x[a] += x[b];
    x[d] = rotateLeft(x[d] ^ x[a], 8);
    x[c] += x[d];
    x[b] = rotateLeft(x[b] ^ x[c], 7);
  }

  public static int rotateLeft(int x, int distance) {
    // Java masks an int shift count to its low five bits, so -distance acts as 32 - distance; with
    // distance 8 the right shift is 24.
    return (x << distance) | (x >>> -distance);
  }

  public static int[] bytesToIntArray(byte[] data) {
    // Each four bytes become one little-endian int, so 01 00 00 00 gives 1; trailing bytes short
    // of four are dropped.
    IntBuffer intBuf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer();
    int[] array = new int[intBuf.remaining()];
    intBuf.get(array);
    return array;
  }

}
