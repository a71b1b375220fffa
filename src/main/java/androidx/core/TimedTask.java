package androidx.core;

/**
 * An abstract class represents a runnable with time.
 */
public abstract class TimedTask implements Runnable {

    public long timeUs;
    public Scheduler scheduler;

    public TimedTask(long timeUs, Scheduler scheduler) {
        this.timeUs = timeUs;
        this.scheduler = scheduler;
    }

    /**
     * Defaults to time zero on the default scheduler.
     */
    public TimedTask() {
        this(0, Schedulers.DEFAULT);
    }

}
