/*
 * Implements the renderer contract as a singleton that forwards each operation to the native
 * PSRenderMgr obtained from PSMgr.INSTANCE. Most calls identify the target by the unit's native
 * handle, unit.getRenderInfo(). initRender creates that handle, and releaseRender destroys it.
 * Each method fetches the manager again on every call. When the manager is null, the method does
 * nothing and returns 0, false or nothing. The three video mask methods never reach native code
 * and always report false.
 */
package us.zoom.common.ps.render;

import android.graphics.Rect;

import us.zoom.common.ps.jnibridge.PSMgr;
import us.zoom.common.ps.jnibridge.PSRenderMgr;
import us.zoom.common.ps.render.unit.PsRenderUnit;
import us.zoom.common.render.BaseRender;
import us.zoom.common.render.i420.I420BitmapMaskType;
import us.zoom.common.render.i420.VideoMask;
import us.zoom.common.render.units.RenderUnitArea;
import us.zoom.common.render.units.ZmBaseRenderUnit;

/**
 * 对接Pic Renderer。
 */
public final class PsRenderer extends BaseRender {

    /**
     * The shared instance; the private constructor below prevents any other instances.
     */
    public static final PsRenderer INSTANCE = new PsRenderer();
    public static final int NO_FLAGS = 0;

    private PsRenderer() {
    }

    /**
     * Pushes the unit's view size, its area's left, top, width and height, and its unit index to
     * the native renderer for the unit's handle.
     */
    @Override
    public void updateRenderInfo(ZmBaseRenderUnit unit) {
        PSRenderMgr renderer = PSMgr.INSTANCE.getPSRenderMgr();
        if (renderer != null) {
            RenderUnitArea uin = unit.getRenderUnitArea();
            renderer.nativeUpdateRendererInfo(unit.getRenderInfo(),
                    unit.getViewWidth(),
                    unit.getViewHeight(),
                    uin.getLeft(),
                    uin.getTop(),
                    uin.getWidth(),
                    uin.getHeight(),
                    unit.getUnitIndex());
        }
    }

    /**
     * Tells the native side the GL surface now has the given width and height.
     */
    @Override
    public void associatedSurfaceSizeChanged(ZmBaseRenderUnit unit, int width, int height) {
        PSRenderMgr renderer = PSMgr.INSTANCE.getPSRenderMgr();
        if (renderer != null) {
            renderer.nativeGlViewSizeChanged(unit.getRenderInfo(),
                    width,
                    height);
        }
    }

    /**
     * Creates a native renderer only for PsRenderUnit instances, passing type, key-unit flag,
     * post-process flag, group index, view size, area geometry and unit index. Any other unit
     * type, or a missing manager, gets 0.
     */
    @Override
    public long initRender(ZmBaseRenderUnit unit) {
        PSRenderMgr renderer = PSMgr.INSTANCE.getPSRenderMgr();
        if (renderer == null) {
            return 0L;
        }
        if (unit instanceof PsRenderUnit) {
            PsRenderUnit psUnit = (PsRenderUnit) unit;
            long renderInfo = renderer.nativeCreateRender(
                    psUnit.getType(),
                    psUnit.isKeyUnit(),
                    psUnit.needPostProcess(),
                    psUnit.getGroupIndex(),
                    psUnit.getViewWidth(),
                    psUnit.getViewHeight(),
                    psUnit.getRenderUnitArea().getLeft(),
                    psUnit.getRenderUnitArea().getTop(),
                    psUnit.getRenderUnitArea().getWidth(),
                    psUnit.getRenderUnitArea().getHeight(),
                    psUnit.getUnitIndex());

            // A handle of 0 is treated as no renderer, so the background color is set only on a
            // non-zero handle.
            if (renderInfo != 0) {
                renderer.nativeSetRendererBackgroundColor(renderInfo, 0);
            }
            return renderInfo;
        } else {
            return 0L;
        }
    }

    @Override
    public void clearRenderRes(ZmBaseRenderUnit unit) {
        PSRenderMgr renderer = PSMgr.INSTANCE.getPSRenderMgr();
        if (renderer != null) {
            renderer.nativeClearRenderRes(unit.getRenderInfo());
        }
    }

    /**
     * Returns the native destroy result, or false when no manager is available.
     */
    @Override
    public boolean releaseRender(ZmBaseRenderUnit unit) {
        PSRenderMgr renderer = PSMgr.INSTANCE.getPSRenderMgr();
        if (renderer != null) {
            return renderer.nativeDestroyRender(unit.getRenderInfo());
        }
        return false;
    }

