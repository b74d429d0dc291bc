/*
 * Drives a GL render target for one render view: GL surface callbacks arrive on the render thread,
 * while key-unit creation and cached-task replay are posted to the view. Work submitted through
 * runOrCacheTask before the surface reports a size is queued in cachedTasks and replayed in order
 * once onSurfaceChanged's posted task runs. release marks the renderer released, frees the key
 * unit, queues a cleanup on the GL thread through the render host and blocks on cleanUpLock until
 * CleanUpRunnable clears waitForCleanUp or the wait times out, then returns the group index to
 * GroupIndexGenerator. The static accessors expose private state to the nested runnable and other
 * callers.
 */
package us.zoom.common.render;

import com.belrozo.videobox.view.video.VideoRenderer;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import us.zoom.common.render.units.ZmBaseRenderUnit;
import us.zoom.common.render.views.RenderHost;
import us.zoom.common.render.views.ZmAbsRenderView;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.AppVersionUtil;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.zlt.zltmediacodec.ZLTHardwareDecodeManager;

public abstract class BaseVideoRenderer extends VideoRenderer {

    private static final String TAG = "ZmVideoRenderer";

    /**
     * The wait loop in cleanUpNydusResOnGLThread stops at its first wake-up at or after this many
     * milliseconds since the cleanup was queued.
     */
    private static final long WAIT_TIMEOUT_MS = 100;

    private final ZmAbsRenderView renderView;
    private final RenderHost renderHost;
    /**
     * Created on the first surface-size change and dropped in destroyKeyVideoUnit; null before the
     * surface is ready and after release.
     */
    private ZmBaseRenderUnit keyUnit;

    /**
     * A LinkedList with no synchronization; it is touched by runOrCacheTask, clearCachedTasks,
     * release and the task that onSurfaceChanged posts to the view.
     */
    private final LinkedList<Runnable> cachedTasks = new LinkedList<>();

    /**
     * Monitor that release waits on and CleanUpRunnable notifies through getCleanUpLock.
     */
    private final Object cleanUpLock = new Object();

    /**
     * Set when a cleanup is queued and cleared only by CleanUpRunnable through finishCleanUpWait;
     * while it stays true, further calls to cleanUpNydusResOnGLThread queue nothing.
     */
    private volatile boolean waitForCleanUp = false;

    /**
     * Set by the posted size-change task and cleared by release; decides in runOrCacheTask whether
     * a task runs now or is cached.
     */
    private volatile boolean surfaceReady = false;

    /**
     * Never cleared once release sets it, so every GL callback and runOrCacheTask become no-ops
     * for this instance.
     */
    private volatile boolean released = false;

    public BaseVideoRenderer(ZmAbsRenderView renderView, RenderHost renderHost,
            VideoRenderer.Type type, int sessionId) {
        super(renderHost.getRenderTarget(), type, sessionId);
        this.renderView = renderView;
        this.renderHost = renderHost;
    }

    public boolean isSurfaceReady() {
        // A call off the main thread is only reported; the flag is still returned.
        if (!AppVersionUtil.isMainThread()) {
            ErrorReporter.reportIllegalThreadState("isSurfaceReady not in main thread");
        }
        return surfaceReady;
    }

    private void cacheTask(Runnable task) {
        LogHelper.info(TAG, "cacheTask");
        cachedTasks.add(task);
    }

    public void runOrCacheTask(Runnable task) {
        if (!AppVersionUtil.isMainThread()) {
            ErrorReporter.reportIllegalThreadState("isSurfaceReady not in main thread");
        }
        // Null tasks and any task after release are dropped silently; before the first size change
        // a task waits in cachedTasks, afterward it runs at once on the caller's thread.
        if (task != null && !released) {
            if (surfaceReady) {
                task.run();
            } else {
                cacheTask(task);
            }
        }
    }

    /**
     * Drops queued tasks without running them; surfaceReady is unchanged, so later tasks run at
     * once if the surface was already ready.
     */
    public void clearCachedTasks() {
        LogHelper.debug(TAG, "clearCachedTasks");
        cachedTasks.clear();
    }

