/*
 * Holds render and timing state and posts work to a handler that may be null. renderLock guards
 * each use of handler for posting, resultTask's own monitor guards its surface, and timeLock
 * guards the timing fields. When handler is null, postMatrix and postResult drop their work.
 * postRunnable instead runs the runnable on the caller's thread.
 */
package unnamed;

import android.graphics.Matrix;
import android.os.Handler;

public final class TouchRenderer {
    public Handler handler;
    public final String name;
    public RenderStateHolder renderState;
    public final Object renderLock = new Object();
    public final Object postLock = new Object();

    public final FrameQueue frameQueue;
    public AudioRouteManagerFactory pendingTask;
    public GlSurfaceRenderer frameSource;
    public float scale;
    public long lastEventTime;
    public int pointerCount;
    public final Matrix matrix;
    public final Object stateLock;
    public final Object callbackLock;
    public final Object timeLock;
    public boolean ready;
    public long startTime;
    public int counter;
    public long lastTime;
    public final RenderLoopTask postFrameTask;
    public final SurfaceAttacher resultTask;

    public TouchRenderer(String name) {
        this.name = name;
        this.frameQueue = new FrameQueue((byte) 0);
        this.matrix = new Matrix();
        this.stateLock = new Object();
        this.callbackLock = new Object();
        this.counter = 0;
        this.timeLock = new Object();
        this.postFrameTask = new RenderLoopTask(this, (byte) 0);
        this.resultTask = new SurfaceAttacher(this);
    }

    /**
     * Returns before dividing when frameCount is zero or negative, so a zero count never causes a
     * divide-by-zero.
     */
    public static void computeFrameTime(long nanoTime, int frameCount) {
        if (frameCount <= 0) {
            return;
        }
        long averageTime = nanoTime / frameCount;
    }

    public final void postMatrix(final float x, final float y, float scaleX, float scaleY) {
        synchronized (renderLock) {
            if (handler != null) {
                // Posted at the front of the queue, so it runs ahead of work already waiting on
                // the handler.
                handler.postAtFrontOfQueue(new MatrixUpdateTask(this, x, y, scaleX, scaleY));
            }
        }
    }

    public final void postResult(Object renderer) {
        // The surface is set under resultTask's monitor before posting. It is the same monitor
        // postRunnable takes when it clears the surface.
        synchronized (this.resultTask) {
            resultTask.surface = renderer;
        }
        synchronized (renderLock) {
            if (handler != null) {
                handler.post(resultTask);
            }
        }
    }

    public final void reset(long startTime) {
        synchronized (timeLock) {
            this.startTime = startTime;
            pointerCount = 0;
            lastTime = 0L;
            lastEventTime = 0L;
        }
    }

    public final void postRunnable(final Runnable e) {
        synchronized (resultTask) {
            // The surface is cleared and any queued resultTask removed, so an earlier result is
            // not delivered after this call.
            resultTask.surface = null;
        }
        synchronized (renderLock) {
            if (handler != null) {
                handler.removeCallbacks(resultTask);
                handler.postAtFrontOfQueue(new ResumeRunnable(this, e, false, (byte) 24));
                return;
            }
        }
        // Runs only when handler is null. renderLock is released first, so the runnable executes
        // synchronously on the calling thread without holding it.
        e.run();
    }
}
