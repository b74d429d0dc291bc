/*
 * Paces render requests for many views from one background thread: each ScheduledUnit asks its
 * view to render at most once per mSPF milliseconds. startScheduling and stopScheduling add and
 * remove units in a copy-on-write set; the thread waits on mLock while the set is empty and is
 * woken by the first add. Each pass renders every unit whose interval has passed, pausing 10 ms
 * after each render, then sleeps until the nearest next render time. The singleton starts its
 * thread in its constructor.
 */
package us.zoom.common.render;

import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;

import us.zoom.common.render.views.RenderView;
import us.zoom.core.helper.LogHelper;

public class GLViewScheduler {
    private static final String TAG = "ZmGLViewScheduler";

    private volatile boolean stopped = false;
    private static GLViewScheduler INSTANCE = new GLViewScheduler();

    public static class ScheduledUnit {
        private final float mFPS;
        private final String mName;
        private final RenderView mRenderView;
        private final long mSPF; // Milliseconds per frame
        private long mLastRenderTime;

        private long mFrameCount;
        private long mStartTime;

        public ScheduledUnit(RenderView renderView, String name, float fps) {
            mRenderView = renderView;
            mName = name;
            mFPS = fps;
            // Float division then truncation: 30 fps gives 33 ms and 24 fps gives 41 ms; an fps of
            // 0 gives infinity, which casts to Long.MAX_VALUE.
            mSPF = (long) (1000 / fps);
        }

        /**
         * Counts frames and logs the measured rate about every 5 s; for example, 150 frames over
         * 5010 ms logs about 29.9 fps, then the window restarts.
         */
        private void printRealTimeFPS(long curRenderTime) {
            mFrameCount++;
            if (mStartTime == 0) {
                mStartTime = curRenderTime;
            }
            long duration = curRenderTime - mStartTime;
            if (duration > 5000) {
                float fps = ((float) mFrameCount * 1000) / duration;
                LogHelper.debug(TAG, "printRealTimeFPS() called, fps=" + fps + ", unit=" + toString());
                mStartTime = curRenderTime;
                mFrameCount = 0;
            }
        }

        private void renderAt(long time) {
            // Recorded before requesting the render, so the next pass measures the interval from
            // this render.
            mLastRenderTime = time;
            mRenderView.requestRender();

            printRealTimeFPS(time);
        }

        public static void renderAt(ScheduledUnit unit, long time) {
            unit.renderAt(time);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            ScheduledUnit that = (ScheduledUnit) o;
            return this.mRenderView.equals(that.mRenderView);
        }

        @Override
        public int hashCode() {
            return Objects.hash(mRenderView);
        }

        @Override
        public String toString() {
            return "ScheduledUnit{"
                + "mName=" + mName
                + ", mFPS=" + mFPS
                + ", mSPF=" + mSPF
                + '}';
        }

        public long getSPF() {
            return mSPF;
        }

        public long getLastRenderTime() {
            return mLastRenderTime;
        }
    }

    private GLViewScheduler() {
        mScheduleThread.start();
    }

    public static GLViewScheduler getInstance() {
        return INSTANCE;
    }

    /**
     * Returns false for a view already scheduled. Only a transition from empty wakes the thread,
     * since an empty set is the only state in which it waits on mLock.
     */
    public boolean startScheduling(ScheduledUnit unit) {
        if (stopped) {
            return false;
        }
        boolean wasEmpty;
        boolean success;
        synchronized (mLock) {
            wasEmpty = mUnits.isEmpty();
            success = mUnits.add(unit);
        }
        if (success) {
            LogHelper.debug(TAG, "startScheduling() called with: unit = [" + unit + "]");
            if (wasEmpty) {
                synchronized (mLock) {
                    LogHelper.debug(TAG, "notify GLScheduleThread to run");
                    mLock.notifyAll();
                }
            }
        }
        return success;
    }

    /**
     * Removing the last unit does not wake the thread; it finds the set empty on its next loop and
     * waits.
     */
    public boolean stopScheduling(ScheduledUnit unit) {
        if (stopped) {
            return false;
        }
        boolean success;
        synchronized (mLock) {
            success = mUnits.remove(unit);
        }
        if (success) {
            LogHelper.debug(TAG, "stopScheduling() called with: unit = [" + unit + "]");
        }
        return success;
    }

