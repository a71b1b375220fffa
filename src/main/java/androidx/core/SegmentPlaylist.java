/*
 * Holds a parsed segment playlist: its header values plus a list of Segment records, each with a
 * URL, duration, start offset, encryption key data and byte range. The constructor derives the
 * total duration from the last segment.
 */
package androidx.core;

import java.util.List;

/** A media playlist made of segments. */
public final class SegmentPlaylist extends BasePlaylist {

  public static final class Segment implements Comparable<Long> {

    public final String url;
    public final double duration;
    public final int index;
    public final long relativeStartTimeUs;
    public final boolean isEncrypted;
    public final String keyUri;
    public final String keyIv;
    public final long byteRangeOffset;
    public final long byteRangeLength;

    public Segment(String url, double durationSecs, int index, long relativeStartTimeUs,
        boolean isEncrypted, String keyUri, String keyIv, long byteRangeOffset,
        long byteRangeLength) {
      this.url = url;
      this.duration = durationSecs;
      this.index = index;
      this.relativeStartTimeUs = relativeStartTimeUs;
      this.isEncrypted = isEncrypted;
      this.keyUri = keyUri;
      this.keyIv = keyIv;
      this.byteRangeOffset = byteRangeOffset;
      this.byteRangeLength = byteRangeLength;
    }

    /**
     * Compares this segment's start time with a bare Long, which lets the segment list be searched
     * by time with a Long key. A null argument throws when it is unboxed.
     */
    @Override
    public int compareTo(Long relativeStartTimeUs) {
      return this.relativeStartTimeUs > relativeStartTimeUs ?
          1 : this.relativeStartTimeUs < relativeStartTimeUs ? -1 : 0;
    }

  }

  public final int mediaSequence;
  public final int targetDurationSecs;
  public final int version;
  public final boolean hasEndTag;

  public final List<Segment> segments;

  /**
   * The total duration of the playlist in microseconds.
   */
  public final long durationUs;

  public SegmentPlaylist(String baseUri, int mediaSequence, int targetDurationSecs, int version,
      boolean hasEndTag, List<Segment> segments) {
    super(baseUri, 1);
    this.mediaSequence = mediaSequence;
    this.targetDurationSecs = targetDurationSecs;
    this.version = version;
    this.hasEndTag = hasEndTag;
    this.segments = segments;

    // The total comes from the last element only, so the list has to be in start-time order. For
    // example, a last start of 20,000,000 us and a duration of 9.5 s give 29,500,000 us, and the
    // fraction of a microsecond is truncated by the long cast.
    if (!segments.isEmpty()) {
      Segment lastSegment = segments.get(segments.size() - 1);
      this.durationUs = lastSegment.relativeStartTimeUs +
          (long) (lastSegment.duration * 1E06);
    } else {
      // A playlist with no segments has zero duration.
      this.durationUs = 0;
    }

  }

}
