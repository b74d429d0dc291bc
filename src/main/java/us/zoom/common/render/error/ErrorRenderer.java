/*
 * Supplies a renderer in which every overridden method does nothing: void methods return at once,
 * methods returning long give 0, and methods returning boolean give false. Building one reports an
 * error. ErrorRenderUnit creates one in its constructor and then reports again, so that path
 * reports twice.
 */
package us.zoom.common.render.error;

import android.graphics.Rect;

import us.zoom.libtools.utils.ErrorReporter;

import us.zoom.common.render.BaseRender;
import us.zoom.common.render.i420.I420BitmapMaskType;
import us.zoom.common.render.i420.VideoMask;
import us.zoom.common.render.units.ZmBaseRenderUnit;

public class ErrorRenderer extends BaseRender {
    public ErrorRenderer() {
        // Reports on each construction, so every instance leaves an error report, including the
        // one ErrorRenderUnit makes.
        ErrorReporter.report("Should't reach here");
    }

    @Override
    public long initRender(ZmBaseRenderUnit unit) {
        // Returns 0 for any unit and changes no state.
        return 0;
    }

    @Override
    public void clearRender(ZmBaseRenderUnit unit) {
    }

    @Override
    public void clearRenderRes(ZmBaseRenderUnit unit) {
    }

    @Override
    public boolean releaseRender(ZmBaseRenderUnit unit) {
        // Gives false for any unit, since nothing was set up to release.
        return false;
    }

    @Override
    public void updateRenderInfo(ZmBaseRenderUnit unit) {
    }

    @Override
    public long addPic(ZmBaseRenderUnit unit, int type, int[] texture, int ulVideoWidth, int ulVideoHeight, int ulRenderWidth, int ulRenderHeight,
                       int ulPicX, int ulPicY, int ulZoomPercent, int picShow, int timeStamp, boolean bStopped) {
        // Ignores all picture arguments and returns 0.
        return 0;
    }

    @Override
    public boolean removeRenderImage(ZmBaseRenderUnit unit, int index, int cookie) {
        return false;
    }

    @Override
    public boolean updateRenderImage(ZmBaseRenderUnit unit, int index, int cookie, Rect videoRect) {
        return false;
    }

    @Override
    public void associatedSurfaceSizeChanged(ZmBaseRenderUnit unit, int weight, int height) {
    }

    @Override
    public void setRendererBackgroudColor(ZmBaseRenderUnit unit, int argb) {
    }

    @Override
    public boolean setAspectMode(ZmBaseRenderUnit unit, int aspect) {
        return false;
    }

    @Override
    public boolean bringToTop(ZmBaseRenderUnit unit) {
        return false;
    }

    @Override
    public boolean insertUnder(ZmBaseRenderUnit unit, ZmBaseRenderUnit top) {
        return false;
    }

    /**
     * Every mask call returns false without storing the mask, so isVideoMaskCached below stays
     * false too.
     */
    @Override
    public boolean setVideoMask(ZmBaseRenderUnit unit, VideoMask videoMask, int maskFlag) {
        return false;
    }

    @Override
    public boolean isVideoMaskCached(ZmBaseRenderUnit unit, I420BitmapMaskType i420BitmapMaskType) {
        return false;
    }

    @Override
    public boolean clearVideoMask(ZmBaseRenderUnit unit) {
        return false;
    }

    /**
     * Returns false whatever the flag.
     */
    @Override
    public boolean setRemoveRendererBackground(ZmBaseRenderUnit unit, boolean b) {
        return false;
    }
}