    /**
     * Passes every argument straight to nativeAddPic and returns its result; the result is 0 when
     * no manager exists.
     */
    @Override
    public long addPic(ZmBaseRenderUnit unit, int id, int[] pixels, int width, int height, int transparent, int fillMode, int left, int top, int right, int bottom, int level, boolean withAlpha) {
        PSRenderMgr renderer = PSMgr.INSTANCE.getPSRenderMgr();
        if (renderer != null) {
            return renderer.nativeAddPic(unit.getRenderInfo(), id,
                    pixels, width, height, transparent, fillMode,
                    left, top, right, bottom,
                    level, withAlpha);
        }
        return 0;
    }

    /**
     * Moves an existing picture by passing dstRect's four edges to nativeMovePic. dstRect is read
     * only when a manager exists.
     */
    @Override
    public boolean updateRenderImage(ZmBaseRenderUnit unit, int id, int level, Rect dstRect) {
        PSRenderMgr renderer = PSMgr.INSTANCE.getPSRenderMgr();

        if (renderer != null) {
            return renderer.nativeMovePic(unit.getRenderInfo(),
                    id,
                    level,
                    dstRect.left,
                    dstRect.top,
                    dstRect.right,
                    dstRect.bottom);
        }
        return false;
    }

    /**
     * Removes the picture with this id and level from the unit's native renderer.
     */
    @Override
    public boolean removeRenderImage(ZmBaseRenderUnit unit, int id, int level) {
        PSRenderMgr renderer = PSMgr.INSTANCE.getPSRenderMgr();

        if (renderer != null) {
            return renderer.nativeRemovePic(unit.getRenderInfo(), id, level);
        }
        return false;
    }

    /**
     * Mask caching, setting and clearing are not handled by this renderer, so each of these three
     * methods returns false.
     */
    @Override
    public boolean isVideoMaskCached(ZmBaseRenderUnit unit, I420BitmapMaskType maskType) {
        return false;
    }

    @Override
    public boolean setVideoMask(ZmBaseRenderUnit unit, VideoMask mask, int fillMode) {
        return false;
    }

    @Override
    public boolean clearVideoMask(ZmBaseRenderUnit unit) {
        return false;
    }

    /**
     * Clears what the unit's native renderer currently shows.
     */
    @Override
    public void clearRender(ZmBaseRenderUnit unit) {
        PSRenderMgr renderer = PSMgr.INSTANCE.getPSRenderMgr();
        if (renderer != null) {
            renderer.nativeClearRender(unit.getRenderInfo());
        }
    }

    @Override
    public void setRendererBackgroudColor(ZmBaseRenderUnit unit, int color) {
        PSRenderMgr renderer = PSMgr.INSTANCE.getPSRenderMgr();
        if (renderer != null) {
            renderer.nativeSetRendererBackgroundColor(unit.getRenderInfo(), color);
        }
    }

    /**
     * The unit below is identified by its unit index, not by its native handle.
     */
    @Override
    public boolean insertUnder(ZmBaseRenderUnit unit, ZmBaseRenderUnit unitUnder) {
        PSRenderMgr renderer = PSMgr.INSTANCE.getPSRenderMgr();
        if (renderer != null) {
            return renderer.nativeInsertUnder(unit.getRenderInfo(), unitUnder.getUnitIndex());
        }
        return false;
    }

    /**
     * Forwards the remove-background flag for this unit and returns the native result.
     */
    @Override
    public boolean setRemoveRendererBackground(ZmBaseRenderUnit unit, boolean removeBackground) {
        PSRenderMgr renderer = PSMgr.INSTANCE.getPSRenderMgr();
        if (renderer != null) {
            return renderer.nativeSetRemoveRendererBackground(unit.getRenderInfo(), removeBackground);
        }
        return false;
    }

    /**
     * Raises this unit's renderer to the top layer; false when no manager exists.
     */
    @Override
    public boolean bringToTop(ZmBaseRenderUnit unit) {
        PSRenderMgr renderer = PSMgr.INSTANCE.getPSRenderMgr();
        if (renderer != null) {
            return renderer.nativeBringToTop(unit.getRenderInfo());
        }
        return false;
    }

    /**
     * Forwards the aspect mode unchanged; any checking of its value is left to the native side.
     */
    @Override
    public boolean setAspectMode(ZmBaseRenderUnit unit, int aspectMode) {
        PSRenderMgr renderer = PSMgr.INSTANCE.getPSRenderMgr();
        if (renderer != null) {
            return renderer.nativeSetAspectMode(unit.getRenderInfo(), aspectMode);
        }
        return false;
    }

}
