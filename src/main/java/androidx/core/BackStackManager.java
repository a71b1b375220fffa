package androidx.core;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Component responsible for managing the [BackStack].
 */
public abstract class BackStackManager {
  /**
   * Fair lock: waiting threads get it in arrival order. Push and popUpTo change the back stack
   * while holding it.
   */
  public final ReentrantLock lock = new ReentrantLock(true);

  /**
   * The list is replaced as a whole on each change, never mutated in place.
   */
  public final MutableValue<List<BackStackEntry>> backStackState = Flows.mutable(Lists.emptyList());

  /**
   * Read-only view of backStackState for observers.
   */
  public final ReadOnlyValue<List<BackStackEntry>> backStack = FlowExtensionsKt.asValueFlow(backStackState);

  public final MutableValue<Set<BackStackEntry>> transitionsInProgressState = Flows.mutable(SetHelpers.emptySet());

  public final ReadOnlyValue<Set<BackStackEntry>> transitionsInProgress = FlowExtensionsKt.asValueFlow(transitionsInProgressState);

  /**
   * Plain field, read and written without the lock.
   */
  public boolean navigating;

  /**
   * Creates a new [BackStackEntry] for the given [destination] and [args].
   *
   * @param destination the destination that the entry belongs to [destination]
   */
  public abstract BackStackEntry createEntry(Destination destination, Bundle args);

  /**
   * Pushes the given [backStackEntry] on to the top of the back stack.
   */
  public void push(BackStackEntry backStackEntry) {
    Intrinsics.checkNotNullParameter(backStackEntry, "backStackEntry");
    Lock lock = this.lock;
    lock.lock();
    try {
      // Read and write happen under one lock hold, so concurrent pushes do not drop entries.
      this.backStackState.setValue(ListOps.plus(this.backStackState.getValue(), backStackEntry));
    } finally {
      lock.unlock();
    }
  }

  /**
   * Pops the [popUpTo] entry together with every entry above it.
   *
   * [inclusive] is not used by this implementation.
   */
  public void popUpTo(BackStackEntry popUpTo, boolean inclusive) {
    Intrinsics.checkNotNullParameter(popUpTo, "popUpTo");
    Lock lock = this.lock;
    lock.lock();
    try {
      MutableValue<List<BackStackEntry>> state = this.backStackState;
      Iterable<BackStackEntry> entries = state.getValue();
      // Copies entries from the bottom up to, but not including, the first one equal to popUpTo.
      // That entry and all above it are dropped. If popUpTo is absent, the list is copied
      // unchanged.
      ArrayList<BackStackEntry> newList = new ArrayList<>();
      for (BackStackEntry item : entries) {
        if (!Intrinsics.areEqual(item, popUpTo)) {
          newList.add(item);
        } else {
          break;
        }
      }
      state.setValue(newList);
    } finally {
      lock.unlock();
    }
  }

  /**
   * Replaces the current (top of BackStack) entry with the [backStackEntry].
   */
  public void replaceTop(BackStackEntry backStackEntry) {
    Intrinsics.checkNotNullParameter(backStackEntry, "backStackEntry");
    // Removes the first entry equal to the top one, then appends the new entry.
    this.backStackState.setValue(ListOps.plus(ListOps.minus((Iterable)this.backStackState.getValue(), ListOps.last((List)this.backStackState.getValue())), backStackEntry));
  }

  /**
   * Marks a transition in progress as complete by removing its entry from the
   * transitions in progress.
   */
  public void markTransitionComplete(BackStackEntry entry) {
    Intrinsics.checkNotNullParameter(entry, "entry");
    // Drops entry from the in-progress set; an absent entry leaves an equal set.
    this.transitionsInProgressState.setValue(SetOperations.minus((Set)this.transitionsInProgressState.getValue(), entry));
  }

  public final ReadOnlyValue<List<BackStackEntry>> getBackStack() {
    return this.backStack;
  }

  public final ReadOnlyValue<Set<BackStackEntry>> getTransitionsInProgress() {
    return this.transitionsInProgress;
  }

  public final boolean isNavigating() {
    return this.navigating;
  }

  public final void setNavigating(boolean navigating) {
    this.navigating = navigating;
  }
}
