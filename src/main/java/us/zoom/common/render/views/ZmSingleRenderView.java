package us.zoom.common.render.views;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.belrozo.videobox.view.video.VideoRenderer;

import java.util.ArrayList;
import java.util.List;

import us.zoom.common.render.BaseVideoRenderer;
import us.zoom.common.render.GroupIndexGenerator;
import us.zoom.common.render.RenderStatus;
import us.zoom.common.render.units.RenderUnitArea;
import us.zoom.common.render.units.ZmBaseRenderUnit;

/**
 * A render view showing one drawing unit over its own GL surface. init() builds the surface and
 * its renderer; once the surface has a size, the key unit (onGetKeyUnit) and the drawing unit
 * (onGetDrawingUnit, placed in createRenderUnitArea) are made, and the tasks given to
 * runWhenRendererReady run. The render status follows the drawing unit: Ready once it exists,
 * Running while it runs, Released after release(). bindLifecycle() passes the owner's lifecycle
 * events to onLifecycleOwnerStatusChanged.
 */
public abstract class ZmSingleRenderView extends ZmAbsRenderView implements RenderHost {

    /** The drawing unit; null until the surface first has a size. */
    protected ZmBaseRenderUnit mRenderingUnit;

    private RenderGLSurfaceView glView;
    private BaseVideoRenderer renderer;
    /** Tasks given before init(); handed to the renderer when it exists. */
    private final List<Runnable> pendingTasks = new ArrayList<>();
    private float roundRadius;
    private boolean scaleToFit;
    private LifecycleOwner lifecycleOwner;
    private final LifecycleEventObserver lifecycleObserver = (source, event) -> onLifecycleOwnerStatusChanged(source, event);

    public ZmSingleRenderView(Context context) {
        super(context);
    }

    public ZmSingleRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmSingleRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The drawing unit for the surface's group, at the surface's size. */
    protected abstract ZmBaseRenderUnit onGetDrawingUnit(int groupIndex, int width, int height);

    /** The key unit of the surface's group, at the surface's size. */
    protected abstract ZmBaseRenderUnit onGetKeyUnit(int groupIndex, int width, int height);

    /** Where the drawing unit goes in the surface; by default the whole surface. */
    protected RenderUnitArea createRenderUnitArea(RenderUnitArea area) {
        return area;
    }

    /** The bound lifecycle owner moved to state. */
    protected void onLifecycleOwnerStatusChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event state) {
    }

    /** Stops the drawing unit; with clearRender its last frame is wiped. */
    protected void onStopRunning(boolean clearRender) {
        if (mRenderingUnit != null) {
            mRenderingUnit.stopRunning(clearRender);
        }
    }

    public void init(Context context, VideoRenderer.Type type, boolean transparent) {
        init(context, type, transparent, false);
    }

    /**
     * Builds the GL surface (translucent when transparent, over other surfaces when onTop) and its
     * renderer of the type. A second call does nothing.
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
        renderer = new SingleViewRenderer(this, type, GroupIndexGenerator.allocateGroupIndex());
        glView.setRenderer(renderer);
        glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        addView(glView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        for (Runnable task : pendingTasks) {
            renderer.runOrCacheTask(task);
        }
        pendingTasks.clear();
    }

    /** The corner radius of the drawing unit, in pixels. */
    public void setRoundRadius(float radius) {
        roundRadius = radius;
        if (mRenderingUnit != null) {
            mRenderingUnit.setRoundCorner((int) radius);
        }
    }

    /** With force, the drawing unit is scaled to fit the view (aspect mode 0). */
    public void forceScaleToFit(boolean force) {
        scaleToFit = force;
        if (force && mRenderingUnit != null) {
            mRenderingUnit.setAspectMode(0);
        }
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

    public ZmBaseRenderUnit getRenderingUnit() {
        return mRenderingUnit;
    }

    /** Runs the task once the surface has a size and the drawing unit exists (at once if so). */
    public void runWhenRendererReady(Runnable task) {
        Runnable withStatus = () -> {
            task.run();
            updateRenderStatus();
        };
        if (renderer == null) {
            pendingTasks.add(withStatus);
        } else {
            renderer.runOrCacheTask(withStatus);
        }
    }

    public void stopRunning() {
        stopRunning(true);
    }

    public void stopRunning(boolean clearRender) {
        onStopRunning(clearRender);
        updateRenderStatus();
    }

    /** Asks the surface for one more frame. */
    public void requestRender() {
        if (glView != null) {
            glView.requestRender();
        }
    }

    @Override
    public RenderView2 getRenderTarget() {
        return glView;
    }

    @Override
    public void queueEvent(Runnable event) {
        if (glView != null) {
            glView.queueEvent(event);
        }
    }

    @Override
    public void onGLViewSizeChanged(int width, int height) {
        RenderUnitArea area = createRenderUnitArea(new RenderUnitArea(0, 0, width, height));
        if (mRenderingUnit == null) {
            int groupIndex = renderer.getGroupIndex();
            ZmBaseRenderUnit unit = onGetDrawingUnit(groupIndex, width, height);
            unit.setRoundCorner((int) roundRadius);
            if (unit.init(this, area, groupIndex, width, height)) {
                mRenderingUnit = unit;
                if (scaleToFit) {
                    unit.setAspectMode(0);
                }
            }
        } else {
            mRenderingUnit.associatedSurfaceSizeChanged(width, height);
            mRenderingUnit.updateRenderInfo(area);
        }
        updateRenderStatus();
    }

    /** Stops and releases the drawing unit and the renderer; the view shows nothing after. */
    @Override
    public void release() {
        if (mRenderingUnit != null) {
            onStopRunning(true);
            mRenderingUnit.release();
            mRenderingUnit = null;
        }
        if (renderer != null) {
            renderer.release();
        }
        bindLifecycle(null);
        super.release();
    }

    /** Running while the drawing unit runs, Ready while it exists and does not. */
    private void updateRenderStatus() {
        if (mRenderingUnit != null) {
            setRenderStatus(mRenderingUnit.mRunning ? RenderStatus.Running : RenderStatus.Ready);
        }
    }

    /** The GL surface the units draw into. */
    private static class RenderGLSurfaceView extends GLSurfaceView implements RenderView2 {
        RenderGLSurfaceView(Context context) {
            super(context);
        }
    }

    /** The surface's renderer: its key unit comes from the view. */
    private static class SingleViewRenderer extends BaseVideoRenderer {
        private final ZmSingleRenderView view;

        SingleViewRenderer(ZmSingleRenderView view, VideoRenderer.Type type, int groupIndex) {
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
