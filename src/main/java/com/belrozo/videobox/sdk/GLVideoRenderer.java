/*
 * Drives native GL rendering for one group index from GL-thread callbacks: surface creation,
 * resize and each frame first call overridable hooks, then run nativeGLRun for the group, but only
 * while isConfAppReady holds. release tears the group down by releasing user units, stopping
 * capture and removing the native group, then returns the index to GroupIndexGenerator. On the
 * release(true) path the native work is queued to the GL thread and the caller blocks briefly on
 * mLock until CleanUpRunnable clears mWaitForCleanUp or the wait times out.
 */
package com.belrozo.videobox.sdk;

import android.opengl.GLSurfaceView;

import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;
import com.belrozo.videobox.mainboard.module.ZmSdkMainBoard;
import com.belrozo.videobox.view.video.VideoRenderer;

import java.lang.ref.WeakReference;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import us.zoom.common.render.GroupIndexGenerator;
import us.zoom.common.render.views.GLTextureView;
import us.zoom.common.render.views.GLRenderTarget;
import us.zoom.core.helper.LogHelper;
import us.zoom.internal.event.SDKConfUIEventHandler;

public class GLVideoRenderer extends VideoRenderer {
    /**
     * Milliseconds used both as the timeout of each mLock.wait and as the elapsed-time limit
     * checked after each wakeup.
     */
    private static final long WAITING_CLEAN_UP_TIMEOUT = 100;
    private static final String TAG = "f0";

    private GLRenderTarget mGLRenderView;
    private int mWidth = 0;
    private int mHeight = 0;
    private int mGroupIndex = 0;
    private boolean mbIntialized = false;
    /**
     * Set by the thread that calls release(true) and cleared by CleanUpRunnable on the GL thread;
     * volatile so the unlocked pre-check in run() sees the current value.
     */
    private volatile boolean mWaitForCleanUp = false;
    private final Object mLock = new Object();

    /**
     * Runs on the GL thread; if the renderer has already been collected when the event runs, it
     * does nothing.
     */
    private static class CleanUpRunnable implements Runnable {
        private int groupIndex;
        private WeakReference<GLVideoRenderer> rendererRef;
        public CleanUpRunnable(int groupIndex, GLVideoRenderer renderer) {
            this.groupIndex = groupIndex;
            rendererRef = new WeakReference<GLVideoRenderer>(renderer);
        }

        @Override
        public void run() {
            GLVideoRenderer renderer = rendererRef.get();
            if (renderer != null) {
                renderer.setGlThreadId(Thread.currentThread().getId());
                renderer.nativeGLRun(groupIndex);
                renderer.nativeRemoveGroup(groupIndex);
                // Checked once without the lock and again under it, so the notify happens only
                // while a waiter's flag is still set.
                if (renderer.mWaitForCleanUp) {
                    synchronized (renderer.mLock) {
                        if (renderer.mWaitForCleanUp) {
                            LogHelper.d(TAG, "CleanUpNydusResRunnable(), mWaitForCleanUp==true, notify main thread to run!");
                            renderer.mWaitForCleanUp = false;
                            renderer.mLock.notifyAll();
                        }
                    }
                }
            }
        }
    }

    /**
     * Blocks the caller until the GL thread finishes CleanUpRunnable or time runs out; because the
     * limit is checked only after a full wait, a wakeup at 60 ms with the flag still set leads to
     * a second wait that can end near 160 ms.
     */
    private void cleanUpNydusResOnGLThread() {
        long beginTs = System.currentTimeMillis();
        // Set before queueing so the runnable cannot run before the flag exists and skip its
        // notify.
        mWaitForCleanUp = true;
        mGLRenderView.queueEvent(new CleanUpRunnable(mGroupIndex, this));

        synchronized (mLock) {
            while (mWaitForCleanUp) {
                try {
                    LogHelper.d(TAG, "cleanUpNydusResOnGLThread() waiting for clean up from the GLThread");
                    mLock.wait(WAITING_CLEAN_UP_TIMEOUT);
                    long curTs = System.currentTimeMillis();
                    if (curTs - beginTs < WAITING_CLEAN_UP_TIMEOUT) {
                        LogHelper.d(TAG, "cleanUpNydusResOnGLThread() woken up, mWaitForCleanUp==" + mWaitForCleanUp);
                    } else {
                        LogHelper.d(TAG, "cleanUpNydusResOnGLThread() waiting for clean up timeout!");
                        break;
                    }
                } catch (InterruptedException e) {
                    mWaitForCleanUp = false;
                    break;
                } catch (Exception e) {
                    mWaitForCleanUp = false;
                    break;
                }
            }
        }
        // Cleared on every exit, so after a timeout a late CleanUpRunnable finds it false and
        // skips the notify.
        mWaitForCleanUp = false;
    }

