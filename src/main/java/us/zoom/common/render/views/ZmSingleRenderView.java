package us.zoom.common.render.views;

import android.content.Context;
import android.util.AttributeSet;

import us.zoom.common.render.RenderStatus;
import us.zoom.common.render.units.RenderUnitArea;
import us.zoom.common.render.units.ZmBaseRenderUnit;

/**
 * A render view showing one drawing unit over its GL surface (see init()). Once the surface has a
 * size, the drawing unit (onGetDrawingUnit, placed in createRenderUnitArea) is made. The render
 * status follows the drawing unit: Ready once it exists, Running while it runs, Released after
 * release().
 */
public abstract class ZmSingleRenderView extends ZmAbsRenderView {

    /** The drawing unit; null until the surface first has a size. */
    protected ZmBaseRenderUnit mRenderingUnit;

    private float roundRadius;
    private boolean scaleToFit;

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

    /** Where the drawing unit goes in the surface; by default the whole surface. */
    protected RenderUnitArea createRenderUnitArea(RenderUnitArea area) {
        return area;
    }

    /** Stops the drawing unit; with clearRender its last frame is wiped. */
    protected void onStopRunning(boolean clearRender) {
        if (mRenderingUnit != null) {
            mRenderingUnit.stopRunning(clearRender);
        }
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

    public ZmBaseRenderUnit getRenderingUnit() {
        return mRenderingUnit;
    }

    /** As ZmAbsRenderView's, and the render status follows the drawing unit after the task. */
    @Override
    public void runWhenRendererReady(Runnable task) {
        super.runWhenRendererReady(() -> {
            task.run();
            updateRenderStatus();
        });
    }

    /** Whether the drawing unit is running. */
    public boolean isRunning() {
        return mRenderingUnit != null && mRenderingUnit.mRunning;
    }

    /** Wipes the drawing unit's last frame; the unit stays for the next start. */
    public void resetRenderUnit() {
        if (mRenderingUnit != null) {
            mRenderingUnit.clearRender();
        }
    }

    public void stopRunning() {
        stopRunning(true);
    }

    public void stopRunning(boolean clearRender) {
        onStopRunning(clearRender);
        updateRenderStatus();
    }

    @Override
    public void onGLViewSizeChanged(int width, int height) {
        mGLViewArea = new RenderUnitArea(0, 0, width, height);
        RenderUnitArea area = createRenderUnitArea(new RenderUnitArea(0, 0, width, height));
        if (mRenderingUnit == null) {
            int groupIndex = getGroupIndex();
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

    /** Stops and releases the drawing unit, then the surface's renderer; the view shows nothing after. */
    @Override
    public void release() {
        if (mRenderingUnit != null) {
            onStopRunning(true);
            mRenderingUnit.release();
            mRenderingUnit = null;
        }
        super.release();
    }

    /** Running while the drawing unit runs, Ready while it exists and does not. */
    private void updateRenderStatus() {
        if (mRenderingUnit != null) {
            setRenderStatus(mRenderingUnit.mRunning ? RenderStatus.Running : RenderStatus.Ready);
        }
    }
}
