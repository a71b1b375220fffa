/*
 * Four task states: CREATED, RUNNING, FAILED and COMPLETED.
 */
package androidx.core;

public enum TaskState {
    CREATED,
    RUNNING,
    FAILED,
    COMPLETED;
}
