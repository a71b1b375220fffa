/*
 * Schedules calls through three deques guarded by this object's monitor. Synchronous calls are
 * only recorded (executed, then finishedSync). Asynchronous calls wait in readyAsyncCalls until
 * promoteAndExecute moves them to runningAsyncCalls, while the total stays under maxRequests and
 * each call's II11l() counter stays under maxRequestsPerHost. Promoted calls are then handed the
 * lazily built executor outside the lock. Each finish removes the call, promotes again, and runs
 * idleCallback when nothing is left running.
 */
package androidx.core;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/*
 * Policy on when async requests are executed.
 *
 * Each dispatcher uses [ExecutorService] to run calls internally.
 */
public final class Dispatcher {
    /**
     * Read under the lock in finished, but run outside it, only when promoteAndExecute reports no
     * running calls after a call ends.
     */
    public Runnable idleCallback;

    /* Executes calls. Created lazily.  */
    public ExecutorService executorService;

    /* Ready async calls in the order they'll be run.  */
    public final ArrayDeque<yw1.llIII> readyAsyncCalls;

    /* Running asynchronous calls.  */
    public final ArrayDeque<yw1.llIII> runningAsyncCalls;

    /* Running synchronous calls.  */
    public final ArrayDeque<yw1> runningSyncCalls;

    /**
     * Caps only runningAsyncCalls; synchronous calls are not counted against it.
     */
    public int maxRequests;

    /**
     * Compared with each ready call's II11l() counter, not with a count of the deque.
     */
    public int maxRequestsPerHost;

    public Dispatcher() {
        this.maxRequests = 64;
        this.maxRequestsPerHost = 5;
        this.readyAsyncCalls = new ArrayDeque<>();
        this.runningAsyncCalls = new ArrayDeque<>();
        this.runningSyncCalls = new ArrayDeque<>();
    }

    public final synchronized int getMaxRequests() {
        return this.maxRequests;
    }

    public final synchronized int getMaxRequestsPerHost() {
        return this.maxRequestsPerHost;
    }

    /**
     * Recorded calls count in runningCallsCount, so they keep promoteAndExecute reporting
     * "running" until finishedSync removes them.
     */
    public final synchronized void executed(yw1 call) {
        bm0.l1II1(call, "call");
        this.runningSyncCalls.add(call);
    }

    public final void enqueueAsync(yw1.llIII call) {
        bm0.l1II1(call, "call");
        synchronized(this) {
            this.readyAsyncCalls.add(call);
            // Unless call.lIllI().l1lI() holds, findExistingCallForHost gets the first running or ready call with
            // the same host. That can be call itself, since it is already queued.
            if (!call.lIllI().l1lI()) {
                yw1.llIII existingCall;
                existingCall = this.findExistingCallForHost(call.l1l1());
                if (existingCall != null) {
                    call.lll1l(existingCall);
                }
            }
        }

        // Runs after the synchronized block ends, because promoteAndExecute may assert that the
        // lock is not held.
        this.promoteAndExecute();
    }

    /**
     * Scans running calls first, then ready ones, and returns the first whose l1l1() matches host
     * under bm0.llIII. Returns null when neither deque has a match.
     */
    public final yw1.llIII findExistingCallForHost(String host) {
        yw1.llIII existingCall;
        Iterator<yw1.llIII> iterator = this.runningAsyncCalls.iterator();

        while(iterator.hasNext()) {
            existingCall = iterator.next();
            if (bm0.llIII(existingCall.l1l1(), host)) {
                return existingCall;
            }
        }

        iterator = this.readyAsyncCalls.iterator();

        do {
            if (!iterator.hasNext()) {
                return null;
            }

            existingCall = iterator.next();
        } while(!bm0.llIII(existingCall.l1l1(), host));

        return existingCall;
    }


    /**
     * A call missing from the deque (finished twice, or the wrong deque) throws AssertionError.
     * The idle callback is fetched under the lock and run only if re-promotion leaves nothing
     * running.
     */
    public final <T> void finished(Deque<T> calls, T call) {
        Runnable idleCallback;
        synchronized(this) {
            if (!calls.remove(call)) {
                throw new AssertionError("Call wasn't in-flight!");
            }

            idleCallback = this.getIdleCallback();
        }

        if (!this.promoteAndExecute() && idleCallback != null) {
            idleCallback.run();
        }

    }

    public final synchronized Runnable getIdleCallback() {
        return this.idleCallback;
    }

    /* Returns the number of running calls.  */
    public final synchronized int runningCallsCount() {
        return this.runningAsyncCalls.size() + this.runningSyncCalls.size();
    }

    /*
     * Promotes eligible calls from [readyAsyncCalls] to [runningAsyncCalls] and runs them on the
     * executor service. Must not be called with synchronization.
     *
     * @return true if the dispatcher is currently running calls.
     */
    public final boolean promoteAndExecute() {
        boolean isRunning;
        // The holds-lock check runs only when gp2.I111 is true.
        if (gp2.I111 && Thread.holdsLock(this)) {
            throw new AssertionError("" + "Thread " + Thread.currentThread().getName() + " MUST NOT hold lock on " + this);
        }

        List<yw1.llIII> executableCalls = new ArrayList<>();
        synchronized(this) {
            Iterator<yw1.llIII> iterator;
            iterator = this.readyAsyncCalls.iterator();
            bm0.lll1l(iterator, "readyAsyncCalls.iterator()");

            while(iterator.hasNext()) {
                yw1.llIII asyncCall = iterator.next();
                // Uses break rather than skip: once the total cap is reached no later call can
                // start, so the remaining calls stay queued in order.
                if (this.runningAsyncCalls.size() >= this.getMaxRequests()) {
                    break;
                }

                // A call whose host is at its cap stays in the ready queue, while later calls can
                // still pass it. With a cap of 5, a counter reading 5 leaves the call queued, and
                // one reading 4 promotes it and becomes 5.
                if (asyncCall.II11l().get() < this.getMaxRequestsPerHost()) {
                    iterator.remove();
                    asyncCall.II11l().incrementAndGet();
                    bm0.lll1l(asyncCall, "asyncCall");
                    executableCalls.add(asyncCall);
                    this.runningAsyncCalls.add(asyncCall);
                }
            }

            // Includes synchronous calls, so a lone sync call still makes this true.
            isRunning = this.runningCallsCount() > 0;
        }

        int size = executableCalls.size();

        // Runs after the lock is released; executorService() takes the lock again only briefly for
        // each call.
        for(int i = 0; i < size; ++i) {
            yw1.llIII asyncCall = executableCalls.get(i);
            asyncCall.llIII(this.executorService());
        }

        return isRunning;
    }

    public final synchronized ExecutorService executorService() {
        if (this.executorService == null) {
            // No core threads, no upper bound and a 60-second keep-alive for idle threads. A
            // SynchronousQueue holds no tasks, so each submission goes to an idle thread or a new
            // one. How many run at once follows from the calls promoteAndExecute hands over.
            this.executorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), gp2.II111(bm0.I1Ill(gp2.lI1I1, " Dispatcher"), false));
        }

        ExecutorService executorService = this.executorService;
        bm0.II11l(executorService);
        return executorService;
    }

    public final void finishedSync(yw1 call) {
        bm0.l1II1(call, "call");
        this.finished(this.runningSyncCalls, call);
    }

    public final void finishedAsync(yw1.llIII call) {
        bm0.l1II1(call, "call");
        // Decremented before finished so the re-promotion inside it already sees the freed
        // per-host slot.
        call.II11l().decrementAndGet();
        this.finished(this.runningAsyncCalls, call);
    }

}