    /**
     * Frees unit resources and waits for the GL-thread cleanup before destroying the key unit and
     * handing the index back. If the cleanup times out, the tracked index stays held, and a later
     * reallocation of it is reported. The renderer is marked released first, so the GL thread
     * draws no frame on the group while it is cleaned up or after its index is handed back.
     * mGroupIndex is zeroed last, after every use of it.
     */
    public void release() {
        LogHelper.info(TAG, "release");
        released = true;
        clearKeyVideoUnitRes();
        cleanUpNydusResOnGLThread(mGroupIndex);
        destroyKeyVideoUnit();
        stopRequestRender();
        GroupIndexGenerator.releaseIndex(mGroupIndex);
        cachedTasks.clear();
        surfaceReady = false;
        mGroupIndex = 0;
    }

    /**
     * Called before the GL cleanup, while destroyKeyVideoUnit runs after it, so the unit still
     * exists while the native cleanup runs.
     */
    private void clearKeyVideoUnitRes() {
        LogHelper.info(TAG, "clearKeyVideoUnitRes: mKeyUnit=" + keyUnit);
        if (keyUnit != null) {
            keyUnit.clearRenderRes();
        }
    }

    private void destroyKeyVideoUnit() {
        LogHelper.info(TAG, "destroyKeyVideoUnit: mKeyUnit=" + keyUnit);
        if (keyUnit != null) {
            keyUnit.release();
            keyUnit = null;
        }
    }