    public GLVideoRenderer(GLRenderTarget view, int groupIndex) {
        super(view, Type.BaseVideo, groupIndex);
        mGroupIndex = groupIndex;
        mGLRenderView = view;
    }

    public void beforeGLContextDestroyed() {
        onGLSurfaceDestroyed();
    }

    public int getHeight() {
        return mHeight;
    }

    public int getWidth() {
        return mWidth;
    }

    public void initialize() {
        LogHelper.e(TAG, "initialize");
        mbIntialized = true;
    }

    public boolean isInitialized() {
        return mbIntialized;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // The subclass hook runs on every frame; the native run for the group follows only when
        // the conf app is ready.
        onDrawFrame(gl, this);
        if (isConfAppReady()) {
            nativeGLRun(mGroupIndex);
        }
    }

    public void onDrawFrame(GL10 gl, VideoRenderer videoRenderer) {

    }

    public void onGLSurfaceChanged(int width, int height) {

    }

    public void onGLSurfaceCreated() {

    }

    /**
     * Hook for subclasses, called from beforeGLContextDestroyed().
     */
    public void onGLSurfaceDestroyed() {

    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Size is recorded even when the conf app is not ready, so getWidth and getHeight reflect
        // the latest surface.
        mWidth = width;
        mHeight = height;
        if (isConfAppReady()) {
            onGLSurfaceChanged(width, height);
            nativeGLRun(mGroupIndex);
        } else {
            onGLSurfaceChanged(width, height);
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Switches the view to on-demand drawing: RENDERMODE_WHEN_DIRTY for GLSurfaceView, mode 0
        // for GLTextureView.
        if (mGLRenderView instanceof GLSurfaceView) {
            ((GLSurfaceView) mGLRenderView).setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        } else if (mGLRenderView instanceof GLTextureView) {
            ((GLTextureView) mGLRenderView).setRenderMode(0);
        }

        if (isConfAppReady()) {
            // The GL thread id is recorded in both branches before any hook or native call.
            setGlThreadId(Thread.currentThread().getId());
            onGLSurfaceCreated();
            nativeGLRun(mGroupIndex);
        } else {
            setGlThreadId(Thread.currentThread().getId());
            onGLSurfaceCreated();
        }
    }

    /**
     * Units are released and capture is stopped before the native group is removed, and the index
     * goes back to the generator only after removal and stopRequestRender.
     */
    public void release(boolean causeCrash) {
        mbIntialized = false;
        VideoUnitManager.getInstance().releaseUserUnits(mGroupIndex);
        VideoUnitManager.getInstance().stopCaptureUnit(mGroupIndex);
        if (causeCrash) {
            // Passing true queues the native cleanup to the GL thread and waits; otherwise it runs
            // on the calling thread.
            cleanUpNydusResOnGLThread();
        } else {
            nativeGLRun(mGroupIndex);
            nativeRemoveGroup(mGroupIndex);
        }
        VideoUnitManager.getInstance().removeUser(mGroupIndex);
        stopRequestRender();
        GroupIndexGenerator.releaseIndex(mGroupIndex);
    }

    /**
     * Ready only when a mainboard exists, its SDK board reports the conf app created, and no SDK
     * cleanup is in progress.
     */
    private boolean isConfAppReady() {
        Mainboard mainBoard = ZmMainBoardMgr.getMainboard();
        boolean ret = mainBoard != null && ((ZmSdkMainBoard) mainBoard.getSdkMainBoard()).isSDKConfAppCreated();
        if (ret && SDKConfUIEventHandler.getInstance().isSDKCleanUpconfing()){
            ret = false;
        }
        return ret;
    }
}
