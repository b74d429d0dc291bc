/*
 * Schedules message-send tasks. Asynchronous runnables wait in a FIFO ready queue and move to a
 * running queue only while fewer than maxRequests are running; they are then submitted to a shared
 * thread pool outside the lock. Each async call must be reported through finishAsync, which
 * removes it and promotes waiting calls into the freed slot. Synchronous tasks are only recorded
 * between enqueueSync and finishSync, so they count in runningCallsCount but never against the
 * async limit. The instance monitor guards all three queues.
 */
package us.zoom.zmsg.message.send;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import unnamed.BundleFactory;

import us.zoom.zmsg.message.send.internal.SendMessageTask;

public final class Dispatcher2 {
    /**
     * Bound to the main looper in the constructor, so every task posted through it runs on the
     * Android main thread.
     */
    private final Handler mainHandler;
    /**
     * Caps only runningAsyncCalls; it defaults to 64 and the setter rejects values below 1.
     */
    private int maxRequests;
    /**
     * Either passed to the constructor or created lazily on first use by getExecutorService.
     */
    private ExecutorService executorService;
    /**
     * Async calls waiting for a free slot, kept in arrival order; promoteCalls drains them from
     * the head.
     */
    private final ArrayDeque<SendMessageTask.SendRunnable> readyAsyncCalls;
    private final ArrayDeque<SendMessageTask.SendRunnable> runningAsyncCalls;
    /**
     * Counted by runningCallsCount but never checked against maxRequests.
     */
    private final ArrayDeque<SendMessageTask> runningSyncCalls;
    public static final int MAX_CALLS_PER_HOST = 8;

    public final void postToMainThread(Runnable task) {
        // Message.obtain with a Runnable sets it as the message callback, so the handler runs the
        // task itself rather than dispatching a message code.
        this.mainHandler.sendMessage(Message.obtain((Handler)this.mainHandler, task));
    }

    /**
     * Synchronized so that concurrent first calls cannot create two pools. With zero core threads,
     * no upper bound and a SynchronousQueue, each submit goes to an idle thread or starts a new
     * one, and idle threads exit after 60 seconds; concurrency is bounded by promoteCalls, not by
     * the pool.
     */
    public final synchronized ExecutorService getExecutorService() {
        if (this.executorService == null) {
            ThreadFactory threadFactory = MessageSendUtilsKt.newThreadFactory("OKMessageConnection Dispatcher", false);
            this.executorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), threadFactory);
        }

        return this.executorService;
    }

    private <T> void finish(Deque<T> calls, T call) {
        synchronized (this) {
            // A call that is finished twice, or was never queued here, fails with AssertionError
            // instead of silently shrinking the count.
            if (!calls.remove(call)) {
                throw new AssertionError("Call wasn't in-flight!");
            }
        }
        // Runs after the lock is released so the slot just freed can be filled by a waiting call.
        this.promoteCalls();
    }

    private static void runDirect(Runnable block) {
        block.run();
    }

    public static void runOnCurrentThread(Runnable runnable) {
        runDirect(runnable);
    }

    // Moves ready calls into the running queue while below the concurrency limit, then submits them.
    private boolean promoteCalls() {
        // Calls are collected under the lock but submitted after it, so executor work never runs
        // while the dispatcher monitor is held. For example, with a limit of 64, 63 calls running
        // and 3 ready, one call is moved and two stay queued.
        List<SendMessageTask.SendRunnable> executableCalls = new ArrayList<>();
        boolean isRunning;
        synchronized (this) {
            Iterator<SendMessageTask.SendRunnable> iterator = this.readyAsyncCalls.iterator();
            iterator.getClass();
            while (iterator.hasNext()) {
                SendMessageTask.SendRunnable call = iterator.next();
                if (this.runningAsyncCalls.size() >= this.maxRequests) {
                    // Stops at the first call that does not fit instead of skipping it, which
                    // preserves FIFO order.
                    break;
                }

                iterator.remove();
                Objects.requireNonNull(call);
                executableCalls.add(call);
                this.runningAsyncCalls.add(call);
            }

            // Includes synchronous calls; the nested synchronized call is fine because the monitor
            // is reentrant.
            isRunning = this.runningCallsCount() > 0;
        }

        int size = executableCalls.size();
        for (int i = 0; i < size; i++) {
            executableCalls.get(i).submitTo(this.getExecutorService());
        }
        return isRunning;
    }

    public final synchronized int runningCallsCount() {
        return this.runningAsyncCalls.size() + this.runningSyncCalls.size();
    }

    public final void finishSync(SendMessageTask call) {
        Objects.requireNonNull(call);
        this.finish(this.runningSyncCalls, call);
    }

    public final int getMaxRequests() {
        return this.maxRequests;
    }

    public final void setMaxRequests(int maxRequests) {
        // A value below 1 throws IllegalArgumentException whose message includes the rejected
        // value; a valid value is written under the lock.
        if (maxRequests >= 1) {
            synchronized (this) {
                this.maxRequests = maxRequests;
            }
            return;
        }

        Intrinsics.throwIllegalArgument(BundleFactory.concat((int)maxRequests, (String)"maxConcurrencies value = "));
    }

    /**
     * Bypasses the queues and the limit and hands the runnable straight to the pool.
     */
    public final void execute(Runnable runnable) {
        Objects.requireNonNull(runnable);
        this.getExecutorService().execute(runnable);
    }

    /**
     * The call may start at once when a slot is free; otherwise it waits until a finishAsync frees
     * one.
     */
    public final void enqueue(SendMessageTask.SendRunnable call) {
        Objects.requireNonNull(call);
        synchronized (this) {
            this.readyAsyncCalls.add(call);
        }

        this.promoteCalls();
    }

    /**
     * Not limited and not scheduled: the caller runs the task itself and must pair this with
     * finishSync.
     */
    public final void enqueueSync(SendMessageTask call) {
        Objects.requireNonNull(call);
        synchronized (this) {
            this.runningSyncCalls.add(call);
        }
    }

    public final void finishAsync(SendMessageTask.SendRunnable call) {
        Objects.requireNonNull(call);
        this.finish(this.runningAsyncCalls, call);
    }

    public final Future<?> submit(Runnable unit) {
        Objects.requireNonNull(unit);
        // The returned Future lets the caller wait for or cancel the work; it is not tracked in
        // any queue.
        Future<?> future = this.getExecutorService().submit(() -> runOnCurrentThread(unit));
        Objects.requireNonNull(future);
        return future;
    }

    public Dispatcher2(ExecutorService executorService) {
        // Runs the default constructor first so the queues, handler and limit exist, then installs
        // the given pool, so getExecutorService never creates one.
        this();
        Objects.requireNonNull(executorService);
        this.executorService = executorService;
    }

    public Dispatcher2() {
        this.maxRequests = 64;
        this.mainHandler = (Handler) new Handler(Looper.getMainLooper());
        this.readyAsyncCalls = new ArrayDeque<>();
        this.runningAsyncCalls = new ArrayDeque<>();
        this.runningSyncCalls = new ArrayDeque<>();
    }
}
