package us.zoom.common.render.views;

import android.content.Context;
import android.util.AttributeSet;

import us.zoom.common.render.RenderStatus;
import us.zoom.common.render.units.RenderUnitArea;

/**
 * A render view showing several drawing units over its GL surface (see init()); the subclass
 * makes, places, runs, stops and releases them. The first surface size makes them
 * (onCreateDrawingUnits), later sizes move them (onUpdateDrawingUnits). startRunning runs them
 * once the surface has a size; the render status is Ready once they exist, Running while they
 * run, Released after release().
 */
public abstract class ZmMultipleRenderView extends ZmAbsRenderView {

    private boolean unitsCreated;
    private boolean running;

    public ZmMultipleRenderView(Context context) {
        super(context);
    }

    public ZmMultipleRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmMultipleRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Makes the drawing units for a surface of this size. */
    protected abstract void onCreateDrawingUnits(int width, int height);

    /** The surface has a new size: the drawing units follow it. */
    protected abstract void onUpdateDrawingUnits(int width, int height);

    protected abstract void onRunDrawingUnits();

    /** Stops the drawing units; with clearRender their last frames are wiped. */
    protected abstract void onStopDrawingUnits(boolean clearRender);

    protected abstract void onReleaseDrawingUnits();

    public boolean isRunning() {
        return running;
    }

    /** Runs the drawing units once the surface has a size. */
    public void startRunning() {
        runWhenRendererReady(() -> {
            if (!running) {
                running = true;
                onRunDrawingUnits();
                setRenderStatus(RenderStatus.Running);
            }
        });
    }

    public void stopRunning() {
        stopRunning(true);
    }

    public void stopRunning(boolean clearRender) {
        if (running) {
            running = false;
            onStopDrawingUnits(clearRender);
            if (unitsCreated) {
                setRenderStatus(RenderStatus.Ready);
            }
        }
    }

    @Override
    public void onGLViewSizeChanged(int width, int height) {
        onGLSurfaceSizeChanged(width, height);
    }

    /** Keeps the surface's size in mGLViewArea and makes or moves the drawing units. */
    protected void onGLSurfaceSizeChanged(int width, int height) {
        mGLViewArea = new RenderUnitArea(0, 0, width, height);
        if (!unitsCreated) {
            unitsCreated = true;
            onCreateDrawingUnits(width, height);
            setRenderStatus(RenderStatus.Ready);
        } else {
            onUpdateDrawingUnits(width, height);
        }
    }

    /** Stops and releases the drawing units, then the surface's renderer. */
    @Override
    public void release() {
        stopRunning(true);
        if (unitsCreated) {
            onReleaseDrawingUnits();
            unitsCreated = false;
        }
        super.release();
    }
}
