package androidx.core;

import androidx.lifecycle.LiveData;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Keeps an identity set of {@link LiveData} instances for a database.
 */
public class LiveDataTracker {

  /**
   * Identity set: two LiveData objects that are equal are still tracked separately.
   */
  public final Set<LiveData> activeLiveData =
          Collections.newSetFromMap(new IdentityHashMap<LiveData, Boolean>());

  public final RoomDatabase database;

  public LiveDataTracker(RoomDatabase roomDatabase) {
    this.database = roomDatabase;
  }

}
