/*
 * Stand-in for the native video engine's GL renderer base (JNI: the engine draws each render
 * group's units on the GL thread; its libraries can't be had here). It keeps the bookkeeping the
 * Java renderers rely on: the render group, the GL thread's id, the groups the engine holds, and
 * whether render requests still reach the view. Drawing a group draws nothing.
 */
package com.belrozo.videobox.view.video;

import android.opengl.GLSurfaceView;

import java.util.HashSet;
import java.util.Set;

import us.zoom.common.render.views.GLRenderTarget;

public abstract class VideoRenderer implements GLSurfaceView.Renderer {

    /** Where a renderer draws; the engine keeps each kind's settings apart. */
    public enum Type {
        BaseVideo,
        GalleryVideo,
        GalleryThumbnail,
        StripeVideo,
        CameraPreview,
        JoinPreview,
        JoinPreviewLipsync,
        ShareCamera,
        PresentModeViewer,
        VideoMenu,
        SignLanguageGalleryVideo,
        DialKeyboardThumbnail
    }

    /** The render groups the engine holds, across renderers. */
    private static final Set<Integer> liveGroups = new HashSet<>();

    protected int mGroupIndex;
    private final GLRenderTarget renderTarget;
    private final Type type;
    private volatile long glThreadId;
    private volatile boolean requestRenderStopped;

    public VideoRenderer(GLRenderTarget renderTarget, Type type, int groupIndex) {
        this.renderTarget = renderTarget;
        this.type = type;
        this.mGroupIndex = groupIndex;
    }

    public Type getType() {
        return type;
    }

    public int getGroupIndex() {
        return mGroupIndex;
    }

    /** The GL thread the engine draws on; 0 until the surface exists. */
    public void setGlThreadId(long threadId) {
        glThreadId = threadId;
    }

    public long getGlThreadId() {
        return glThreadId;
    }

    /** Asks the view for one more frame, until stopRequestRender(). */
    public void requestRender() {
        if (!requestRenderStopped && renderTarget != null) {
            renderTarget.requestRender();
        }
    }

    /** The renderer is going away: later render requests no longer reach the view. */
    public void stopRequestRender() {
        requestRenderStopped = true;
    }

    /** Runs the engine's GL work for the group; the engine starts holding the group. */
    public void nativeGLRun(int groupIndex) {
        synchronized (liveGroups) {
            liveGroups.add(groupIndex);
        }
    }

    /** The engine drops the group and what it drew for it. */
    public void nativeRemoveGroup(int groupIndex) {
        synchronized (liveGroups) {
            liveGroups.remove(groupIndex);
        }
    }

    /** Whether the engine holds the group. */
    public static boolean isGroupAlive(int groupIndex) {
        synchronized (liveGroups) {
            return liveGroups.contains(groupIndex);
        }
    }
}
