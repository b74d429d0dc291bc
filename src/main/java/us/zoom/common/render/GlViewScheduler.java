/*
 * Runs one background thread that asks registered GL render targets to render, each at its own
 * frame period. Units live in a copy-on-write set whose equality depends only on the view. While
 * the set is empty, the thread waits on the lock monitor, and addUnit wakes it. Each pass renders
 * every unit whose period has elapsed, pausing 10 ms after each render, then sleeps until the
 * earliest next due time. shutdown stops the thread, empties the set and drops the singleton, so
 * the next getInstance builds a fresh scheduler with a new thread.
 */
package us.zoom.common.render;

import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;

import us.zoom.common.render.views.GLRenderTarget;
import us.zoom.core.helper.LogHelper;

public class GlViewScheduler {

    private static final String LOG_TAG = "ZmGLViewScheduler";

    /**
     * Volatile so that addUnit and removeUnit on other threads see a shutdown and return false.
     */
    private volatile boolean stopped = false;

    private final ScheduleThread scheduleThread;
    private final CopyOnWriteArraySet<ScheduledUnit> units;
    private final Object lock;

    /**
     * Starts the thread at once; the set and the lock are assigned before start(), so the thread
     * sees both.
     */
    private GlViewScheduler() {
        this.scheduleThread = new ScheduleThread();
        this.units = new CopyOnWriteArraySet<>();
        this.lock = new Object();
        scheduleThread.start();
    }

    /**
     * Returns false after shutdown, or when a unit for the same view is already registered.
     */
    public boolean addUnit(ScheduledUnit unit) {
        if (this.stopped) {
            return false;
        }
        // Every successful add wakes the thread, so a wait that began after a concurrent removal
        // is not missed.
        boolean ret = this.units.add(unit);
        if (ret) {
            LogHelper.debug(LOG_TAG, "startScheduling() called with: unit = [" + unit + "]");
            // notifyAll must be called while holding the lock's monitor, and the run loop
            // re-checks emptiness under that same monitor before waiting.
            synchronized (lock) {
                LogHelper.debug(LOG_TAG, "notify GLScheduleThread to run");
                lock.notifyAll();
            }
        }
        return ret;
    }

    /**
     * Removal does not wake the thread; an emptied set is noticed at the top of the next pass,
     * where the thread then waits.
     */
    public boolean removeUnit(ScheduledUnit unit) {
        if (this.stopped) {
            return false;
        }
        boolean ret = this.units.remove(unit);
        if (ret) {
            LogHelper.debug(LOG_TAG, "stopScheduling() called with: unit = [" + unit + "]");
        }
        return ret;
    }

    /**
     * Created when the class loads; shutdown sets it to null, and getInstance rebuilds it under
     * the class lock.
     */
    private static GlViewScheduler INSTANCE = new GlViewScheduler();

    public static synchronized GlViewScheduler getInstance() {
        GlViewScheduler gsu = INSTANCE;
        if (gsu == null) {
            gsu = new GlViewScheduler();
            INSTANCE = gsu;
        }
        return gsu;
    }

    private class ScheduleThread extends Thread {

        /**
         * Pause after each render within one pass, so that render requests to different views are
         * spaced apart.
         */
        private static final long LOOP_DELAY_MS = 10L;

        /**
         * Returns the milliseconds until the earliest next due time across all units. Example with
         * a period of 33 ms: a unit last rendered 20 ms ago is skipped and is next due at now+13.
         * A unit last rendered 40 ms ago renders now and is next due at now+33. An empty set
         * returns a negative value.
         */
        private long renderDueUnits() {
            Iterator<ScheduledUnit> iterator = units.iterator();
            boolean isNext = iterator.hasNext();
            long earliestTime = -1L;
            ScheduledUnit scheduledUnit;
            while (isNext) {
                // Time is read for each unit because the 10 ms pauses after earlier renders move
                // the clock forward.
                long now = System.currentTimeMillis();
                scheduledUnit = iterator.next();
                isNext = iterator.hasNext();

                long spr = scheduledUnit.getFramePeriod();
                long ediff = now - scheduledUnit.getLastRenderTime();
                long nextTime;
                // lastRenderTime starts at 0, so a new unit renders on its first pass. A unit at
                // exactly its period is skipped, gets a due time equal to now, and causes an
                // immediate next pass.
                if (ediff > spr) {
                    ScheduledUnit.renderUnit(scheduledUnit, now);
                    nextTime = now + spr;
                    if (isInterrupted()) {
                        LogHelper.debug(LOG_TAG, "GLScheduleThread is interrupted(2)");
                        break;
                    }
                    try {
                        Thread.sleep(LOOP_DELAY_MS);
                    } catch (InterruptedException e) {
                        break;
                    } catch (Exception e) {
                    }
                } else {
                    nextTime = now + spr - ediff;
                }
                if ((earliestTime == -1L) || (earliestTime > nextTime)) {
                    earliestTime = nextTime;
                }
            }
            // This can be zero or negative when a due time passed during the pauses.
            return earliestTime - System.currentTimeMillis();
        }

