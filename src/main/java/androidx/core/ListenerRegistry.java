/*
 * Contract for adding and removing consumers that receive ListenerEvent values.
 */
package androidx.core;

public interface ListenerRegistry {

  void addListener(ValueConsumer<ListenerEvent> listener);

  void removeListener(ValueConsumer<ListenerEvent> listener);

}
