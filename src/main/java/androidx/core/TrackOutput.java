package androidx.core;

import java.io.EOFException;

/**
 * Implemented by sinks for track contents.
 */
public interface TrackOutput {

  /**
   * Called with the format of the samples.
   *
   * @param format The format.
   */
  void setFormat(Format format);

  /**
   * Invoked to write sample data to the output.
   *
   * @param inputStream An {@link LineReader} from which to obtain the sample data.
   * @param length The number of bytes to read.
   */
  void appendData(LineReader inputStream, int length);

  /**
   * Invoked to write sample metadata to the output.
   *
   * @param timeUs The time of the sample in microseconds.
   * @param flags Flags that accompany the sample.
   * @param size The size of the sample data, in bytes.
   * @param offset The offset of the sample data.
   * @param encryptionKey The encryption key associated with the sample.
   */
  void sampleMetadata(long timeUs, int flags, int size, int offset,
                      byte[] encryptionKey);

  /**
   * Invoked to write sample data to the output.
   *
   * @param dataReader An {@link DataReader} from which to obtain the sample data.
   * @param length The number of bytes to read.
   * @param allowEndOfInput Whether reaching the end of the input is allowed.
   * @return The number of bytes appended.
   * @throws EOFException If the end of input was reached.
   */
  int readSample(DataReader dataReader, int length, boolean allowEndOfInput)
      throws EOFException;

}
