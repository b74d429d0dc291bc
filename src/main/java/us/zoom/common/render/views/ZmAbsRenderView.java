package us.zoom.common.render.views;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.belrozo.videobox.view.video.VideoRenderer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.common.render.BaseVideoRenderer;
import us.zoom.common.render.GroupIndexGenerator;
import us.zoom.common.render.RenderStatus;
import us.zoom.common.render.units.RenderUnitArea;
import us.zoom.common.render.units.RenderUnitManager;
import us.zoom.common.render.units.ZmBaseRenderUnit;

/**
 * Base of the views that show render units over a GL surface. The units' covers (views drawn
 * over a unit, such as its extensions) are children of this view. Listeners hear each change of
 * the view's render status. While attached to a window, the view is known to RenderViewManager.
 */
public abstract class ZmAbsRenderView extends FrameLayout implements RenderHost {

    /**
     * Told when the view's render status changes.
     */
    public interface OnRenderStatusChangedListener {
        void onRenderStatusChanged(RenderStatus fromStatus, RenderStatus toStatus);
    }

    private final CopyOnWriteArrayList<OnRenderStatusChangedListener> statusListeners = new CopyOnWriteArrayList<>();
    private RenderStatus renderStatus = RenderStatus.Released;

    /** The GL surface's size, as the surface last reported it; empty until then. */
    protected RenderUnitArea mGLViewArea = new RenderUnitArea();

    /** The group the surface's units draw in; 0 before init(). */
    protected int mGroupIndex;

    private RenderGLSurfaceView glView;
    private BaseVideoRenderer renderer;
    /** Tasks given before init(); handed to the renderer when it exists. */
    private final List<Runnable> pendingTasks = new ArrayList<>();
    private LifecycleOwner lifecycleOwner;
    private final LifecycleEventObserver lifecycleObserver = (source, event) -> onLifecycleOwnerStatusChanged(source, event);

    public ZmAbsRenderView(Context context) {
        super(context);
    }

    public ZmAbsRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmAbsRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The GL surface now has this size, in pixels; called on the main thread.
     */
    public abstract void onGLViewSizeChanged(int width, int height);

    /** The key unit of the surface's group, at the surface's size. */
    protected abstract ZmBaseRenderUnit onGetKeyUnit(int groupIndex, int width, int height);

    /** The bound lifecycle owner moved to state. */
    protected void onLifecycleOwnerStatusChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event state) {
    }

    public void init(Context context, VideoRenderer.Type type, boolean transparent) {
        init(context, type, transparent, false);
    }

    /**
     * Builds the GL surface (translucent when transparent, over other surfaces when onTop) and its
     * renderer of the type; once the surface has a size, the renderer makes the key unit
     * (onGetKeyUnit), onGLViewSizeChanged follows and the tasks given to runWhenRendererReady
     * run. A second call does nothing.
     */
    public void init(Context context, VideoRenderer.Type type, boolean transparent, boolean onTop) {
        if (renderer != null) {
            return;
        }
        glView = new RenderGLSurfaceView(context);
        glView.setEGLContextClientVersion(2);
        if (transparent) {
            glView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
            glView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        }
        glView.setZOrderMediaOverlay(onTop);
        mGroupIndex = GroupIndexGenerator.allocateGroupIndex();
        renderer = new ViewRenderer(this, type, mGroupIndex);
        glView.setRenderer(renderer);
        glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        addView(glView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        for (Runnable task : pendingTasks) {
            renderer.runOrCacheTask(task);
        }
        pendingTasks.clear();
    }

    public int getGroupIndex() {
        return mGroupIndex;
    }

    public RenderUnitArea getGLViewArea() {
        return mGLViewArea;
    }

    /** Passes the owner's lifecycle events to onLifecycleOwnerStatusChanged, instead of an earlier owner's. */
    public void bindLifecycle(LifecycleOwner owner) {
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(lifecycleObserver);
        }
        lifecycleOwner = owner;
        if (owner != null) {
            owner.getLifecycle().addObserver(lifecycleObserver);
        }
    }

    /** Runs the task on the main thread once the surface has a size (at once if it has). */
    public void runWhenRendererReady(Runnable task) {
        if (renderer == null) {
            pendingTasks.add(task);
        } else {
            renderer.runOrCacheTask(task);
        }
    }

    /** Asks the surface for one more frame. */
    public void requestRender() {
        if (glView != null) {
            glView.requestRender();
        }
    }

    @Override
    public GLRenderTarget getRenderTarget() {
        return glView;
    }

    @Override
    public void queueEvent(Runnable event) {
        if (glView != null) {
            glView.queueEvent(event);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        RenderViewManager.getInstance().addView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        RenderViewManager.getInstance().removeView(this);
        super.onDetachedFromWindow();
    }

    /**
     * Releases the units placed in this view and the GL surface with its renderer; the view shows
     * nothing until init() builds them again and units start.
     */
    public void release() {
        if (renderer != null) {
            renderer.release();
            renderer = null;
        }
        if (glView != null) {
            removeView(glView);
            glView = null;
        }
        mGroupIndex = 0;
        bindLifecycle(null);
        RenderUnitManager.getInstance().releaseUnitsOf(this);
        setRenderStatus(RenderStatus.Released);
    }

    public void addOnRenderStatusChangedListener(OnRenderStatusChangedListener listener) {
        if (listener != null) {
            statusListeners.addIfAbsent(listener);
        }
    }

    public void removeOnRenderStatusChangedListener(OnRenderStatusChangedListener listener) {
        statusListeners.remove(listener);
    }

    public RenderStatus getRenderStatus() {
        return renderStatus;
    }

    /**
     * Moves the view to the status and tells the listeners; nothing happens when it is already
     * there.
     */
    protected void setRenderStatus(RenderStatus status) {
        if (status == null || status == renderStatus) {
            return;
        }
        RenderStatus from = renderStatus;
        renderStatus = status;
        for (OnRenderStatusChangedListener listener : statusListeners) {
            listener.onRenderStatusChanged(from, status);
        }
    }

    /** The GL surface the units draw into. */
    private static class RenderGLSurfaceView extends GLSurfaceView implements GLRenderTarget {
        RenderGLSurfaceView(Context context) {
            super(context);
        }
    }

    /** The surface's renderer: its key unit comes from the view, placed over the whole surface. */
    private static class ViewRenderer extends BaseVideoRenderer {
        private final ZmAbsRenderView view;

        ViewRenderer(ZmAbsRenderView view, VideoRenderer.Type type, int groupIndex) {
            super(view, view, type, groupIndex);
            this.view = view;
        }

        @Override
        public ZmBaseRenderUnit createKeyUnit(ZmAbsRenderView renderView, int groupIndex, int w, int h) {
            ZmBaseRenderUnit keyUnit = view.onGetKeyUnit(groupIndex, w, h);
            keyUnit.init(renderView, new RenderUnitArea(0, 0, w, h), groupIndex, w, h);
            return keyUnit;
        }
    }
}
