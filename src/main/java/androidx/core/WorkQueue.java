/*
 * Task queue made of a single lastScheduledTask slot plus a 128-entry ring buffer addressed by
 * producerIndex and consumerIndex. Non-fair add puts the new task into the slot and pushes the
 * displaced task into the buffer; pollLocal takes the slot first, then the buffer. Another queue
 * steals through trySteal, trySchedulerSteal or tryStealBlocking, which move one of the victim's
 * tasks into the calling queue and return -1, -2 or a wait time. blockingTasksInBuffer counts mode
 * 1 tasks so that blocking steals can stop early.
 */
package androidx.core;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class WorkQueue {
    public static final AtomicReferenceFieldUpdater LAST_SCHEDULED_TASK_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(WorkQueue.class, Object.class, "lastScheduledTask");
    public static final AtomicIntegerFieldUpdater PRODUCER_INDEX_UPDATER =
            AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "producerIndex");
    public static final AtomicIntegerFieldUpdater CONSUMER_INDEX_UPDATER =
            AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "consumerIndex");
    public static final AtomicIntegerFieldUpdater BLOCKING_TASKS_UPDATER =
            AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "blockingTasksInBuffer");
    /**
     * Ring of 128 slots, where a null slot is either empty or already taken.
     */
    public final AtomicReferenceArray<Task> buffer = new AtomicReferenceArray<>(128);
    private volatile Object lastScheduledTask = null;
    /**
     * Both indices only grow and are masked with 127 to pick a slot; their difference is the
     * buffered count, and int wraparound does not disturb it.
     */
    private volatile int producerIndex = 0;
    private volatile int consumerIndex = 0;
    /**
     * Counts buffered tasks whose scheduler mode is 1; it rises on insert and falls when such a
     * task is polled or stolen.
     */
    private volatile int blockingTasksInBuffer = 0;

    public final Task add(Task task, boolean fair) {
        // Non-fair add puts the new task into the last-scheduled slot, and only the task it
        // displaces, if any, goes to the buffer. Fair tasks go straight to the buffer.
        if (!fair) {
            Task previous = (Task) LAST_SCHEDULED_TASK_UPDATER.getAndSet(this, task);
            if (previous == null) {
                return null;
            }
            task = previous;
        }
        // A non-null return means the buffer was full, so the caller must place that task
        // somewhere else.
        return addLastImpl(task);
    }

    public final Task pollBuffer() {
        while (true) {
            int consumer = this.consumerIndex;
            // Equal indices mean the buffer is empty.
            if (consumer - this.producerIndex == 0) {
                return null;
            }
            int slot = consumer & 127;
            // The CAS claims index consumer, and only the winner reads the slot; losers retry with
            // a fresh index.
            if (CONSUMER_INDEX_UPDATER.compareAndSet(this, consumer, consumer + 1)) {
                Task task = this.buffer.getAndSet(slot, null);
                // A null slot was already emptied by tryStealBlocking, which takes tasks without
                // moving consumerIndex, so the loop moves on to the next index.
                if (task == null) {
                    continue;
                }
                decrementBlockingCount(task);
                return task;
            }
        }
    }

    // Returns the task itself when the buffer is full.
    public final Task addLastImpl(Task task) {
        if (task.scheduler.getMode() == 1) {
            BLOCKING_TASKS_UPDATER.incrementAndGet(this);
        }
        // The buffer is treated as full at 127, leaving one slot spare; for example, producer 130
        // and consumer 3 give 127, so the task is handed back.
        if (getBufferSize() == 127) {
            return task;
        }
        int slot = this.producerIndex & 127;
        // pollBuffer advances consumerIndex before it clears the slot, so a slot can still hold a
        // task whose index was already claimed; the producer yields until that slot empties.
        while (this.buffer.get(slot) != null) {
            Thread.yield();
        }
        // lazySet publishes the task before producerIndex rises, so a consumer that sees the new
        // index finds the slot filled.
        this.buffer.lazySet(slot, task);
        PRODUCER_INDEX_UPDATER.incrementAndGet(this);
        return null;
    }

    /**
     * When mask contains the bit value 2, fair is replaced by false before add runs.
     */
    public static Task addDefault$default(WorkQueue queue, Task task, boolean fair, int mask, Object marker) {
        if ((mask & 2) != 0) {
            fair = false;
        }
        return queue.add(task, fair);
    }

    public final Task pollLocal() {
        // The last-scheduled slot is taken first, so the newest non-fair task runs before older
        // buffered ones.
        Task task = (Task) LAST_SCHEDULED_TASK_UPDATER.getAndSet(this, null);
        return task != null ? task : pollBuffer();
    }

    public final int getSize() {
        // An occupied last-scheduled slot counts as one extra task.
        return this.lastScheduledTask != null ? getBufferSize() + 1 : getBufferSize();
    }

    public final int getBufferSize() {
        return this.producerIndex - this.consumerIndex;
    }

    public final void drainLocal(TaskSink sink) {
        Task task = (Task) LAST_SCHEDULED_TASK_UPDATER.getAndSet(this, null);
        if (task != null) {
            sink.accept(task);
        }
        // Keeps polling until pollBuffer finds the buffer empty.
        do {
        } while (tryDrainOne(sink));
    }

    public final boolean tryDrainOne(TaskSink sink) {
        Task polled = pollBuffer();
        if (polled == null) {
            return false;
        }
        sink.accept(polled);
        return true;
    }

    public final void decrementBlockingCount(Task task) {
        if (task != null && task.scheduler.getMode() == 1) {
            BLOCKING_TASKS_UPDATER.decrementAndGet(this);
        }
    }

    public final long trySteal(WorkQueue workQueue) {
        // Buffered tasks are tried first, oldest first, via the victim's consumer index. A stolen
        // task goes into this queue's last-scheduled slot, pushing any task already there into
        // this buffer.
        Task polled = workQueue.pollBuffer();
        if (polled != null) {
            addDefault$default(this, polled, false, 2, null);
            return -1L;
        }
        return trySchedulerSteal(workQueue, false);
    }

    // Returns -1 when a task was taken, -2 when none can be, else the time to wait before retrying.
    public final long trySchedulerSteal(WorkQueue workQueue, boolean blockingOnly) {
        Task task;
        do {
            task = (Task) workQueue.lastScheduledTask;
            if (task == null) {
                return -2L;
            }
            // A blocking-only steal gives up unless the slot holds a mode 1 task.
            if (blockingOnly && task.scheduler.getMode() != 1) {
                return -2L;
            }
            // A task is taken only after resolutionNanos have passed since its timeUs; for
            // example, resolution 100000 and elapsed 30000 return 70000 to wait.
            long elapsed = SchedulerSettings.clock.now() - task.timeUs;
            long resolution = SchedulerSettings.resolutionNanos;
            if (elapsed < resolution) {
                return resolution - elapsed;
            }
        } while (!LAST_SCHEDULED_TASK_UPDATER.compareAndSet(workQueue, task, null));
        addDefault$default(this, task, false, 2, null);
        return -1L;
    }

    public final long tryStealBlocking(WorkQueue workQueue) {
        // The victim's indices are read once, and the scan runs from the consumer index up to the
        // producer index looking for the first mode 1 task.
        int index = workQueue.consumerIndex;
        int end = workQueue.producerIndex;
        AtomicReferenceArray<Task> victimBuffer = workQueue.buffer;
        while (true) {
            if (index == end) {
                return trySchedulerSteal(workQueue, true);
            }
            int slot = index & 127;
            // Checked on every step, so the scan stops as soon as the victim has no blocking tasks
            // buffered.
            if (workQueue.blockingTasksInBuffer == 0) {
                return trySchedulerSteal(workQueue, true);
            }
            Task task = victimBuffer.get(slot);
            // The CAS on the slot takes the task without moving consumerIndex, and pollBuffer
            // later skips the slot it left null.
            if (task != null && task.scheduler.getMode() == 1 && victimBuffer.compareAndSet(slot, task, null)) {
                BLOCKING_TASKS_UPDATER.decrementAndGet(workQueue);
                addDefault$default(this, task, false, 2, null);
                return -1L;
            }
            index++;
        }
    }
}