    /**
     * The volatile read skips the lock when a cleanup is already pending; the second check under
     * cleanUpLock stops two callers from queueing two cleanups.
     */
    private void cleanUpNydusResOnGLThread(int groupIndex) {
        LogHelper.info(TAG, "cleanUpNydusResOnGLThread: groupIndex=" + groupIndex);
        long startTime = 0;
        if (!waitForCleanUp) {
            synchronized (cleanUpLock) {
                if (!waitForCleanUp) {
                    waitForCleanUp = true;
                    // Queued while holding cleanUpLock, so CleanUpRunnable cannot clear the flag
                    // and notify before this thread enters wait, which releases the lock.
                    renderHost.queueEvent(new CleanUpRunnable(groupIndex, this));
                    startTime = System.currentTimeMillis();
                    // Example: if notified after 30 ms the flag is false and the loop ends; if the
                    // GL thread never runs the task, wait returns near 100 ms, duration is at
                    // least 100 and the loop breaks with waitForCleanUp still true. An
                    // InterruptedException is swallowed, so the loop just checks again.
                    while (waitForCleanUp) {
                        try {
                            LogHelper.debug(TAG, "cleanUpNydusResOnGLThread() waiting for clean up from the GLThread");
                            cleanUpLock.wait(WAIT_TIMEOUT_MS);
                            long duration = System.currentTimeMillis() - startTime;
                            if (duration >= WAIT_TIMEOUT_MS) {
                                LogHelper.debug(TAG, "cleanUpNydusResOnGLThread() waiting for clean up timeout!");
                                break;
                            } else {
                                LogHelper.debug(TAG, "cleanUpNydusResOnGLThread() woken up, mWaitForCleanUp==" + waitForCleanUp);
                            }
                        } catch (Exception e) {
                            // Ignored.
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (released) {
            return;
        }

        // Clears the color buffer each frame before the native code draws the group named by
        // mGroupIndex.
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

        nativeGLRun(mGroupIndex);

    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        if (released) {
            return;
        }
        LogHelper.info(TAG, "onGLSurfaceChanged");
        // The work is posted to the view, so key-unit creation, surfaceReady and cached tasks are
        // handled on the view's thread, not the GL thread.
        renderView.post(new Runnable() {
            @Override
            public void run() {
                // Checked again because release may run between posting and running.
                if (released) {
                    return;
                }
                // Set before the replay so that a cached task calling runOrCacheTask runs at once
                // instead of adding to the list being iterated.
                surfaceReady = true;
                // The first size change creates the key unit with this size and the current group
                // index; later changes only resize the existing unit.
                ZmBaseRenderUnit unit = getKeyUnit(BaseVideoRenderer.this);
                if (unit == null) {
                    keyUnit = createKeyUnit(getRenderView(BaseVideoRenderer.this), getGroupIndex(BaseVideoRenderer.this), width, height);
                    keyUnit.setId("KeyRenderUnit");
                } else {
                    unit.associatedSurfaceSizeChanged(width, height);
                }
                getRenderView(BaseVideoRenderer.this).onGLViewSizeChanged(width, height);
                doCachedTasks();
            }
        });
    }

    /**
     * Runs tasks in submission order, then empties the list; if a task throws, the list is not
     * cleared, including tasks that already ran.
     */
    private void doCachedTasks() {
        LogHelper.info(TAG, "doCachedTasks, cache size = " + cachedTasks.size());
        for (Runnable task : cachedTasks) {
            task.run();
        }
        cachedTasks.clear();
    }

    /**
     * Subclasses build the key render unit; called from the posted size-change task with the GL
     * surface width and height.
     */
    public abstract ZmBaseRenderUnit createKeyUnit(ZmAbsRenderView renderView, int groupIndex, int w, int h);

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        if (released) {
            return;
        }
        ZLTHardwareDecodeManager.init(null);
        LogHelper.info(TAG, "onGLSurfaceCreated");
    }

    /**
     * Runs on the GL thread and holds the renderer weakly, so a queued cleanup does not keep it
     * reachable; if the renderer was collected it does nothing.
     */
    private static class CleanUpRunnable implements Runnable {

        private int groupIndex;
        private WeakReference<BaseVideoRenderer> rendererRef;

        public CleanUpRunnable(int groupIndex, BaseVideoRenderer renderer) {
            this.groupIndex = groupIndex;
            rendererRef = new WeakReference<>(renderer);
            LogHelper.info(TAG, "CleanUpNydusResRunnable constructor: groupIndex=" + groupIndex);
        }

        @Override
        public void run() {
            LogHelper.info(TAG, "CleanUpNydusResRunnable run: groupIndex=" + groupIndex + ", thread=" + Thread.currentThread().getName() + "(" + Thread.currentThread().getId() + ")");
            BaseVideoRenderer renderer = rendererRef.get();
            if (renderer != null) {
                // Runs the native code for the group index captured at queue time, then drops it
                // from the tracked set, which marks that index as cleaned up.
                runNativeGL(renderer, groupIndex);
                GroupIndexGenerator.releaseTrackedIndex(groupIndex);

                // Mirrors the waiting side: the flag is cleared and notifyAll is called under
                // cleanUpLock, so the waiting loop sees false when it wakes. If release already
                // timed out, this still clears the flag so later cleanups can be queued.
                if (isWaitForCleanUp(renderer)) {
                    synchronized (getCleanUpLock(renderer)) {
                        if (isWaitForCleanUp(renderer)) {
                            LogHelper.debug(TAG, "CleanUpNydusResRunnable(), mWaitForCleanUp==true, notify main thread to run!");
                            finishCleanUpWait(renderer);
                            getCleanUpLock(renderer).notifyAll();
                        }
                    }
                }
            }
        }
    }

    /**
     * These static accessors give the nested runnable and outside code access to private fields.
     */
    public static ZmAbsRenderView getRenderView(BaseVideoRenderer renderer) {
        return renderer.renderView;
    }

    public static ZmBaseRenderUnit getKeyUnit(BaseVideoRenderer renderer) {
        return renderer.keyUnit;
    }

    public static Object getCleanUpLock(BaseVideoRenderer renderer) {
        return renderer.cleanUpLock;
    }

    public static boolean isWaitForCleanUp(BaseVideoRenderer renderer) {
        return renderer.waitForCleanUp;
    }

    public static boolean isReleased(BaseVideoRenderer renderer) {
        return renderer.released;
    }

    public static void setKeyUnit(BaseVideoRenderer renderer, ZmBaseRenderUnit keyUnit) {
        renderer.keyUnit = keyUnit;
    }

    public static void finishCleanUpWait(BaseVideoRenderer renderer) {
        renderer.waitForCleanUp = false;
    }

    public static void setSurfaceReady(BaseVideoRenderer renderer) {
        renderer.surfaceReady = true;
    }

    public static void runCachedTasks(BaseVideoRenderer renderer) {
        renderer.doCachedTasks();
    }
    public static int getGroupIndex(BaseVideoRenderer renderer) {
        return renderer.mGroupIndex;
    }

    public static void runNativeGL(BaseVideoRenderer renderer, int groupIndex) {
        renderer.nativeGLRun(groupIndex);
    }
}
