/*
 * Contract for adding and removing consumers that receive Integer values.
 */
package androidx.core;

public interface IntListenerRegistry {

  void addIntListener(ValueConsumer<Integer> listener);

  void removeIntListener(ValueConsumer<Integer> listener);

}
