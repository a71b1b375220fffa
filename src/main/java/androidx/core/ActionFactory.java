/*
 * Declares one hook that builds an Action from an ActionSpec.
 */
package androidx.core;

public interface ActionFactory {
    Action createAction(ActionSpec<?, ?> spec);
}