        /**
         * Must be called while holding the lock's monitor. It returns true only when the wait is
         * interrupted; any other exception counts as a normal wake-up.
         */
        private boolean waitForScheduleUnit() {
            boolean interrupted;
            try {
                LogHelper.debug(LOG_TAG, "GLScheduleThread is waiting");
                lock.wait();
                LogHelper.debug(LOG_TAG, "GLScheduleThread is woken up");
                interrupted = false;
            } catch (InterruptedException e) {
                LogHelper.debug(LOG_TAG, "waitForScheduleUnit(), InterruptedException catched");
                interrupted = true;
            } catch (Exception e) {
                LogHelper.debug(LOG_TAG, "waitForScheduleUnit(), Exception catched, e=" + e);
                interrupted = false;
            }
            return interrupted;
        }

        @Override
        public void run() {
            LogHelper.debug(LOG_TAG, "GLScheduleThread is running");
            setName("GLScheduleThread " + this.getId());
            while (true) {
                // The unlocked check skips taking the lock while units exist. The locked re-check
                // closes the gap where addUnit could add and notify between the check and the
                // wait.
                if (units.isEmpty()) {
                    synchronized (lock) {
                        if (units.isEmpty()) {
                            if (waitForScheduleUnit()) {
                                LogHelper.debug(LOG_TAG, "GLScheduleThread is interrupted");
                                break;
                            }
                        }
                    }
                }

                long delayMs = renderDueUnits();
                if (isInterrupted()) {
                    LogHelper.debug(LOG_TAG, "GLScheduleThread is interrupted(1)");
                    break;
                }
                // A non-positive delay starts the next pass without sleeping.
                if (delayMs <= 0L) {
                    continue;
                }

                try {
                    Thread.sleep(delayMs);
                } catch (InterruptedException e) {
                    break;
                } catch (Exception e) {
                }
            }
            LogHelper.debug(LOG_TAG, "GLScheduleThread exits");
        }
    }

    /**
     * Interrupting ends a wait or sleep, and the loop then exits. Afterwards, addUnit and
     * removeUnit return false on this object, and getInstance creates a new scheduler.
     */
    public void shutdown() {
        scheduleThread.interrupt();
        this.units.clear();
        this.stopped = true;
        INSTANCE = null;
    }

    /**
     * Equality and hash depend only on the view, so a second unit for the same view with a
     * different fps or name counts as a duplicate.
     */
    public static class ScheduledUnit {

        private final String name;
        private final GLRenderTarget view;

        private final float fps;
        private final long framePeriod;
        private long lastRenderTime;

        private long fpsStartTime;
        private long frameCount;

        /**
         * The period is 1000/fps truncated to whole milliseconds; fps 30 gives 33 ms. An fps of 0
         * gives infinity, which the long cast turns into Long.MAX_VALUE.
         */
        public ScheduledUnit(GLRenderTarget view, String name, float fps) {
            this.view = view;
            this.name = name;
            this.fps = fps;
            this.framePeriod = (long) (1000.0f / fps);
        }

        /**
         * Counts frames, and once more than 5000 ms have passed since the window started, logs the
         * measured rate and starts a new window. Example: 160 frames over 5010 ms logs about 31.9.
         */
        private void updateFps(long now) {
            ++frameCount;
            if (fpsStartTime == 0) {
                fpsStartTime = now;
            }
            long fdiff = now - fpsStartTime;
            if (fdiff > 5000) {
                float fpsValue = frameCount * 1000.0f / fdiff;
                LogHelper.debug(LOG_TAG, "printRealTimeFPS() called, " + "fps=" + fpsValue + ", unit=" + toString());
                fpsStartTime = now;
                frameCount = 0;
            }
        }

        /**
         * The pass's timestamp is stored before the render request, so due-time checks measure
         * from when this pass ran.
         */
        private void renderFrame(long now) {
            lastRenderTime = now;
            view.requestRender();
            updateFps(now);
        }

        public static void renderUnit(ScheduledUnit unit, long now) {
            unit.renderFrame(now);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            ScheduledUnit unit = (ScheduledUnit) o;
            return view.equals(unit.view);
        }

        @Override
        public int hashCode() {
            return Objects.hash(view);
        }

        @Override
        public String toString() {
            return "ScheduledUnit{" +
                    "mName=" + name +
                    ", mFPS=" + fps +
                    ", mSPF=" + framePeriod +
                    '}';
        }

        public long getFramePeriod() {
            return framePeriod;
        }

        public long getLastRenderTime() {
            return lastRenderTime;
        }
    }
}