    private final ScheduleThread mScheduleThread = new ScheduleThread();
    /**
     * Copy-on-write, so the schedule thread iterates a snapshot while other threads add or remove;
     * mLock only pairs the empty check with wait and notify.
     */
    private final CopyOnWriteArraySet<ScheduledUnit> mUnits = new CopyOnWriteArraySet<>();

    private final Object mLock = new Object();

    private class ScheduleThread extends Thread {
        private static final long SLEEP_MS = 10;

        // Process units and compute the nearest time to schedule
        private long processUnits() {
            // -1 means no candidate yet.
            long nearest = -1;
            Iterator<ScheduledUnit> iterator = mUnits.iterator();
            boolean hasNext = iterator.hasNext();
            while (hasNext) {
                long currentTime = System.currentTimeMillis();
                ScheduledUnit unit = iterator.next();
                hasNext = iterator.hasNext();
                long duration = unit.getSPF();
                long nextRenderTime;
                // Example with mSPF 33: a unit last rendered 50 ms ago renders now and is next due
                // at now + 33; one rendered 20 ms ago is due at now + 13.
                long deltaTime = currentTime - unit.getLastRenderTime();
                // Strictly greater, so a delta equal to the period waits one more pass; a new unit
                // has last render time 0 and renders on its first pass.
                if (deltaTime > duration) {
                    ScheduledUnit.renderAt(unit, currentTime);
                    nextRenderTime = currentTime + duration;

                    if (isInterrupted()) {
                        LogHelper.debug(TAG, "GLScheduleThread is interrupted(2)");
                        break;
                    }

                    try {
                        // The pause after each render means a pass over n due units takes at least
                        // 10n ms, and later units read a later currentTime.
                        Thread.sleep(10);
                    } catch (InterruptedException ie) {
                        break;
                    } catch (Exception e) {
                        // Ignored.
                    }
                } else {
                    nextRenderTime = (currentTime + duration) - deltaTime;
                }

                if (nearest == -1 || nextRenderTime < nearest) {
                    nearest = nextRenderTime;
                }
            }

            // Zero or negative when the nearest render is already due, so run loops without
            // sleeping; if the snapshot was empty, nearest stays -1 and the result is negative as
            // well.
            return nearest - System.currentTimeMillis();
        }

        // Called while holding mLock
        private boolean waitForScheduleUnit() {
            try {
                LogHelper.debug(TAG, "GLScheduleThread is waiting");
                mLock.wait();
                LogHelper.debug(TAG, "GLScheduleThread is woken up");
                return false;
            } catch (InterruptedException e) {
                LogHelper.debug(TAG, "waitForScheduleUnit(), InterruptedException catched");
                return true;
            } catch (Exception e) {
                LogHelper.debug(TAG, "waitForScheduleUnit(), Exception catched, e=" + e);
                return false;
            }
        }

        @Override
        public void run() {
            LogHelper.debug(TAG, "GLScheduleThread is running");
            setName("GLScheduleThread " + getId());
            while (true) {
                // The unlocked read skips the lock while units exist; the locked read means a
                // first add, which notifies under mLock, cannot slip in between the check and the
                // wait.
                if (mUnits.isEmpty()) {
                    synchronized (mLock) {
                        if (mUnits.isEmpty()) {
                            if (waitForScheduleUnit()) {
                                LogHelper.debug(TAG, "GLScheduleThread is interrupted");
                                break;
                            }
                        }
                    }
                }

                long sleepMS = processUnits();
                if (isInterrupted()) {
                    LogHelper.debug(TAG, "GLScheduleThread is interrupted(1)");
                    break;
                }

                if (sleepMS <= 0) {
                    continue;
                }

                try {
                    // Sleeps until the nearest due unit; an interrupt here ends the thread.
                    Thread.sleep(sleepMS);
                } catch (InterruptedException ie) {
                    break;
                } catch (Exception e) {
                    continue;
                }
            }
            LogHelper.debug(TAG, "GLScheduleThread exits");
        }
    }
}
