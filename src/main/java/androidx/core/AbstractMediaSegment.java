package androidx.core;

/** An abstract base class for media chunks. */
public abstract class AbstractMediaSegment implements Loader.Loadable {

  /** The {@link DataSource} to load the chunk. */
  public final DataSource dataSource;
  /** The {@link DataSpec} defining the data to be loaded. */
  public final DataSpec dataSpec;
  public final int trackType;
  /** The {@link Format} of the data being loaded. */
  public final Format format;
  public final int flags;
  /** The chunk index. */
  public final int chunkIndex;

  /**
   * Creates a base media chunk.
   *
   * @param dataSource The source from which the data should be loaded.
   * @param dataSpec Defines the data to be loaded.
   * @param format The format of the data being loaded.
   */
  public AbstractMediaSegment(DataSource dataSource, DataSpec dataSpec, int exoChunkIndex, int trackType,
                              Format format, int flags) {
    this.dataSource = Assertions.checkNotNull(dataSource);
    this.dataSpec = Assertions.checkNotNull(dataSpec);
    this.chunkIndex = exoChunkIndex;
    this.trackType = trackType;
    this.format = format;
    this.flags = flags;
  }

  public abstract long getDurationUs();
}
