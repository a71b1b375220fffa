/*
 * Holds a fixed timeline with one event at time zero. From that time on, all cues are shown;
 * before it, none are.
 */
package androidx.core;

import java.util.Collections;
import java.util.List;

/** {@link CueTimeline} that provides a fixed list of {@link Cue}s. */
public final class StaticCueTimeline implements CueTimeline {

  public final List<Cue> cues;

  public StaticCueTimeline(List<Cue> cues) {
    // An unmodifiable view, so later changes to the caller's list still show through it.
    this.cues = Collections.unmodifiableList(cues);
  }

  @Override
  public List<Cue> getCues(long timeUs) {
    return timeUs >= 0 ? cues : Collections.<Cue>emptyList();
  }

  @Override
  public int getPeriodCount() {
    return 1;
  }

  @Override
  public long getEventTimeUs(int index) {
    // Only index 0 is valid, because there is exactly one event.
    Assertions.checkArgument(index == 0);
    return 0;
  }

  @Override
  public int getIndexOfNextCue(long positionUs) {
    // Returns index 0 before the event at time zero, and -1 once that time is reached.
    return positionUs < 0 ? 0 : -1;
  }
}
